/*
 * Copies the crafting grid's material level onto the computed recipe result before it is written
 * into the result slot, by wrapping that slot write inside the static result-update method. The
 * changed stack is then written through the original call, so the result slot already holds the
 * level. Together with the take hook on the result slot, the level is applied both when the result
 * is shown and when it is taken.
 */
package quarito.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1731;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3955;
import net.minecraft.class_8566;
import net.minecraft.class_8786;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import quarito.items.materials.MaterialLevelTransferService;

@Mixin(class_1714.class)
public abstract class CraftingScreenHandlerMaterialLevelMixin {
    /**
     * The trailing parameters capture the wrapped method's own arguments, which makes the grid
     * input available at this call site.
     */
    @WrapOperation(method = "method_17399", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1731;method_5447(ILnet/minecraft/class_1799;)V"))
    private static void quarito$inheritMaterialLevelOnCraftResult(
            class_1731 resultInventory,
            int slot,
            class_1799 result,
            Operation<Void> original,
            class_1703 handler,
            class_1937 world,
            class_1657 player,
            class_8566 input,
            class_1731 originalResultInventory,
            @Nullable class_8786<class_3955> recipe) {
        // Must run before original.call, because that call hands the stack to the result
        // inventory.
        MaterialLevelTransferService.inheritFromInventory(input, result);
        original.call(resultInventory, slot, result);
    }
}
