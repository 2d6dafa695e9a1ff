/*
 * Overrides class_8636's method_5572 from its start. When method_6032 is below method_6063, it
 * calls method_6025 with 5% of method_6063 and returns true. Otherwise it returns false. In both
 * cases the original method never runs.
 */
package quarito.mixin.effect;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net/minecraft/class_8636")
public abstract class RegenerationEffectMixin {
    @Inject(method = "method_5572", at = @At("HEAD"), cancellable = true)
    private void quarito$regenPercentHeal(class_1309 entity, int amplifier, CallbackInfoReturnable<Boolean> cir) {
        if (entity.method_6032() >= entity.method_6063()) {
            cir.setReturnValue(false);
            return;
        }
        // The amplifier is ignored: a method_6063 of 20 gives 1.0 per call at any level.
        float heal = entity.method_6063() * 0.05f;
        entity.method_6025(heal);
        cir.setReturnValue(true);
    }
}
