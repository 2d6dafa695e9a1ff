package quarito.items.upgrade;

import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_7923;

import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.data.ItemRpgData;
import quarito.items.nbt.ItemRpgNbt;
import quarito.items.roll.ItemBaseTierResolver;

/**
 * Utility helper for two-handed item cost multipliers.
 *
 * Rule:
 * - For two-handed items: cost += 60% (x1.6)
 *
 * Two-handedness is derived, not stored:
 * - first: known item ids (rogues double axes)
 * - then: stored ItemBaseTier id → ItemBaseTier def → itemType
 *   (falls back to re-resolving the tier from the stack)
 *
 * We treat itemType as "two-hand" for the following types:
 * bow, crossbow, spear, double_axe, staff, claymore, great_hammer, glaive, witcher_sword
 */
public final class TwoHandCostHelper {

    private TwoHandCostHelper() {}

    /**
     * Applied with a ceiling, so every positive cost rises by at least 60% and is never rounded
     * down.
     */
    public static final double TWO_HAND_COST_MULTIPLIER = 1.6;

    private static final java.util.Set<String> TWO_HANDED_TYPES = java.util.Set.of(
            "bow",
            "crossbow",
            "spear",
            "double_axe",
            "staff",
            "claymore",
            "great_hammer",
            "glaive",
            "witcher_sword"
    );

    /**
     * Matched against the lowercased registry id, before and independent of any tier config.
     */
    private static final java.util.Set<String> TWO_HANDED_ITEM_IDS = java.util.Set.of(
            "rogues:stone_double_axe",
            "rogues:iron_double_axe",
            "rogues:diamond_double_axe",
            "rogues:netherite_double_axe",
        "rogues:ruby_double_axe"
    );

    public static boolean isTwoHanded(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;

        // Stacks without RPG data are never two-handed, even when their id is listed above.
        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(stack);
        if (dataOpt.isEmpty()) return false;
        return isTwoHanded(stack, dataOpt.get());
    }

    public static boolean isTwoHanded(class_1799 stack, ItemRpgData data) {
        if (stack == null || stack.method_7960() || data == null) return false;

        // 1) Known two-handed item ids
        if (isTwoHandedByItemId(stack)) return true;

        // 2) Stored base tier (itemType comes from config)
        ItemsConfigModels.ItemBaseTierDef tier = ItemsConfigStore.baseTierById(data.baseTierId());

        // 3) Fallback: re-resolve the tier from the stack
        if (tier == null) {
            // Used when the stored baseTierId is not found in the config.
            tier = ItemBaseTierResolver.resolveFor(stack, data.itemLevel());
        }

        if (tier == null || tier.itemType() == null || tier.itemType().isBlank()) return false;
        // Trimming and lowercasing let " Bow " match "bow".
        String itemType = tier.itemType().trim().toLowerCase();
        return TWO_HANDED_TYPES.contains(itemType);
    }

    private static boolean isTwoHandedByItemId(class_1799 stack) {
        String itemId = class_7923.field_41178.method_10221(stack.method_7909()).toString().toLowerCase();
        return TWO_HANDED_ITEM_IDS.contains(itemId);
    }

    public static int scaleIntCost(class_1799 stack, int baseCost) {
        // Zero or negative costs become 0 before any two-hand check.
        if (baseCost <= 0) return 0;
        if (!isTwoHanded(stack)) return baseCost;
        // For example, 13 becomes ceil(20.8) = 21. Results beyond the int range saturate at
        // Integer.MAX_VALUE when cast.
        return (int) Math.ceil(baseCost * TWO_HAND_COST_MULTIPLIER);
    }

    public static long scaleLongCost(class_1799 stack, long baseCost) {
        if (baseCost <= 0L) return 0L;
        if (!isTwoHanded(stack)) return baseCost;
        // The math runs in double, so costs above 2^53 can lose precision before the ceiling.
        return (long) Math.ceil(baseCost * TWO_HAND_COST_MULTIPLIER);
    }
}
