package quarito.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_2960;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Caps Spell Engine evasion so EVA% cannot exceed:
 * baseline(100) + 95 = 195.
 *
 * This clamps the raw evasion attribute value returned to callers.
 */
@Mixin(class_1309.class)
public abstract class EvasionCapMixin {

    private static final class_2960 EVASION_ID =
            class_2960.method_60655("spell_engine", "evasion_chance");

    // baseline(100) + 95% = 195
    private static final double EVASION_CAP_RAW = 195.0;

    /**
     * Runs at RETURN so the clamp sees the finished value; cancellable is needed for
     * setReturnValue to replace it.
     */
    @Inject(
            method = "method_45325(Lnet/minecraft/class_6880;)D",
            at = @At("RETURN"),
            cancellable = true
    )
    private void quarito$capEvasion_attr(class_6880<class_1320> attribute, CallbackInfoReturnable<Double> cir) {
        if (attribute == null) return;

        // Only cap Spell Engine's evasion_chance
        if (!attribute.method_40226(EVASION_ID)) return;

        double evasion = cir.getReturnValue();
        // Values at or below 195 pass through unchanged. Example: 230 is returned as 195, while
        // 150 stays 150.
        if (evasion > EVASION_CAP_RAW) {
            cir.setReturnValue(EVASION_CAP_RAW);
        }
    }
}
