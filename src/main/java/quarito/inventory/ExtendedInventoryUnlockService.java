/*
 * Prices and performs the purchase of extended slots, one slot per call, in copper through
 * MoneyCostService. The price depends on which slot comes next and rises in bands.
 */
package quarito.inventory;

import net.minecraft.class_3222;

import quarito.economy.MoneyCostService;

public final class ExtendedInventoryUnlockService {
    private ExtendedInventoryUnlockService() {
    }

    /**
     * Bands are keyed on nextSlot = unlockedSlots + 1. Example: with 4 unlocked, slot 5 costs
     * 1500; with 29 unlocked, slot 30 costs 34000; slots 51..54 cost 377000. Most bands span four
     * slots, but 30..34 spans five.
     */
    public static long getUnlockCostCopper(int unlockedSlots) {
        int nextSlot = unlockedSlots + 1;
        if (nextSlot <= 1) {
            return 1000L;
        }
        if (nextSlot <= 5) {
            return 1500L;
        }
        if (nextSlot <= 9) {
            return 2000L;
        }
        if (nextSlot <= 13) {
            return 3000L;
        }
        if (nextSlot <= 17) {
            return 5000L;
        }
        if (nextSlot <= 21) {
            return 8000L;
        }
        if (nextSlot <= 25) {
            return 13000L;
        }
        if (nextSlot <= 29) {
            return 21000L;
        }
        if (nextSlot <= 34) {
            return 34000L;
        }
        if (nextSlot <= 38) {
            return 55000L;
        }
        if (nextSlot <= 42) {
            return 89000L;
        }
        if (nextSlot <= 46) {
            return 144000L;
        }
        if (nextSlot <= 50) {
            return 233000L;
        }
        return 377000L;
    }

    /**
     * Only checks whether the player can pay; nothing is charged.
     */
    public static boolean canUnlockNext(class_3222 player) {
        ExtendedInventoryData data = ExtendedInventoryService.get(player);
        if (data.getUnlockedSlots() >= ExtendedInventoryData.TOTAL_SIZE) {
            return false;
        }

        long cost = getUnlockCostCopper(data.getUnlockedSlots());
        return MoneyCostService.canPayCopper(player, cost);
    }

    public static boolean unlockNext(class_3222 player) {
        ExtendedInventoryData data = ExtendedInventoryService.get(player);
        int unlocked = data.getUnlockedSlots();
        if (unlocked >= ExtendedInventoryData.TOTAL_SIZE) {
            return false;
        }

        long cost = getUnlockCostCopper(unlocked);
        // Payment happens before the count changes, so a failed payment leaves the count
        // untouched; on success the count read before paying is written back plus one.
        if (!MoneyCostService.payCopper(player, cost)) {
            return false;
        }

        data.setUnlockedSlots(unlocked + 1);
        return true;
    }
}
