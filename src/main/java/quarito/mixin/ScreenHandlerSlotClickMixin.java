/*
 * Brackets class_1703.method_30010 so PartyLootContainerDistributor knows which player is acting
 * during a slot click. At HEAD, a class_3222 player is stored, and at RETURN the stored player is
 * cleared. Other player types store nothing but still trigger the clear.
 */
package quarito.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.party.loot.PartyLootContainerDistributor;

@Mixin(class_1703.class)
public abstract class ScreenHandlerSlotClickMixin {
    @Inject(method = "method_30010", at = @At("HEAD"))
    private void quarito$setPartyLootActivePlayer(int slotIndex, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        if (player instanceof class_3222 serverPlayer) {
            PartyLootContainerDistributor.setActiveServerPlayer(serverPlayer);
        }
    }

    /**
     * Runs on each normal return, so the stored player is not kept after the click finishes.
     */
    @Inject(method = "method_30010", at = @At("RETURN"))
    private void quarito$clearPartyLootActivePlayer(int slotIndex, int button, class_1713 actionType, class_1657 player, CallbackInfo ci) {
        PartyLootContainerDistributor.clearActiveServerPlayer();
    }
}
