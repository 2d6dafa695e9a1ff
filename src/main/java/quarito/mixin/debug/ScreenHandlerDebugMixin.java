/*
 * Injects at the head of class_1703's method_7621, which receives the class_1735 being added. The
 * handler body is empty, so the original method runs unchanged.
 */
package quarito.mixin.debug;

import net.minecraft.class_1703;
import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1703.class)
public abstract class ScreenHandlerDebugMixin {
    private static final boolean DEBUG = false;

    @Inject(method = "method_7621", at = @At("HEAD"))
    private void quarito$debugAddSlot(class_1735 slot, CallbackInfoReturnable<class_1735> cir) {
    }
}
