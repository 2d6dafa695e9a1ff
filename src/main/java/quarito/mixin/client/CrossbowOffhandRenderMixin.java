/*
 * In method_3228, the first-person hand-item renderer, drawing for the offhand is cancelled when
 * the offhand holds a crossbow or the main hand does. The main hand always falls through to normal
 * rendering.
 */
package quarito.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_759.class)
public abstract class CrossbowOffhandRenderMixin {
	@Inject(
		method = "method_3228",
		at = @At("HEAD"),
		cancellable = true
	)
	private void quarito$hideOffhandCrossbow(
		class_742 player,
		float tickDelta,
		float pitch,
		class_1268 hand,
		float swingProgress,
		class_1799 item,
		float equipProgress,
		class_4587 matrices,
		class_4597 vertexConsumers,
		int light,
		CallbackInfo ci
	) {
		// Only the offhand can be hidden, so any other hand returns at once and renders as usual.
		if (hand != class_1268.field_5810) {
			return;
		}

		// Hide a crossbow held in the offhand.
		if (item.method_7909() instanceof class_1764) {
			ci.cancel();
			return;
		}

		// Also hide the offhand item while the main hand holds a crossbow.
		if (player.method_6047().method_7909() instanceof class_1764) {
			ci.cancel();
			return;
		}
	}
}
