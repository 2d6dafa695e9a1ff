/*
 * Draws the wallet panel at the tail of the inventory screen's method_25394 call, using the copper
 * balance from ClientMoneyState on every frame. Drawing is skipped when there is no client or
 * client player, or when the player's method_31549 flag field_7477 is set.
 */
package quarito.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.hud.WalletPanel;
import quarito.state.ClientMoneyState;

@Environment(EnvType.CLIENT)
@Mixin(class_490.class)
public abstract class InventoryScreenWalletMixin extends class_465<class_1723> {

    public InventoryScreenWalletMixin(class_1723 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void quarito$renderWallet(class_332 ctx, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (field_22787 == null || field_22787.field_1724 == null) return;
        if (field_22787.field_1724.method_31549().field_7477) return;
        // Places the panel's left edge 98 px (92 + 6) left of field_2776, outside the screen's
        // left side, and 6 px below field_2800.
        int walletX = field_2776 - 92 - 6;
        int walletY = field_2800 + 6;
        WalletPanel.draw(ctx, field_22793, walletX, walletY, ClientMoneyState.copper());
    }
}
