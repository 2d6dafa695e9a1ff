/*
 * Injects at the head of class_1661's method_7394 and receives the stack being inserted and the
 * return callback. The handler body is empty, so the original method runs unchanged.
 */
package quarito.mixin.debug;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1661.class)
public abstract class PlayerInventoryDebugMixin {
    private static final boolean DEBUG = false;

    @Shadow
    @Final
    public class_1657 field_7546;

    @Inject(method = "method_7394(Lnet/minecraft/class_1799;)Z", at = @At("HEAD"))
    private void quarito$debugInsertStack(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
    }
}
