/*
 * Holds, in one static counter shared by the whole client, how many extended slots are unlocked.
 * The counter is clamped to 0..ExtendedInventoryData.TOTAL_SIZE (0..54).
 */
package quarito.inventory;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ClientExtendedInventoryState {
    private static int unlockedSlots = 0;

    private ClientExtendedInventoryState() {
    }

    public static int getUnlockedSlots() {
        return unlockedSlots;
    }

    public static void setUnlockedSlots(int value) {
        // Clamp example: 60 stores 54, and -3 stores 0.
        unlockedSlots = Math.max(0, Math.min(ExtendedInventoryData.TOTAL_SIZE, value));
    }

    /**
     * Unlocking grows from index 0 upward, so a slot counts as unlocked exactly when its index is
     * below the count.
     */
    public static boolean isUnlocked(int realSlot) {
        return realSlot >= 0 && realSlot < unlockedSlots;
    }

    public static boolean canUnlockMore() {
        return unlockedSlots < ExtendedInventoryData.TOTAL_SIZE;
    }

    public static void reset() {
        unlockedSlots = 0;
    }
}
