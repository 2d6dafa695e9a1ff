/*
 * When a player on the server takes a crafting result, the crafting grid's material level is
 * passed onto the taken stack before vanilla handles the take. The shadowed grid inventory is the
 * source and the taken stack is the target; both go to
 * MaterialLevelTransferService.inheritFromInventory.
 */
package quarito.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1734;
import net.minecraft.class_1799;
import net.minecraft.class_8566;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.items.materials.MaterialLevelTransferService;

@Mixin(class_1734.class)
public abstract class CraftingResultSlotMixin {
    @Shadow
    @Final
    private class_8566 field_7870;

    /**
     * At HEAD the grid is read before the vanilla take logic runs.
     */
    @Inject(method = "method_7667", at = @At("HEAD"))
    private void quarito$inheritMaterialLevel(class_1657 player, class_1799 stack, CallbackInfo ci) {
        // A null player or a client world skips inheritance.
        if (player == null || player.method_37908().method_8608()) {
            return;
        }
        MaterialLevelTransferService.inheritFromInventory(this.field_7870, stack);
    }
}
