/*
 * Hooks two class_1309 methods, on the side where method_8608 is false, so that the
 * class_1294.field_5898 effect gets a value scaled from method_6063. When that effect is added,
 * the entity's own modifier, keyed by QUARITO_ABSORPTION_MAX_ID, is first removed from the
 * class_5134.field_45124 attribute. A new modifier is then added only for any shortfall against
 * method_52541, and method_6073 is set to the target. When the effect is removed, the same
 * modifier is dropped and method_6073 is set to 0. Any other effect is ignored on both paths.
 */
package quarito.mixin;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class AbsorptionPercentMixin {
    @Unique
    private static final float QUARITO_ABSORPTION_PER_LEVEL = 0.05F;

    @Unique
    private static final class_2960 QUARITO_ABSORPTION_MAX_ID =
            class_2960.method_60655("quarito", "scaled_absorption_max");

    @Unique
    private class_1309 quarito$self() {
        return (class_1309) (Object) this;
    }

    @Unique
    private static boolean quarito$isAbsorption(class_1293 effect) {
        return effect != null && effect.method_5579().equals(class_1294.field_5898);
    }

    @Unique
    private float quarito$getTargetAbsorption(class_1293 effect) {
        class_1309 self = quarito$self();
        // method_5578 counts from zero, so 1 is added. For example, with method_6063 at 20 and an
        // amplifier of 1, the level is 2 and the target is 20 * 0.05 * 2 = 2.0.
        int level = effect.method_5578() + 1;
        return self.method_6063() * QUARITO_ABSORPTION_PER_LEVEL * level;
    }

    @Unique
    private void quarito$applyScaledAbsorption(class_1293 effect) {
        if (!quarito$isAbsorption(effect)) {
            return;
        }

        class_1309 self = quarito$self();
        class_1324 maxAbsorptionAttr = self.method_5996(class_5134.field_45124);
        if (maxAbsorptionAttr == null) {
            return;
        }

        float targetAbsorption = quarito$getTargetAbsorption(effect);

        // Recompute our max contribution each time so we don't stack on repeated applications.
        if (maxAbsorptionAttr.method_6199(QUARITO_ABSORPTION_MAX_ID) != null) {
            maxAbsorptionAttr.method_6200(QUARITO_ABSORPTION_MAX_ID);
        }

        // This value is read after the old modifier is removed, so it excludes this mixin's
        // contribution. With a target of 4.0 and a value of 0, a modifier of 4.0 with operation
        // field_6328 is added.
        float currentMaxWithoutOurModifier = self.method_52541();
        // The result is clamped at zero. When the current value already covers the target, no
        // modifier is added at all.
        float extraNeeded = Math.max(0.0F, targetAbsorption - currentMaxWithoutOurModifier);

        if (extraNeeded > 0.0F) {
            maxAbsorptionAttr.method_26835(
                    new class_1322(QUARITO_ABSORPTION_MAX_ID, extraNeeded, class_1322.class_1323.field_6328)
            );
        }

        // This is set last, after the attribute change, and it overwrites the entity's value
        // instead of adding to it.
        self.method_6073(targetAbsorption);
    }

    @Unique
    private void quarito$clearScaledAbsorption(class_1293 effect) {
        if (!quarito$isAbsorption(effect)) {
            return;
        }

        class_1309 self = quarito$self();
        class_1324 maxAbsorptionAttr = self.method_5996(class_5134.field_45124);
        if (maxAbsorptionAttr != null && maxAbsorptionAttr.method_6199(QUARITO_ABSORPTION_MAX_ID) != null) {
            maxAbsorptionAttr.method_6200(QUARITO_ABSORPTION_MAX_ID);
        }

        // Drop any remaining absorption once the effect is gone.
        self.method_6073(0.0F);
    }

    /**
     * The TAIL injection runs after the original body. The returned Boolean is not read, so the
     * scaling runs whatever the call returned.
     */
    @Inject(method = "method_37222(Lnet/minecraft/class_1293;Lnet/minecraft/class_1297;)Z", at = @At("TAIL"))
    private void quarito$afterAddStatusEffect(class_1293 effect, class_1297 source, CallbackInfoReturnable<Boolean> cir) {
        // When method_8608 is true for the entity's world, nothing is changed.
        if (quarito$self().method_37908().method_8608()) {
            return;
        }
        quarito$applyScaledAbsorption(effect);
    }

    @Inject(method = "method_6129", at = @At("TAIL"))
    private void quarito$afterStatusEffectRemoved(class_1293 effect, CallbackInfo ci) {
        // The same side check as the add hook, so removal runs only where the add ran.
        if (quarito$self().method_37908().method_8608()) {
            return;
        }
        quarito$clearScaledAbsorption(effect);
    }
}
