/*
 * Cancels the lightning's hooked fire-spawning method when the land-claim guard protects the
 * bolt's block position; this applies on server worlds only.
 */
package quarito.mixin;

import net.minecraft.class_1538;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.land.LandClaimBlockProtectionGuard;

@Mixin(class_1538.class)
public abstract class LightningEntityMixin {

	@Inject(
		method = "method_6960",
		at = @At("HEAD"),
		cancellable = true
	)
	private void quarito$preventSafeZoneLightningFire(int spreadAttempts, CallbackInfo ci) {
		class_1538 self = (class_1538)(Object)this;
		if (!(self.method_37908() instanceof class_3218 world)) {
			return;
		}

		// Only the bolt's own block position is checked, and the spread attempt count is ignored.
		if (LandClaimBlockProtectionGuard.shouldProtectBlock(world, self.method_24515())) {
			ci.cancel();
		}
	}
}
