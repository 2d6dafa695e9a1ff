/*
 * Picks the base tier definition for an item stack at an item level, matching on the item's
 * registry id. Among that item's tiers whose inclusive level range contains the level, the
 * narrowest wins. If none contains it, the tier whose range lies nearest the level is used, so a
 * tier is found whenever some tier names the item.
 */
package quarito.items.roll;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_7923;

import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;

public final class ItemBaseTierResolver {
    private ItemBaseTierResolver() {}

    public static ItemsConfigModels.ItemBaseTierDef resolveFor(class_1799 stack, int ilvl) {
        if (stack == null || stack.method_7960()) return null;

        List<ItemsConfigModels.ItemBaseTierDef> tiers = ItemsConfigStore.baseTiers();
        if (tiers == null || tiers.isEmpty()) return null;

        // Registry id as a string, compared exactly against each tier's baseItem.
        String itemId = class_7923.field_41178.method_10221(stack.method_7909()).toString();

        // Overlaps go to the narrowest range: with ranges 1 to 50 and 20 to 30, level 25 picks 20
        // to 30.
        ItemsConfigModels.ItemBaseTierDef exact = tiers.stream()
                .filter(t -> t != null)
                .filter(t -> itemId.equals(t.baseItem()))
                .filter(t -> ilvl >= t.minItemLevel() && ilvl <= t.maxItemLevel())
                .min(Comparator.comparingInt(t -> t.maxItemLevel() - t.minItemLevel()))
                .orElse(null);

        if (exact != null) return exact;

        return tiers.stream()
                .filter(t -> t != null)
                .filter(t -> itemId.equals(t.baseItem()))
                .min(Comparator.comparingInt(t -> distanceToRange(ilvl, t.minItemLevel(), t.maxItemLevel())))
                .orElse(null);
    }

    /**
     * Distance from a level to an inclusive range, 0 inside it: level 5 to 10..20 is 5, and level
     * 25 to 10..20 is also 5.
     */
    private static int distanceToRange(int v, int min, int max) {
        if (v < min) return min - v;
        if (v > max) return v - max;
        return 0;
    }
}
