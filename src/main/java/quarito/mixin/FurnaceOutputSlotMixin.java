package quarito.mixin;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1719;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

import quarito.items.materials.MaterialLevelTransferService;
import quarito.items.nbt.MaterialLevelNbt;

@Mixin(class_1719.class)
public abstract class FurnaceOutputSlotMixin extends class_1735 {

    @Unique
    private class_1799 quarito$lastInput = class_1799.field_8037;

    public FurnaceOutputSlotMixin(class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    /**
     * Copies slot 0 on every call, before delegating, so later changes to that slot do not alter
     * the saved input.
     */
    @Override
    public boolean method_7674(class_1657 playerEntity) {
        class_1263 inv = this.field_7871;
        // Inventories with no slots keep the previous snapshot.
        if (inv != null && inv.method_5439() > 0) {
            quarito$lastInput = inv.method_5438(0).method_7972();
        }
        return super.method_7674(playerEntity);
    }

    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        // Server side only, and only for an output the smelt left without a level: the input slot
        // may hold another batch or item by now.
        if (player != null && !player.method_37908().method_8608() && MaterialLevelNbt.readAverageLevel(stack).isEmpty()) {
            // If method_7674 never ran, the initial class_1799.field_8037 value is passed as the
            // input.
            MaterialLevelTransferService.inheritFromStacks(stack, quarito$lastInput);
        }
        super.method_7667(player, stack);
    }
}
