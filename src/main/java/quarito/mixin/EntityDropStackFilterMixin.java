/*
 * Runs after method_5775 has built an item entity from a stack and, while filtering is on,
 * discards that entity at once if its stack is excluded.
 */
package quarito.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.loot.LootDropFilterService;
import quarito.loot.LootDropFilterState;

/**
 * Intercepts item drops and removes any items excluded by {@link LootDropFilterService}.
 * Only active while {@link LootDropFilterState} reports filtering.
 */
@Mixin(class_1297.class)
public abstract class EntityDropStackFilterMixin {
    @Inject(method = "method_5775(Lnet/minecraft/class_1799;)Lnet/minecraft/class_1542;", at = @At("RETURN"))
    private void quarito$filterDroppedStack(class_1799 stack, CallbackInfoReturnable<class_1542> cir) {
        if (!LootDropFilterState.isFiltering()) {
            return;
        }
        class_1542 itemEntity = cir.getReturnValue();
        // A null return means no item entity was created, so there is nothing to remove.
        if (itemEntity == null) {
            return;
        }
        // The check reads the stack held by the spawned entity rather than the argument.
        if (!LootDropFilterService.shouldRemove(itemEntity.method_6983())) {
            return;
        }
        // The entity is discarded only after it has been created and returned.
        itemEntity.method_31472();
    }
}
