/*
 * Inside the HUD's method_1759, every value returned by the player's method_6079 is swapped for
 * the empty stack when it is a crossbow. The offhand HUD slot is then drawn as if empty, and calls
 * outside method_1759 are not affected.
 */
package quarito.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class CrossbowOffhandSlotHudMixin {
	@ModifyExpressionValue(
		method = "method_1759",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_1657;method_6079()Lnet/minecraft/class_1799;"
		)
	)
	private class_1799 quarito$hideCrossbowOffhandSlot(class_1799 original) {
		if (original.method_7909() instanceof class_1764) {
			// Returning the shared empty stack makes the HUD treat the slot as empty, while the
			// player's actual offhand item stays the same.
			return class_1799.field_8037;
		}
		return original;
	}
}
