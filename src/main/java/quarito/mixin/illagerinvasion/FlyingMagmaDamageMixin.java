/*
 * Scales two hits from a FlyingMagma projectile by its owner. The float amount of the method_5643
 * call in method_7454 uses factor 0.7f. The float argument of the class_1937 method_8537 call in
 * method_7488 uses factor 0.3f. Both handlers read the owner through method_24921 at the moment
 * their call is reached.
 */
package quarito.mixin.illagerinvasion;

import fuzs.illagerinvasion.world.entity.projectile.FlyingMagma;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

import quarito.compat.illagerinvasion.IllagerInvasionScalingHelper;

@Mixin(FlyingMagma.class)
public abstract class FlyingMagmaDamageMixin {

    /**
     * Index 1 selects the float after the class_1282 argument. require = 1 fails mixin application
     * if method_7454 lacks the call.
     */
    @ModifyArg(
            method = "method_7454",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5643(Lnet/minecraft/class_1282;F)Z"),
            index = 1, require = 1
    )
    private float quarito$scaleFlyingMagmaImpact(float original) {
        FlyingMagma magma = (FlyingMagma) (Object) this;
        return IllagerInvasionScalingHelper.scaledHighestOffenseOrOriginal(magma.method_24921(), original, 0.7f);
    }

    /**
     * Index 4 counts from zero over class_1297, double, double, double, float, boolean, so it
     * picks the single float parameter of method_8537.
     */
    @ModifyArg(
            method = "method_7488",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8537(Lnet/minecraft/class_1297;DDDFZLnet/minecraft/class_1937$class_7867;)Lnet/minecraft/class_1927;"),
            index = 4, require = 1
    )
    private float quarito$scaleFlyingMagmaExplosion(float original) {
        FlyingMagma magma = (FlyingMagma) (Object) this;
        // The owner goes to the helper unchecked, so a null owner is left for the helper to
        // handle.
        return IllagerInvasionScalingHelper.scaledHighestOffenseOrOriginal(magma.method_24921(), original, 0.3f);
    }
}
