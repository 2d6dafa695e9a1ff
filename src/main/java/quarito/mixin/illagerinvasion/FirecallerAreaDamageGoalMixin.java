/*
 * Passes the damage amount that the Firecaller's AreaDamageGoal uses in buff through
 * IllagerInvasionScalingHelper, with the enclosing Firecaller as the owner.
 */
package quarito.mixin.illagerinvasion;

import fuzs.illagerinvasion.world.entity.monster.Firecaller;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

import quarito.compat.illagerinvasion.IllagerInvasionScalingHelper;

/**
 * Targets the inner goal class by its binary name with remap = false, so the descriptors below are
 * matched verbatim.
 */
@Mixin(targets = "fuzs/illagerinvasion/world/entity/monster/Firecaller$AreaDamageGoal", remap = false)
public abstract class FirecallerAreaDamageGoalMixin {

    /**
     * Shadowing this$0 gives the handler the Firecaller instance that created this goal.
     */
    @Shadow
    @Final
    private Firecaller this$0;

    @ModifyArg(
            method = "buff(Lnet/minecraft/class_1309;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_5643(Lnet/minecraft/class_1282;F)Z"),
            index = 1, require = 1
    )
    private float quarito$scaleFirecallerAreaDamage(float original) {
        // Index 1 skips the class_1282 argument and selects the float amount. require = 1 makes
        // mixin application fail if the call is absent.
        return IllagerInvasionScalingHelper.highestOffenseOrOriginal(this$0, original);
    }
}
