/*
 * For every block state whose block id has the namespace "waystones", sets method_26214's result
 * to -1.0f before the original body runs. For all other blocks the callback sets nothing and the
 * original computation proceeds.
 */
package quarito.mixin.waystones;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4970.class_4971.class)
public abstract class WaystoneHardnessMixin {
    @Inject(method = "method_26214", at = @At("HEAD"), cancellable = true)
    private void quarito$makeWaystonesUnbreakable(class_1922 world, class_2338 pos, CallbackInfoReturnable<Float> cir) {
        // Cast through Object so the state's block can be read for the registry lookup.
        class_2680 state = (class_2680)(Object)this;
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        if ("waystones".equals(id.method_12836())) {
            cir.setReturnValue(-1.0f);
        }
    }
}
