/*
 * At the head of class_1309.method_37222, records the living entity that applies one of two effect
 * types, class_1294.field_5899 or class_1294.field_5920, by passing target, type and caster to
 * DotEffectCasterTracker.remember. Because it runs at HEAD, the caster is recorded even if the
 * method later rejects the effect.
 */
package quarito.mixin;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.combat.DotEffectCasterTracker;

@Mixin(class_1309.class)
public abstract class LivingEntityStatusEffectCasterMixin {

    @Inject(method = "method_37222(Lnet/minecraft/class_1293;Lnet/minecraft/class_1297;)Z", at = @At("HEAD"))
    private void quarito$captureDotEffectCaster(class_1293 effect, class_1297 source, CallbackInfoReturnable<Boolean> cir) {
        if (effect == null) {
            return;
        }

        // A null source or a non-living one is skipped, because the tracker takes a class_1309
        // caster.
        if (!(source instanceof class_1309 caster)) {
            return;
        }

        class_1309 target = (class_1309) (Object) this;
        class_6880<class_1291> type = effect.method_5579();
        // Types are compared by reference, so only these two registry holders match, and any other
        // effect records nothing.
        if (type == class_1294.field_5899) {
            DotEffectCasterTracker.remember(target, class_1294.field_5899, caster);
            return;
        }

        if (type == class_1294.field_5920) {
            DotEffectCasterTracker.remember(target, class_1294.field_5920, caster);
        }
    }
}
