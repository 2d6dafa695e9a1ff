/*
 * The result of setupPagedPlayerInventory: the two slot groups that refreshSlotLayout positions,
 * and the half-open handler index ranges that quickMoveForContainer takes.
 */
package quarito.inventory;

import java.util.List;

import net.minecraft.class_1735;

public record PagedPlayerInventoryState(
        List<class_1735> vanillaMainSlots,
        List<PagedExtendedSlot> extraSlots,
        int mainStart,
        int mainEnd,
        int hotbarStart,
        int hotbarEnd,
        int extraStart,
        int extraEnd
) {
}
