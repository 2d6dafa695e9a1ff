/*
 * Registers one Float data key on class_1657 and gives it an initial value of 100 when the
 * entity's data builder is set up. It implements QuariToRageMirrorAccess by reading and writing
 * that key through method_5841().
 */
package quarito.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.compat.QuariToRageMirrorAccess;

@Mixin(class_1657.class)
public abstract class QuariToRageMirrorTrackerMixin implements QuariToRageMirrorAccess {

    /**
     * Static, so the key is created once for the class and shared by every instance.
     */
    @Unique
    private static final class_2940<Float> QUARITO_RAGE_MIRROR =
            class_2945.method_12791(class_1657.class, class_2943.field_13320);

    @Inject(method = "method_5693", at = @At("TAIL"))
    private void quarito$initRageMirror(class_2945.class_9222 builder, CallbackInfo ci) {
        builder.method_56912(QUARITO_RAGE_MIRROR, 100.0F);
    }

    @Override
    public double quarito$getRageMirror() {
        return ((class_1657) (Object) this).method_5841().method_12789(QUARITO_RAGE_MIRROR);
    }

    /**
     * The double is narrowed to float for storage, so the getter returns the float-precision
     * value, not the exact argument.
     */
    @Override
    public void quarito$setRageMirror(double value) {
        ((class_1657) (Object) this).method_5841().method_12778(QUARITO_RAGE_MIRROR, (float) value);
    }
}
