/*
 * Inserts a stack into a player's storage in two passes. The first tops up existing stacks in the
 * hotbar, then the main inventory, then unlocked extended slots. Only if something remains does
 * the second pass place it into empty slots in the same order. Each merge tries
 * MaterialLevelMergeService.tryMergeInto before the ordinary same-item check, and the input stack
 * is shrunk in place so the caller sees what is left.
 */
package quarito.inventory;

import net.minecraft.class_1661;
import net.minecraft.class_1799;

import quarito.items.materials.MaterialLevelMergeService;

public final class ExtendedInventoryInsertService {
    private static final boolean DEBUG = false;

    private ExtendedInventoryInsertService() {
    }

    /**
     * Returns true for an empty input or when everything fit; otherwise it returns true only if
     * the count changed. Example: 40 items with room for 30 leaves 10 and returns true, while no
     * room at all returns false.
     */
    public static boolean insertIntoPlayerInventory(class_1661 playerInventory, ExtendedInventoryData extendedInventory, class_1799 stack) {
        if (stack.method_7960()) {
            return true;
        }

        int before = stack.method_7947();

        // Every merge pass runs before any fill pass, so partial stacks are topped up before any
        // empty slot is used.
        mergeIntoPlayerHotbar(playerInventory, stack);
        mergeIntoPlayerMain(playerInventory, stack);
        mergeIntoExtended(extendedInventory, stack);

        if (stack.method_7960()) {
            return true;
        }

        fillPlayerHotbar(playerInventory, stack);
        fillPlayerMain(playerInventory, stack);
        fillExtended(extendedInventory, stack);

        return stack.method_7947() != before;
    }

    private static void mergeIntoPlayerMain(class_1661 inventory, class_1799 stack) {
        // Indices 9..35 are the main section, and 0..8 (below) are the hotbar.
        for (int i = 9; i < 36; i++) {
            mergeIntoPlayerSlot(inventory, stack, i);
            if (stack.method_7960()) {
                return;
            }
        }
    }

    private static void mergeIntoPlayerHotbar(class_1661 inventory, class_1799 stack) {
        for (int i = 0; i < 9; i++) {
            mergeIntoPlayerSlot(inventory, stack, i);
            if (stack.method_7960()) {
                return;
            }
        }
    }

    private static void fillPlayerMain(class_1661 inventory, class_1799 stack) {
        for (int i = 9; i < 36; i++) {
            fillPlayerSlot(inventory, stack, i);
            if (stack.method_7960()) {
                return;
            }
        }
    }

    private static void fillPlayerHotbar(class_1661 inventory, class_1799 stack) {
        for (int i = 0; i < 9; i++) {
            fillPlayerSlot(inventory, stack, i);
            if (stack.method_7960()) {
                return;
            }
        }
    }

    private static void mergeIntoPlayerSlot(class_1661 inventory, class_1799 source, int slotIndex) {
        // Merging is skipped entirely when the source fails method_7946, and this gate also covers
        // the material merge.
        if (!source.method_7946()) {
            return;
        }

        class_1799 target = inventory.method_5438(slotIndex);
        if (target.method_7960()) {
            return;
        }

        // When the material merge succeeds, the slot is rewritten and the ordinary merge is
        // skipped; how much of the source it consumed is decided inside that service.
        if (MaterialLevelMergeService.tryMergeInto(target, source)) {
            inventory.method_5447(slotIndex, target);
            inventory.method_5431();
            return;
        }

        if (class_1799.method_31577(target, source)) {
            // Example: with a limit of 64, a target of 50 and a source of 20, 14 move and the
            // source keeps 6.
            int max = Math.min(target.method_7914(), inventory.method_5444());
            int space = max - target.method_7947();
            if (space <= 0) {
                return;
            }

            int moved = Math.min(space, source.method_7947());
            target.method_7933(moved);
            source.method_7934(moved);

            inventory.method_5447(slotIndex, target);
            inventory.method_5431();
        }
    }

    private static void fillPlayerSlot(class_1661 inventory, class_1799 source, int slotIndex) {
        class_1799 target = inventory.method_5438(slotIndex);
        if (!target.method_7960()) {
            return;
        }

        // A copy of up to the per-slot limit is placed. Example: a source of 100 with a limit of
        // 64 places 64 and leaves 36 for the next empty slot.
        int moved = Math.min(source.method_7947(), Math.min(source.method_7914(), inventory.method_5444()));
        if (moved <= 0) {
            return;
        }

        inventory.method_5447(slotIndex, source.method_46651(moved));
        source.method_7934(moved);
        inventory.method_5431();
    }

    /**
     * Works like the player merge, but skips locked slots and continues to later slots after a
     * partial merge.
     */
    private static void mergeIntoExtended(ExtendedInventoryData inventory, class_1799 stack) {
        if (!stack.method_7946()) {
            return;
        }

        for (int i = 0; i < inventory.method_5439(); i++) {
            if (!inventory.isUnlocked(i)) {
                continue;
            }

            class_1799 target = inventory.method_5438(i);
            if (target.method_7960()) {
                continue;
            }

            if (MaterialLevelMergeService.tryMergeInto(target, stack)) {
                inventory.method_5447(i, target);
                inventory.method_5431();
                if (stack.method_7960()) {
                    return;
                }
                continue;
            }

            if (!class_1799.method_31577(target, stack)) {
                continue;
            }

            int max = Math.min(target.method_7914(), inventory.method_5444());
            int space = max - target.method_7947();
            if (space <= 0) {
                continue;
            }

            int moved = Math.min(space, stack.method_7947());
            target.method_7933(moved);
            stack.method_7934(moved);

            inventory.method_5447(i, target);
            inventory.method_5431();
            if (stack.method_7960()) {
                return;
            }
        }
    }

    /**
     * Locked and occupied slots are skipped. ExtendedInventoryData.method_5447 calls method_5431
     * itself, so no separate call is needed here.
     */
    private static void fillExtended(ExtendedInventoryData inventory, class_1799 stack) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (!inventory.isUnlocked(i) || !inventory.method_5438(i).method_7960()) {
                continue;
            }

            int moved = Math.min(stack.method_7947(), Math.min(stack.method_7914(), inventory.method_5444()));
            if (moved <= 0) {
                continue;
            }

            inventory.method_5447(i, stack.method_46651(moved));
            stack.method_7934(moved);
            if (stack.method_7960()) {
                return;
            }
        }
    }

}
