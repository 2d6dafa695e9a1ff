/*
 * Passes the amount that the Invoker's AreaDamageGoal uses in buff through
 * IllagerInvasionScalingHelper, with the Invoker that encloses the goal as the owner.
 */
package quarito.mixin.illagerinvasion;

import fuzs.illagerinvasion.world.entity.monster.Invoker;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

import quarito.compat.illagerinvasion.IllagerInvasionScalingHelper;

/**
 * The inner class is named by its binary path with remap = false, so the buff descriptor and call
 * target are matched as written.
 */
@Mixin(targets = "fuzs/illagerinvasion/world/entity/monster/Invoker$AreaDamageGoal", remap = false)
public abstract class InvokerAreaDamageGoalMixin {

    @Shadow
    @Final
    Invoker this$0;

    /**
     * Area-of-effect damage scales with the owning Invoker's offense.
     */
    @ModifyArg(
            method = "buff(Lnet/minecraft/class_1309;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_5643(Lnet/minecraft/class_1282;F)Z"),
            index = 1, require = 1
    )
    private float quarito$scaleInvokerAreaDamage(float original) {
        // Argument index 1 of method_5643 is the float amount. With require = 1, the mixin fails
        // to apply if buff has no such call.
        return IllagerInvasionScalingHelper.highestOffenseOrOriginal(this$0, original);
    }
}
