/*
 * After the anvil screen's method_2388 has drawn, this draws the player's copper wallet and, when
 * a repair costs money, a "Repair cost:" label with a cost row next to the output slot. The cost
 * comes from the screen handler when it implements RpgRepairCostHolder. The client's copper
 * balance decides both the wallet amount and the label colour.
 */
package quarito.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1706;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_471;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.hud.WalletPanel;
import quarito.repair.RpgRepairCostHolder;
import quarito.state.ClientMoneyState;
import quarito.ui.MoneyUi;
import quarito.ui.StackRowRenderer;

@Environment(EnvType.CLIENT)
@Mixin(class_471.class)
public abstract class AnvilScreenRepairMoneyClientMixin extends class_465<class_1706> {
	public AnvilScreenRepairMoneyClientMixin(class_1706 handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
	}

	/**
	 * At TAIL, this drawing goes over whatever method_2388 drew before it.
	 */
	@Inject(method = "method_2388", at = @At("TAIL"))
	private void quarito$drawRepairMoneyCost(class_332 context, int mouseX, int mouseY, CallbackInfo ci) {
		long cost = quarito$computeRepairMoneyCost();
		long have = ClientMoneyState.copper();
		quarito$drawWallet(context, have);
		// The wallet is drawn before this check, so it shows even when there is no repair cost.
		if (cost <= 0L) return;
		class_1735 outputSlot = this.field_2797.method_7611(2);
		// Positions are offsets from output slot 2. A slot at (134, 47) gives x=112 and y=23,
		// which puts the label at (64, 36) and the row at (123, 31).
		int x = outputSlot.field_7873 - 22;
		int y = outputSlot.field_7872 - 24;
		// The label is white when the balance covers the cost. With 50 copper against a cost of
		// 80, it is drawn in red (0xFF5555).
		int color = have >= cost ? 0xFFFFFF : 0xFF5555;
		context.method_51439(this.field_22793, class_2561.method_43470("Repair cost:"), x - 48, y + 13, color, true);
		StackRowRenderer.drawRow(context, this.field_22793, x + 11, y + 8, MoneyUi.toCostEntries(cost, have));
	}

	private long quarito$computeRepairMoneyCost() {
		// If the handler does not implement RpgRepairCostHolder, the cost is 0, so only the wallet
		// is drawn.
		if (this.field_2797 instanceof RpgRepairCostHolder holder) {
			return holder.quarito$getRepairMoneyCost();
		}
		return 0L;
	}

	private void quarito$drawWallet(class_332 context, long copper) {
		class_310 client = class_310.method_1551();
		if (client == null) return;
		// The fixed x of -100 places the panel 100 pixels left of the drawing origin.
		int x = -100;
		int y = 6;
		WalletPanel.draw(context, this.field_22793, x, y, copper);
	}
}
