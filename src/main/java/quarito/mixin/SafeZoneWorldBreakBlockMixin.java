/*
 * Lets LandClaimBlockProtectionGuard veto block breaks made through class_1937.method_30093. At
 * HEAD, the world, the position and the breaking entity are passed to the guard, and a false
 * answer makes the method return false without running its own break logic.
 */
package quarito.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.land.LandClaimBlockProtectionGuard;

/**
 * Blocks world block breaking in protected land claims when the claim guard disallows it.
 */
@Mixin(class_1937.class)
public abstract class SafeZoneWorldBreakBlockMixin {

    @Inject(method = "method_30093(Lnet/minecraft/class_2338;ZLnet/minecraft/class_1297;I)Z", at = @At("HEAD"), cancellable = true)
    private void quarito$preventSafeZoneBlockBreak(class_2338 pos, boolean drop, @Nullable class_1297 breakingEntity, int maxUpdateDepth, CallbackInfoReturnable<Boolean> cir) {
        class_1937 world = (class_1937) (Object) this;
        // breakingEntity is passed as given, including when it is null.
        if (LandClaimBlockProtectionGuard.canWorldBreakBlock(world, pos, breakingEntity)) {
            return;
        }
        cir.setReturnValue(false);
    }
}
