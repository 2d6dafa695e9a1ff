/*
 * Cancels class_1657.method_16078 at its head on every call, so none of that method's body ever
 * runs, on either side.
 */
package quarito.mixin;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerDropMixin {

    @Inject(method = "method_16078", at = @At("HEAD"), cancellable = true)
    private void quariTo$cancelAllInventoryDrop(CallbackInfo ci) {
        ci.cancel();
    }
}
