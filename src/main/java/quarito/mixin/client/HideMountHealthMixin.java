/*
 * Suppresses method_1741 of class_329 on the client by cancelling it before any of its body runs.
 */
package quarito.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class HideMountHealthMixin {

    /**
     * The cancel is unconditional, with no check on the context or any state, so every call
     * returns immediately.
     */
    @Inject(method = "method_1741", at = @At("HEAD"), cancellable = true)
    private void quarito$hideMountHearts(class_332 context, CallbackInfo ci) {
        ci.cancel();
    }
}
