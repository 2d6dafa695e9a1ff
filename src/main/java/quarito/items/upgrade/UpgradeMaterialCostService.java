/*
 * Counts and removes upgrade materials in a player's inventory, counting only stacks whose item id
 * matches exactly and that UpgradeMaterialNbt allows for the target item level. removeUsable
 * checks the full amount with hasUsable before taking anything. It also maps item levels to six
 * named tiers and their index numbers.
 */
package quarito.items.upgrade;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import quarito.items.nbt.UpgradeMaterialNbt;

/**
 * Resolves item-based upgrade material costs from player inventory.
 * Uses UpgradeMaterialNbt to check whether a stack can be used on the target item level.
 */
public final class UpgradeMaterialCostService {

    private UpgradeMaterialCostService() {}

    public static int countUsable(class_3222 player, String itemId, int targetItemLevel) {
        if (player == null || itemId == null || itemId.isBlank()) return 0;

        int total = 0;
        // Scans every inventory slot in index order and adds up the whole size of each stack that
        // qualifies.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (!matches(stack, itemId)) continue;
            if (!UpgradeMaterialNbt.canUseOn(stack, targetItemLevel)) continue;
            total += stack.method_7947();
        }
        return total;
    }

    public static boolean hasUsable(class_3222 player, String itemId, int count, int targetItemLevel) {
        // A zero or negative count needs no materials.
        if (count <= 0) return true;
        return countUsable(player, itemId, targetItemLevel) >= count;
    }

    public static boolean removeUsable(class_3222 player, String itemId, int count, int targetItemLevel) {
        if (player == null) return false;
        if (count <= 0) return true;
        // Because of this pre-check, stacks are only reduced once the whole amount is known to be
        // present.
        if (!hasUsable(player, itemId, count, targetItemLevel)) return false;

        int left = count;
        for (int i = 0; i < player.method_31548().method_5439() && left > 0; i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (!matches(stack, itemId)) continue;
            if (!UpgradeMaterialNbt.canUseOn(stack, targetItemLevel)) continue;

            // Takes from the earliest matching slots first, emptying each one before moving on to
            // the next.
            int take = Math.min(left, stack.method_7947());
            stack.method_7934(take);
            left -= take;
        }
        player.method_31548().method_5431();
        return left <= 0;
    }

    private static boolean matches(class_1799 stack, String itemId) {
        if (stack == null || stack.method_7960()) return false;
        // The comparison is case-sensitive against the registry id string.
        return itemId.equals(class_7923.field_41178.method_10221(stack.method_7909()).toString());
    }

    /**
     * The mapped tier names are all of the ones requiredTierName can return, so the result is 1 to
     * 6; for example, level 45 is "rare" and gives 3.
     */
    public static int requiredTierIndex(int itemLevel) {
        String tier = requiredTierName(itemLevel);
        return switch (tier) {
            case "normal" -> 1;
            case "magic" -> 2;
            case "rare" -> 3;
            case "epic" -> 4;
            case "legendary" -> 5;
            case "unique" -> 6;
            default -> 0;
        };
    }

    public static String tierNameFromIndex(int tier) {
        return switch (tier) {
            case 1 -> "normal";
            case 2 -> "magic";
            case 3 -> "rare";
            case 4 -> "epic";
            case 5 -> "legendary";
            case 6 -> "unique";
            // Indexes outside 1 to 6 fall back to "normal".
            default -> "normal";
        };
    }

    private static String requiredTierName(int itemLevel) {
        // Levels below 1 are treated as 1. The upper bounds are inclusive: 15 is "normal" and 16
        // is "magic", and anything above 90 is "unique".
        int lvl = Math.max(1, itemLevel);
        if (lvl <= 15) return "normal";
        if (lvl <= 30) return "magic";
        if (lvl <= 50) return "rare";
        if (lvl <= 70) return "epic";
        if (lvl <= 90) return "legendary";
        return "unique";
    }
}
