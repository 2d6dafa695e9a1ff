package quarito.mixin.mob;

import net.minecraft.class_1634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Scales the damage a Vex takes when its life timer runs out with its max health,
 * by changing the amount argument of the damage call in tick().
 */
@Mixin(class_1634.class)
public abstract class VexLifeTimerDamageMixin {
    // Max health is divided by this to get the expiry damage.
    private static final float DAMAGE_SECONDS_TO_DIE = 14.0f;

    /**
     * Index 1 is the float amount passed to method_5643. With require = 1, loading fails if that
     * call is not found in method_5773.
     */
    @ModifyArg(
            method = "method_5773()V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1634;method_5643(Lnet/minecraft/class_1282;F)Z"
            ),
            index = 1,
            require = 1
    )
    private float quarito$scaleExpiredLifeDamage(float original) {
        class_1634 vex = (class_1634) (Object) this;
        // Example: a max health of 70 gives 70 / 14 = 5.0, which is used whenever the original
        // amount is below 5.0.
        float maxHealth = vex.method_6063();
        // A non-positive max health leaves the amount unchanged.
        if (maxHealth <= 0.0f) {
            return original;
        }
        // Never deal less than the original damage.
        return Math.max(original, maxHealth / DAMAGE_SECONDS_TO_DIE);
    }
}
