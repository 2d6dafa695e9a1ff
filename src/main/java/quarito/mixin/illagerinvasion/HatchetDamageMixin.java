/*
 * Replaces the value stored into the first float local of Hatchet's method_7454 with an
 * owner-scaled value from highestOffenseOrOriginal, so later reads of that local see the scaled
 * number.
 */
package quarito.mixin.illagerinvasion;

import fuzs.illagerinvasion.world.entity.projectile.Hatchet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import quarito.compat.illagerinvasion.IllagerInvasionScalingHelper;

@Mixin(Hatchet.class)
public abstract class HatchetDamageMixin {

    /**
     * Owner-derived scaling of the hatchet's stored damage value.
     */
    @ModifyVariable(
            method = "method_7454",
            at = @At("STORE"), ordinal = 0,
            require = 1
    )
    private float quarito$scaleHatchetDamage(float original) {
        // ordinal = 0 picks the first float local, and the handler runs at each store to it.
        // require = 1 fails the mixin if no such store exists.
        Hatchet hatchet = (Hatchet) (Object) this;
        return IllagerInvasionScalingHelper.highestOffenseOrOriginal(hatchet.method_24921(), original);
    }
}
