/*
 * Support for screen handlers that page the player's 27 main slots against the extended storage.
 * setupPagedPlayerInventory collects the vanilla main slots (inventory indices 9..35), appends 27
 * PagedExtendedSlot entries to the handler, and returns the index ranges as a
 * PagedPlayerInventoryState. refreshSlotLayout then places one group on the grid and moves the
 * other offscreen for the current page. quickMoveForContainer routes shift-clicks between the
 * container, main, hotbar and extra ranges, and sends container items to player storage through
 * ExtendedInventoryInsertService.
 */
package quarito.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import quarito.mixin.access.ScreenHandlerAccessor;
import quarito.mixin.access.SlotAccessor;

public final class ExtendedInventoryHandlerSupport {
    private ExtendedInventoryHandlerSupport() {
    }

    /**
     * Page 0 shows the vanilla main slots, and any other page shows the extra slots. The extra
     * slots choose their extended page through their own page supplier. Both groups share one
     * 9-column grid at baseX/baseY with 18 px cells.
     */
    public static void refreshSlotLayout(
            List<class_1735> vanillaMainSlots,
            List<PagedExtendedSlot> extraSlots,
            int page,
            int baseX,
            int baseY
    ) {
        boolean vanillaVisible = page == 0;
        for (int i = 0; i < vanillaMainSlots.size(); i++) {
            class_1735 slot = vanillaMainSlots.get(i);
            SlotAccessor accessor = (SlotAccessor) slot;
            if (vanillaVisible) {
                int row = i / 9;
                int col = i % 9;
                // Example: i=10 gives row 1, col 1, so the slot goes to (baseX+18, baseY+18).
                accessor.quarito$setX(baseX + col * 18);
                accessor.quarito$setY(baseY + row * 18);
            } else {
                // Hidden slots stay in the handler but are moved to -3000 so they sit far outside
                // the visible grid.
                accessor.quarito$setX(-3000);
                accessor.quarito$setY(-3000);
            }
        }

        for (int i = 0; i < extraSlots.size(); i++) {
            class_1735 slot = extraSlots.get(i);
            SlotAccessor accessor = (SlotAccessor) slot;
            if (!vanillaVisible) {
                int row = i / 9;
                int col = i % 9;
                accessor.quarito$setX(baseX + col * 18);
                accessor.quarito$setY(baseY + row * 18);
            } else {
                accessor.quarito$setX(-3000);
                accessor.quarito$setY(-3000);
            }
        }
    }

    /**
     * An empty stack returns false and touches nothing. Otherwise the stack is shrunk in place as
     * it is inserted, and the result is true if any amount moved.
     */
    public static boolean moveIntoPlayerStorage(class_1657 owner, class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }

        class_1661 playerInventory = owner.method_31548();
        ExtendedInventoryData extended = ExtendedInventoryService.get(owner);
        return ExtendedInventoryInsertService.insertIntoPlayerInventory(playerInventory, extended, stack);
    }

    /**
     * All ranges are half-open [start, end). Returns a copy of the stack taken before moving when
     * something moved, and field_8037 when nothing moved or the slot is missing, out of range or
     * empty.
     */
    public static class_1799 quickMoveForContainer(
            class_1703 handler,
            class_1657 player,
            int slotIndex,
            int containerStart,
            int containerEnd,
            int mainStart,
            int mainEnd,
            int hotbarStart,
            int hotbarEnd,
            int extraStart,
            int extraEnd
    ) {
        ScreenHandlerAccessor accessor = (ScreenHandlerAccessor) handler;
        class_2371<class_1735> slots = accessor.quarito$getSlots();
        if (slotIndex < 0 || slotIndex >= slots.size()) {
            return class_1799.field_8037;
        }

        class_1735 slot = slots.get(slotIndex);
        if (slot == null || !slot.method_7681()) {
            return class_1799.field_8037;
        }

        class_1799 sourceStack = slot.method_7677();
        // The copy must be taken first because the insert calls shrink sourceStack in place.
        class_1799 originalCopy = sourceStack.method_7972();
        boolean moved = false;

        boolean isContainerSlot = slotIndex >= containerStart && slotIndex < containerEnd;
        boolean isMainSlot = slotIndex >= mainStart && slotIndex < mainEnd;
        boolean isHotbarSlot = slotIndex >= hotbarStart && slotIndex < hotbarEnd;
        boolean isExtraSlot = slotIndex >= extraStart && slotIndex < extraEnd;

        // Ranges are tested in this order, so a slot inside the extra range is treated as extra
        // even if another range also covers it.
        if (isExtraSlot) {
            moved = accessor.quarito$invokeInsertItem(sourceStack, containerStart, containerEnd, false);
            if (!moved && !sourceStack.method_7960()) {
                // This fallback treats mainStart..hotbarEnd as one range, which relies on mainEnd
                // equalling hotbarStart as setupPagedPlayerInventory produces. It runs only when
                // the container attempt moved nothing.
                moved = accessor.quarito$invokeInsertItem(sourceStack, mainStart, hotbarEnd, false);
            }
        } else if (isContainerSlot) {
            // Container items fill matching stacks and then empty slots across hotbar, main and
            // unlocked extended storage, not just the visible page.
            moved = moveIntoPlayerStorage(player, sourceStack);
        } else if (isMainSlot || isHotbarSlot) {
            // Main and hotbar slots try the container first, then swap to the other player
            // section.
            moved = accessor.quarito$invokeInsertItem(sourceStack, containerStart, containerEnd, false);
            if (!moved) {
                if (isMainSlot) {
                    moved = accessor.quarito$invokeInsertItem(sourceStack, hotbarStart, hotbarEnd, false);
                } else {
                    moved = accessor.quarito$invokeInsertItem(sourceStack, mainStart, mainEnd, false);
                }
            }
        } else {
            // Slots outside all four ranges are also sent to player storage.
            moved = moveIntoPlayerStorage(player, sourceStack);
        }

        if (!moved) {
            return class_1799.field_8037;
        }

        // A drained slot gets an explicit empty stack; otherwise method_7668 runs, which
        // PagedExtendedSlot forwards to its proxy.
        if (sourceStack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }

        slot.method_7667(player, sourceStack);
        return originalCopy;
    }

    /**
     * containerSlots is the number of handler slots before the player's. Example: with 27, main is
     * 27..54 and the hotbar is 54..63. The extra slots are appended after whatever the handler
     * already holds, so extraStart is the slot count at call time; call this after the handler has
     * added its own slots.
     */
    public static PagedPlayerInventoryState setupPagedPlayerInventory(
            class_1703 handler,
            class_1661 playerInv,
            int containerSlots
    ) {
        List<class_1735> vanillaMainSlots = new ArrayList<>();
        List<PagedExtendedSlot> extraSlots = new ArrayList<>();
        int mainStart = containerSlots;
        int mainEnd = mainStart + 27;
        int hotbarStart = mainEnd;
        int hotbarEnd = hotbarStart + 9;

        for (class_1735 slot : handler.field_7761) {
            // Only slots backed by a class_1661 with inventory index 9..35 are kept, which skips
            // the hotbar (0..8) and any other player slots.
            if (!(slot.field_7871 instanceof class_1661)) {
                continue;
            }
            int invIndex = slot.method_34266();
            if (invIndex < 9 || invIndex >= 36) {
                continue;
            }
            vanillaMainSlots.add(slot);
        }

        int extraStart = handler.field_7761.size();
        ExtendedInventoryData extended = ExtendedInventoryService.get(playerInv.field_7546);
        for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
            int row = i / 9;
            int col = i % 9;
            PagedExtendedSlot extra = new PagedExtendedSlot(
                    extended,
                    () -> Math.max(0, ((PagedInventoryHandler) handler).quarito$getInventoryPage() - 1),
                    i,
                    8 + col * 18,
                    18 * 4 + 12 + row * 18
            );
            extraSlots.add(extra);
            ((ScreenHandlerAccessor) handler).quarito$invokeAddSlot(extra);
        }

        int extraEnd = extraStart + ExtendedInventoryData.PAGE_SIZE;
        return new PagedPlayerInventoryState(vanillaMainSlots, extraSlots, mainStart, mainEnd, hotbarStart, hotbarEnd, extraStart, extraEnd);
    }
}
