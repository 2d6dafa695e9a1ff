/*
 * Wraps class_1309.method_16077 with LootDropFilterState.start at its head and stop at its tail,
 * so the filter state is set only for that method's duration. TAIL injects before the method's
 * final return, so stop runs only when the method reaches its normal end.
 */
package quarito.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.loot.LootDropFilterState;

@Mixin(class_1309.class)
public abstract class LivingEntityLootDropFilterMixin {

    @Inject(method = "method_16077", at = @At("HEAD"))
    private void quarito$startFilteringDeathLoot(class_1282 damageSource, boolean causedByPlayer, CallbackInfo ci) {
        LootDropFilterState.start();
    }

    @Inject(method = "method_16077", at = @At("TAIL"))
    private void quarito$stopFilteringDeathLoot(class_1282 damageSource, boolean causedByPlayer, CallbackInfo ci) {
        LootDropFilterState.stop();
    }
}
