/*
 * Counts and removes upgrade cost materials from a server player's inventories: the player's
 * normal inventory first, then the unlocked slots of an extended inventory. Each cost entry names
 * an item by registry id and gives a count. When a target item level above zero is given, only
 * stacks that UpgradeMaterialNbt allows for that level are counted or taken. The plain methods
 * pass -1, which turns that check off. Paying does not check first or report a shortfall, so
 * callers run canPay before pay.
 */
package quarito.items.upgrade;

import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import quarito.inventory.ExtendedInventoryData;
import quarito.inventory.ExtendedInventoryService;
import quarito.items.config.ItemsConfigModels;
import quarito.items.nbt.UpgradeMaterialNbt;

public final class InventoryCostService {

    private InventoryCostService() {}

    public static boolean canPay(class_3222 player, List<ItemsConfigModels.ItemCost> cost) {
        return canPayForItemLevel(player, cost, -1);
    }

    public static void pay(class_3222 player, List<ItemsConfigModels.ItemCost> cost) {
        payForItemLevel(player, cost, -1);
    }

    public static boolean canPayForItemLevel(class_3222 player, List<ItemsConfigModels.ItemCost> cost, int targetItemLevel) {
        // Null or empty costs are payable before the player is checked, so a null player with no
        // cost still returns true.
        if (cost == null || cost.isEmpty()) return true;
        if (player == null) return false;

        for (ItemsConfigModels.ItemCost c : cost) {
            // Null entries and entries with zero or negative counts are skipped and never block
            // payment.
            if (c == null || c.count() <= 0) continue;
            if (!hasItemIdForItemLevel(player, c.item(), c.count(), targetItemLevel)) return false;
        }
        return true;
    }

    public static void payForItemLevel(class_3222 player, List<ItemsConfigModels.ItemCost> cost, int targetItemLevel) {
        if (cost == null || cost.isEmpty()) return;
        if (player == null) return;

        for (ItemsConfigModels.ItemCost c : cost) {
            if (c == null || c.count() <= 0) continue;
            // Entries are taken in list order; an id that does not resolve to an item removes
            // nothing.
            removeItemIdForItemLevel(player, c.item(), c.count(), targetItemLevel);
        }
    }

    public static boolean hasItemId(class_3222 player, String itemId, int count) {
        return hasItemIdForItemLevel(player, itemId, count, -1);
    }

    public static void removeItemId(class_3222 player, String itemId, int count) {
        removeItemIdForItemLevel(player, itemId, count, -1);
    }

    public static int countItemId(class_3222 player, String itemId) {
        return countItemIdForItemLevel(player, itemId, -1);
    }

    public static boolean hasItemIdForItemLevel(class_3222 player, String itemId, int count, int targetItemLevel) {
        // A count of zero or less is satisfied without looking at the inventory.
        if (count <= 0) return true;
        return countItemIdForItemLevel(player, itemId, targetItemLevel) >= count;
    }

    public static void removeItemIdForItemLevel(class_3222 player, String itemId, int count, int targetItemLevel) {
        if (count <= 0) return;

        class_1792 item = itemOf(itemId);
        if (item == null) return;

        removeItemForItemLevel(player, item, count, targetItemLevel);
    }

    public static int countItemIdForItemLevel(class_3222 player, String itemId, int targetItemLevel) {
        class_1792 item = itemOf(itemId);
        if (item == null) return 0;
        return countItemForItemLevel(player, item, targetItemLevel);
    }

    /**
     * Null, blank, unparseable or unregistered ids all give null, which the callers treat as a
     * count of zero or as nothing to remove.
     */
    private static class_1792 itemOf(String id) {
        if (id == null || id.isBlank()) return null;

        class_2960 key;
        try {
            key = class_2960.method_60654(id);
        } catch (Exception e) {
            return null;
        }

        // Checking that the registry contains the key before get means only registered ids produce
        // an item.
        if (!class_7923.field_41178.method_10250(key)) return null;
        return class_7923.field_41178.method_10223(key);
    }

    private static int countItemForItemLevel(class_3222 player, class_1792 item, int targetItemLevel) {
        if (player == null || item == null) return 0;

        int total = 0;

        // Both inventories are summed; for example, 6 matching items in the normal inventory and 4
        // in unlocked extended slots count as 10.
        total += countInVanilla(player, item, targetItemLevel);
        total += countInExtended(player, item, targetItemLevel);

        return total;
    }

    private static int countInVanilla(class_3222 player, class_1792 item, int targetItemLevel) {
        int total = 0;
        class_1661 inv = player.method_31548();

        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 st = inv.method_5438(i);
            if (!isUsableMaterialStack(st, item, targetItemLevel)) continue;
            total += st.method_7947();
        }

        return total;
    }

    private static int countInExtended(class_3222 player, class_1792 item, int targetItemLevel) {
        int total = 0;

        ExtendedInventoryData extended = ExtendedInventoryService.get(player);
        if (extended == null) return 0;

        for (int i = 0; i < extended.method_5439(); i++) {
            // Locked extended slots are skipped here and in removal alike, so payment never draws
            // on stock that counting ignored.
            if (!extended.isUnlocked(i)) continue;

            class_1799 st = extended.method_5438(i);
            if (!isUsableMaterialStack(st, item, targetItemLevel)) continue;

            total += st.method_7947();
        }

        return total;
    }

    private static void removeItemForItemLevel(class_3222 player, class_1792 item, int amount, int targetItemLevel) {
        if (player == null || item == null || amount <= 0) return;

        int left = amount;

        // The normal inventory is drained first; for a cost of 10 with 6 there, 4 are then taken
        // from the extended inventory.
        left = removeFromVanilla(player, item, left, targetItemLevel);
        if (left <= 0) return;

        removeFromExtended(player, item, left, targetItemLevel);
    }

    private static int removeFromVanilla(class_3222 player, class_1792 item, int amount, int targetItemLevel) {
        int left = amount;
        class_1661 inv = player.method_31548();

        // The loop stops as soon as nothing is left to take, and each take is capped by the
        // stack's count.
        for (int i = 0; i < inv.method_5439() && left > 0; i++) {
            class_1799 st = inv.method_5438(i);
            if (!isUsableMaterialStack(st, item, targetItemLevel)) continue;

            int take = Math.min(left, st.method_7947());
            st.method_7934(take);
            left -= take;
        }

        // The inventory is marked changed even when no stack matched.
        inv.method_5431();
        return left;
    }

    private static void removeFromExtended(class_3222 player, class_1792 item, int amount, int targetItemLevel) {
        int left = amount;

        ExtendedInventoryData extended = ExtendedInventoryService.get(player);
        if (extended == null) return;

        for (int i = 0; i < extended.method_5439() && left > 0; i++) {
            if (!extended.isUnlocked(i)) continue;

            class_1799 st = extended.method_5438(i);
            if (!isUsableMaterialStack(st, item, targetItemLevel)) continue;

            int take = Math.min(left, st.method_7947());
            st.method_7934(take);
            left -= take;

            // Emptied extended slots are set back to the shared empty stack.
            if (st.method_7960()) {
                extended.method_5447(i, class_1799.field_8037);
            }
        }

        extended.method_5431();
    }

    private static boolean isUsableMaterialStack(class_1799 stack, class_1792 item, int targetItemLevel) {
        if (stack == null || stack.method_7960()) return false;
        if (!stack.method_31574(item)) return false;
        // A target level of zero or less skips the material NBT check, which is how the -1 passed
        // by the plain methods accepts any stack of the item.
        if (targetItemLevel <= 0) return true;

        return UpgradeMaterialNbt.canUseOn(stack, targetItemLevel);
    }
}
