/*
 * In the anvil screen's method_2388, the call that reads the handler's level cost is redirected so
 * that it reports 0 when the item in the first input slot is a repairable RPG item. That hides the
 * vanilla cost display for those repairs, and every other item gets the real cost.
 */
package quarito.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1706;
import net.minecraft.class_1799;
import net.minecraft.class_471;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import quarito.repair.RpgRepairPriceService;

@Environment(EnvType.CLIENT)
@Mixin(class_471.class)
public abstract class AnvilScreenHideTooExpensiveClientMixin {
	@Redirect(
		method = "method_2388",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_1706;method_17369()I"
		)
	)
	private int quarito$hideVanillaTooExpensiveForRpgRepair(class_1706 handler) {
		// Slot 0 is the left input of the anvil, and only that stack decides whether the cost is
		// hidden.
		class_1799 input = handler.method_7611(0).method_7677();
		if (RpgRepairPriceService.isRepairableRpgItem(input)) {
			return 0;
		}

		// Items that are not repairable RPG items get the unchanged cost, so vanilla display still
		// works for them.
		return handler.method_17369();
	}
}
