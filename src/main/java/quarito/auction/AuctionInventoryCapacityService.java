/*
 * Computes how many copies of a prototype stack could be placed, walking the player inventory's
 * slots 9 to 35, then slots 0 to 8, then each extended-inventory slot for which isUnlocked is
 * true. Each range is passed only what the earlier ranges left of the target, so the sum never
 * exceeds the target. An empty slot counts as the lower of prototype.method_7914() and the
 * inventory's method_5444(). A slot whose stack passes class_1799.method_31577 against the
 * prototype counts its room up to the lower of its own method_7914() and method_5444().
 */
package quarito.auction;

import net.minecraft.class_1661;
import net.minecraft.class_1799;

import quarito.inventory.ExtendedInventoryData;

public final class AuctionInventoryCapacityService {
    private AuctionInventoryCapacityService() {
    }

    /**
     * The target is one prototype.method_7914() worth, so the result is capped at that value, and
     * it is 0 when prototype.method_7960() is true. Example: a cap of 64 with 40 free in slots 9
     * to 35 and 30 in the hotbar gives 40 + min(30, 24) = 64, and the extended inventory is then
     * passed 0.
     */
    public static int calculateInsertCapacity(class_1661 playerInventory, ExtendedInventoryData extendedInventory, class_1799 prototype) {
        if (prototype.method_7960()) {
            return 0;
        }

        int remaining = prototype.method_7914();
        int inserted = 0;

        inserted += capacityInPlayerMain(playerInventory, prototype, remaining);
        remaining = safeRemaining(prototype.method_7914(), inserted);

        inserted += capacityInPlayerHotbar(playerInventory, prototype, remaining);
        remaining = safeRemaining(prototype.method_7914(), inserted);

        inserted += capacityInExtended(extendedInventory, prototype, remaining);
        return inserted;
    }

    /**
     * Counts the free space for amount copies across the same ranges, each taking what the earlier
     * ones left of amount, so the result is amount or all the free space if that is less. Example:
     * max 64, room for 70 and amount 150 gives 70.
     */
    public static int calculateInsertCapacityForCount(class_1661 playerInventory, ExtendedInventoryData extendedInventory,
                                                      class_1799 prototype, int amount) {
        if (prototype.method_7960() || amount <= 0) {
            return 0;
        }

        int available = capacityInPlayerMain(playerInventory, prototype, amount);
        available += capacityInPlayerHotbar(playerInventory, prototype, safeRemaining(amount, available));
        available += capacityInExtended(extendedInventory, prototype, safeRemaining(amount, available));
        return available;
    }

    /**
     * Clamps at 0 so a later range is never passed a negative target.
     */
    private static int safeRemaining(int maxCount, int inserted) {
        return Math.max(0, maxCount - inserted);
    }

    private static int capacityInPlayerMain(class_1661 inventory, class_1799 prototype, int remaining) {
        return capacityInPlayerRange(inventory, prototype, 9, 36, remaining);
    }

    private static int capacityInPlayerHotbar(class_1661 inventory, class_1799 prototype, int remaining) {
        return capacityInPlayerRange(inventory, prototype, 0, 9, remaining);
    }

    /**
     * Stops as soon as the running total reaches remaining and returns remaining itself, so a
     * range never reports more than it was asked for; a remaining of 0 returns 0 at the first
     * slot.
     */
    private static int capacityInPlayerRange(class_1661 inventory, class_1799 prototype, int start, int endExclusive, int remaining) {
        int total = 0;
        for (int slot = start; slot < endExclusive; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_7960()) {
                total += Math.min(prototype.method_7914(), inventory.method_5444());
            } else if (class_1799.method_31577(stack, prototype)) {
                int maxAllowed = Math.min(stack.method_7914(), inventory.method_5444());
                // A stack already above its allowed size adds 0 instead of negative room.
                total += Math.max(0, maxAllowed - stack.method_7947());
            }
            if (total >= remaining) {
                return remaining;
            }
        }
        return total;
    }

    private static int capacityInExtended(ExtendedInventoryData inventory, class_1799 prototype, int remaining) {
        int total = 0;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            // A slot for which isUnlocked is false adds nothing and also skips the early-exit
            // check below.
            if (!inventory.isUnlocked(slot)) {
                continue;
            }
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_7960()) {
                total += Math.min(prototype.method_7914(), inventory.method_5444());
            } else if (class_1799.method_31577(stack, prototype)) {
                int maxAllowed = Math.min(stack.method_7914(), inventory.method_5444());
                total += Math.max(0, maxAllowed - stack.method_7947());
            }
            if (total >= remaining) {
                return remaining;
            }
        }
        return total;
    }
}
