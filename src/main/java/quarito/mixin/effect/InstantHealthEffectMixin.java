package quarito.mixin.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net/minecraft/class_8632")
public abstract class InstantHealthEffectMixin {
    @Inject(method = "method_5564", at = @At("HEAD"), cancellable = true)
    private void quarito$instantHealthPercent(
        class_1297 source,
        class_1297 attacker,
        class_1309 target,
        int amplifier,
        double proximity,
        CallbackInfo ci
    ) {
        class_1291 self = (class_1291) (Object) this;
        // Other effects that share this class fall through to the original code.
        if (self != class_1294.field_5915.comp_349()) {
            return;
        }
        // The heal doubles with each amplifier step: 0 gives 8%, 1 gives 16%, 2 gives 32% of
        // method_6063.
        float pct = 0.08f * (1 << Math.max(0, amplifier));
        float heal = target.method_6063() * pct;
        target.method_6025(heal);
        // Cancelling skips the original effect body.
        ci.cancel();
    }
}
