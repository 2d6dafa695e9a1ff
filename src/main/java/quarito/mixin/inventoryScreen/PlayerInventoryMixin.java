/*
 * Intercepts method_7394 with a class_1799 argument on class_1661 before the original body runs.
 * An empty stack is reported as inserted without any change. When the owner's
 * method_31549().field_7477 is set, or the owner is no ExtendedInventoryHolder, the original logic
 * runs unchanged. Otherwise ExtendedInventoryInsertService tries to place the stack using both
 * inventories: success returns true and skips the original, and failure lets the original try.
 */
package quarito.mixin.inventoryScreen;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.inventory.ExtendedInventoryData;
import quarito.inventory.ExtendedInventoryHolder;
import quarito.inventory.ExtendedInventoryInsertService;

@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin {
    @Shadow @Final public class_1657 field_7546;

    @Inject(method = "method_7394(Lnet/minecraft/class_1799;)Z", at = @At("HEAD"), cancellable = true)
    private void quarito$insertStackGlobal(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        if (stack.method_7960()) {
            cir.setReturnValue(true);
            return;
        }
        if (field_7546.method_31549().field_7477) {
            return;
        }
        if (!(field_7546 instanceof ExtendedInventoryHolder holder)) {
            return;
        }
        ExtendedInventoryData extendedInventory = holder.quarito$getExtendedInventory();
        boolean inserted = ExtendedInventoryInsertService.insertIntoPlayerInventory(
                (class_1661) (Object) this,
                extendedInventory,
                stack
        );
        if (inserted) {
            cir.setReturnValue(true);
        }
    }
}
