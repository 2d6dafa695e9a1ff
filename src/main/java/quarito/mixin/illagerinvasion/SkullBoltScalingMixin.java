/*
 * Adjusts two amounts in SkullBolt's method_7454 based on the bolt's owner. The float of the
 * method_5643 call goes through highestOffenseOrOriginal. The single float of the class_1309
 * method_6025 call goes through scaledHighestOffenseOrOriginal at factor 0.5f.
 */
package quarito.mixin.illagerinvasion;

import fuzs.illagerinvasion.world.entity.projectile.SkullBolt;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

import quarito.compat.illagerinvasion.IllagerInvasionScalingHelper;

@Mixin(SkullBolt.class)
public abstract class SkullBoltScalingMixin {

    /**
     * Scales the skull bolt's hit damage with its owner's offense.
     */
    @ModifyArg(
            method = "method_7454",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_5643(Lnet/minecraft/class_1282;F)Z"),
            index = 1, require = 1
    )
    private float quarito$scaleSkullBoltDamage(float original) {
        // Index 1 skips the class_1282 argument and selects the amount. require = 1 makes mixin
        // application fail if the call is missing.
        SkullBolt skullBolt = (SkullBolt) (Object) this;
        // The owner from method_24921 is read when the call is reached and is passed on without a
        // null check.
        return IllagerInvasionScalingHelper.highestOffenseOrOriginal(skullBolt.method_24921(), original);
    }

    /**
     * Heal amount scales with the owner's offense at a reduced factor so it does not snowball.
     */
    @ModifyArg(
            method = "method_7454",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6025(F)V"),
            index = 0, require = 1
    )
    private float quarito$scaleSkullBoltHeal(float original) {
        // Index 0 is the only parameter of method_6025. Each handler reads the owner on its own,
        // so no state is shared between the two hooks.
        SkullBolt skullBolt = (SkullBolt) (Object) this;
        return IllagerInvasionScalingHelper.scaledHighestOffenseOrOriginal(skullBolt.method_24921(), original, 0.5f);
    }
}
