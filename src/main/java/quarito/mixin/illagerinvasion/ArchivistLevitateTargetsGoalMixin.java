/*
 * Routes the damage amount that the Archivist's LevitateTargetsGoal uses inside its buff method
 * through IllagerInvasionScalingHelper, keyed to the Archivist that owns the goal.
 */
package quarito.mixin.illagerinvasion;

import fuzs.illagerinvasion.world.entity.monster.Archivist;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

import quarito.compat.illagerinvasion.IllagerInvasionScalingHelper;

/**
 * With remap = false, the method and target descriptors below are used exactly as written.
 */
@Mixin(targets = "fuzs/illagerinvasion/world/entity/monster/Archivist$LevitateTargetsGoal", remap = false)
public abstract class ArchivistLevitateTargetsGoalMixin {

    /**
     * this$0 is the goal's reference to its enclosing Archivist, which serves as the owner for
     * scaling.
     */
    @Shadow
    @Final
    private Archivist this$0;

    @ModifyArg(
            method = "buff(Lnet/minecraft/class_1309;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_5643(Lnet/minecraft/class_1282;F)Z"),
            index = 1, require = 1
    )
    private float quarito$scaleArchivistLevitateDamage(float original) {
        // Replaces argument index 1 of the method_5643 call, the float amount. With require = 1,
        // the mixin fails to apply if buff has no such call.
        return IllagerInvasionScalingHelper.highestOffenseOrOriginal(this$0, original);
    }
}
