/*
 * Each time method_5773 runs on a class_1657, this checks the player's field_7498 handler and, if
 * it implements PagedInventoryHandler, calls quarito$syncState on it so the paged state is brought
 * in line before the rest of that method.
 */
package quarito.mixin.inventoryScreen;

import net.minecraft.class_1657;
import net.minecraft.class_1723;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.inventory.PagedInventoryHandler;

@Mixin(class_1657.class)
public abstract class PlayerEntityCreativeStateMixin {
        @Inject(method = "method_5773", at = @At("HEAD"))
        private void quarito$syncPagedInventoryState(CallbackInfo ci) {
                class_1657 self = (class_1657) (Object) this;
                class_1723 handler = self.field_7498;
                if (handler instanceof PagedInventoryHandler pagedHandler) {
                        pagedHandler.quarito$syncState();
                }
        }
}
