/*
 * Cancels class_337's method_1796 at its head on every call with no condition. Nothing in that
 * method's body, the boss bar drawing, runs on the client.
 */
package quarito.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;
import net.minecraft.class_337;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_337.class)
public abstract class DisableBossBarRenderMixin {
	@Inject(method = "method_1796", at = @At("HEAD"), cancellable = true)
	private void quarito$disableBossBars(class_332 context, CallbackInfo ci) {
		// Cancelling at HEAD skips the whole body, so no boss bar is drawn regardless of which
		// bosses are active.
		ci.cancel();
	}
}
