/*
 * Halves the float returned by class_1890.method_8219: the RETURN injection reads the value the
 * method already computed, multiplies it by EPF_SCALE and sets that as the result.
 */
package quarito.mixin;

import net.minecraft.class_1890;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1890.class)
public abstract class ProtectionEpfScaleMixin {
    private static final float EPF_SCALE = 0.5f;

    @Inject(method = "method_8219", at = @At("RETURN"), cancellable = true)
    private static void quarito$scaleProtectionEpf(CallbackInfoReturnable<Float> cir) {
        float epf = cir.getReturnValue();
        // With EPF_SCALE at 0.5, a returned 8.0 becomes 4.0, and 0 stays 0.
        float scaled = epf * EPF_SCALE;
        cir.setReturnValue(scaled);
    }
}
