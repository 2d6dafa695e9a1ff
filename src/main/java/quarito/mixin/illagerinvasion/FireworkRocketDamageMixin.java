/*
 * Replaces the float amount of the method_5643 call inside method_7475 with a value derived from
 * the rocket's owner, using IllagerInvasionScalingHelper.scaledHighestOffenseOrOriginal at factor
 * 0.5f.
 */
package quarito.mixin.illagerinvasion;

import net.minecraft.class_1297;
import net.minecraft.class_1671;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

import quarito.compat.illagerinvasion.IllagerInvasionScalingHelper;

@Mixin(class_1671.class)
public abstract class FireworkRocketDamageMixin {

    /**
     * Owner-derived firework explosion damage.
     */
    @ModifyArg(
            method = "method_7475",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_5643(Lnet/minecraft/class_1282;F)Z"),
            index = 1, require = 0
    )
    private float quarito$scaleFireworkExplosionDamage(float original) {
        // require = 0 lets the mixin apply even when method_7475 has no matching call, in which
        // case the amount stays unchanged.
        class_1671 rocket = (class_1671) (Object) this;
        // The owner is read each time the call is reached and may be null. It is handed to the
        // helper without a check.
        class_1297 owner = rocket.method_24921();
        return IllagerInvasionScalingHelper.scaledHighestOffenseOrOriginal(owner, original, 0.5f);
    }
}
