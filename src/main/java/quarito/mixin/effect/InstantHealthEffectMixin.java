/*
 * Takes over class_8632's method_5564 for the single effect class_1294.field_5915 when the target
 * is outside the inverted healing tag. Instead of running the original method, it heals a share of
 * the target's method_6063 value and then cancels. That share doubles with each amplifier level.
 */
package quarito.mixin.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net/minecraft/class_8632")
public abstract class InstantHealthEffectMixin {
    /** The entity types that healing harms, as the game's own tag names them. */
    private static final class_6862<class_1299<?>> INVERTED_HEALING_AND_HARM =
        class_6862.method_40092(class_7924.field_41266, class_2960.method_60655("minecraft", "inverted_healing_and_harm"));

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
        // Other effects that share this class, and targets that healing harms, fall through to the
        // original code.
        if (self != class_1294.field_5915.comp_349() || target.method_5864().method_20210(INVERTED_HEALING_AND_HARM)) {
            return;
        }
        // The share is 8% shifted left by the amplifier, with negative amplifiers clamped to 0.
        // Amplifier 0 gives 0.08, 1 gives 0.16 and 2 gives 0.32. Amplifier 4 already gives 1.28.
        float pct = 0.08f * (1 << Math.max(0, amplifier));
        // For example, a target whose method_6063 is 20 at amplifier 1 gets 20 × 0.16 = 3.2 passed
        // to method_6025.
        float heal = target.method_6063() * pct;
        target.method_6025(heal);
        // Cancelling skips the original method, so its own amount is never applied on top of this
        // heal.
        ci.cancel();
    }
}
