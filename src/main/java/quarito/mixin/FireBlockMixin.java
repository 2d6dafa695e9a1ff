/*
 * Stops fire at land-claim-protected positions on server worlds: the first hook removes a fire
 * block standing on a protected position and skips vanilla handling, and the second stops any fire
 * from burning the protected position it targets.
 */
package quarito.mixin;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2358;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.land.LandClaimBlockProtectionGuard;

@Mixin(class_2358.class)
public abstract class FireBlockMixin {

    @Inject(method = "method_9588", at = @At("HEAD"), cancellable = true)
    private void quarito$preventSafeZoneFireSpread(class_2680 state, class_3218 world, class_2338 pos, class_5819 random, CallbackInfo ci) {
        // Unprotected positions keep the full vanilla behaviour.
        if (!LandClaimBlockProtectionGuard.shouldProtectBlock(world, pos)) {
            return;
        }

        // The block at pos is removed before cancelling, so fire inside a protected area goes out
        // instead of staying lit or spreading.
        world.method_8650(pos, false);
        ci.cancel();
    }

    @Inject(method = "method_11540", at = @At("HEAD"), cancellable = true)
    private void quarito$preventSafeZoneBurn(class_1937 world, class_2338 pos, int spreadFactor, class_5819 random, int currentAge, CallbackInfo ci) {
        // Fire from any position may not burn or replace a protected block.
        if (world instanceof class_3218 serverWorld && LandClaimBlockProtectionGuard.shouldProtectBlock(serverWorld, pos)) {
            // Cancelling skips the burn attempt for this one position; positions in client worlds
            // are never blocked here.
            ci.cancel();
        }
    }
}
