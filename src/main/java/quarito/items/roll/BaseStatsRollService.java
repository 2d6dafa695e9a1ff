/*
 * Rolls an item's base stat lines at a given item level from the configured stat pools. Each valid
 * pool adds at most one line, from the first range containing the level, as a uniform value
 * between its bounds with optional rounding. The result wraps an unmodifiable list in pool order.
 */
package quarito.items.roll;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_5819;

import quarito.items.config.ItemsConfigModels;
import quarito.items.data.ItemRpgData;

public final class BaseStatsRollService {
    private BaseStatsRollService() {}

    public static ItemRpgData.BaseStats roll(
            int ilvl,
            List<ItemsConfigModels.BaseStatPool> pools,
            class_5819 rng
    ) {
        // Missing pools give empty base stats rather than null.
        if (pools == null || pools.isEmpty()) {
            return new ItemRpgData.BaseStats(List.of());
        }

        ArrayList<ItemRpgData.BaseStats.BaseStatLine> rolled = new ArrayList<>();

        for (ItemsConfigModels.BaseStatPool pool : pools) {
            if (pool == null || pool.stat() == null || pool.stat().isBlank()) continue;

            ItemsConfigModels.BaseStatRange range = findRange(ilvl, pool.ranges());
            if (range == null) continue;

            double value = roll(range.minValue(), range.maxValue(), rng);
            // Math.round yields a whole number stored back as a double, so 7.5 becomes 8.0.
            if (pool.roundToInt()) value = Math.round(value);

            rolled.add(new ItemRpgData.BaseStats.BaseStatLine(pool.stat(), value));
        }

        return new ItemRpgData.BaseStats(List.copyOf(rolled));
    }

    private static ItemsConfigModels.BaseStatRange findRange(int ilvl, List<ItemsConfigModels.BaseStatRange> ranges) {
        if (ranges == null || ranges.isEmpty()) return null;

        for (ItemsConfigModels.BaseStatRange r : ranges) {
            if (r == null) continue;
            if (ilvl < r.minItemLevel() || ilvl > r.maxItemLevel()) continue;
            return r;
        }

        return null;
    }

    /**
     * A null rng returns the first bound as given, before any swap. Otherwise reversed bounds are
     * swapped, so bounds 10 and 5 roll within 5 to 10.
     */
    private static double roll(double min, double max, class_5819 rng) {
        if (rng == null) return min;
        if (max < min) {
            double tmp = min;
            min = max;
            max = tmp;
        }
        if (max == min) return min;

        return min + (max - min) * rng.method_43058();
    }
}
