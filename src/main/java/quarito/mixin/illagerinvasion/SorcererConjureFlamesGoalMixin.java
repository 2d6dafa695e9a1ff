/*
 * Hooks the Sorcerer's ConjureFlamesGoal method_7148 twice. First, the float amount of its
 * method_5643 call is scaled with the enclosing Sorcerer as owner. Then, once the method reaches
 * its end, the positions around the Sorcerer's current target are recorded with
 * MagicFireHazardTracker. MagicFireBlockDamageMixin later asks the same tracker, by level and
 * position, how much fire damage to deal.
 */
package quarito.mixin.illagerinvasion;

import fuzs.illagerinvasion.world.entity.monster.Sorcerer;

import net.minecraft.class_1309;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.compat.illagerinvasion.IllagerInvasionScalingHelper;
import quarito.compat.illagerinvasion.MagicFireHazardTracker;

@Mixin(targets = "fuzs/illagerinvasion/world/entity/monster/Sorcerer$ConjureFlamesGoal", remap = false)
public abstract class SorcererConjureFlamesGoalMixin {

    /**
     * this$0 is the enclosing Sorcerer. It supplies the scaling owner and also the target and
     * level used at TAIL.
     */
    @Shadow
    @Final
    private Sorcerer this$0;

    @ModifyArg(
            method = "method_7148()V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_5643(Lnet/minecraft/class_1282;F)Z"),
            index = 1, require = 1
    )
    private float quarito$scaleSorcererInitialFireDamage(float original) {
        return IllagerInvasionScalingHelper.highestOffenseOrOriginal(this$0, original);
    }

    /**
     * Tag the blocks around the target so the {@code MagicFireBlock} damage path can
     * credit this Sorcerer with buff-scaled damage.
     */
    @Inject(
            method = "method_7148()V",
            at = @At("TAIL"),
            require = 1
    )
    private void quarito$rememberMagicFireOwner(CallbackInfo ci) {
        // The target is read again at TAIL, so the recorded area follows whatever target the
        // Sorcerer has once method_7148 has run.
        class_1309 target = this$0.method_5968();
        // Without a target there is no centre, so nothing is recorded.
        if (target == null) {
            return;
        }
        class_2338 center = target.method_24515();
        // Covers the positions method_25996 yields around the target's position with ranges 1, 1,
        // 1. Each position is recorded against this$0 in this$0's own level.
        for (class_2338 pos : class_2338.method_25996(center, 1, 1, 1)) {
            MagicFireHazardTracker.remember(this$0.method_37908(), pos, this$0);
        }
    }
}
