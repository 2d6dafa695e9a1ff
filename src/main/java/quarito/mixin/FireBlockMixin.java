package quarito.mixin;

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
        // Unprotected positions run the original method unchanged.
        if (!LandClaimBlockProtectionGuard.shouldProtectBlock(world, pos)) {
            return;
        }

        // At protected positions world.method_8650 acts on pos and the original method is
        // cancelled, so none of its logic runs there.
        world.method_8650(pos, false);
        ci.cancel();
    }
}
