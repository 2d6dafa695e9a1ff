/*
 * Builds the base-stat ranges an item of a given level would roll from, for display, without
 * rolling anything. For each pool it takes the first range, in list order, whose inclusive
 * item-level bounds contain the level, the same rule BaseStatsRollService uses, and returns an
 * unmodifiable list in pool order.
 */
package quarito.items.roll;

import java.util.ArrayList;
import java.util.List;

import quarito.items.config.ItemsConfigModels;

public final class BaseStatsPreviewRangeService {
    private BaseStatsPreviewRangeService() {}

    public record PreviewRange(
            String stat,
            double min,
            double max,
            boolean roundToInt
    ) {}

    public static List<PreviewRange> buildRanges(
            int itemLevel,
            List<ItemsConfigModels.BaseStatPool> pools
    ) {
        if (pools == null || pools.isEmpty()) return List.of();

        ArrayList<PreviewRange> out = new ArrayList<>();

        for (ItemsConfigModels.BaseStatPool pool : pools) {
            // Pools without a stat name or without a range covering the level are left out, so the
            // result can be shorter than the pool list, or empty.
            if (pool == null || pool.stat() == null || pool.stat().isBlank()) continue;

            ItemsConfigModels.BaseStatRange range = findRangeForLevel(itemLevel, pool.ranges());

            if (range == null) continue;

            // min and max are passed through as configured; reversed bounds are not swapped here,
            // unlike in the roll.
            out.add(new PreviewRange(
                    pool.stat(),
                    range.minValue(),
                    range.maxValue(),
                    pool.roundToInt()
            ));
        }

        return List.copyOf(out);
    }

    /**
     * When ranges overlap the first in list order wins: with 1 to 10 and 10 to 20, level 10 uses 1
     * to 10.
     */
    private static ItemsConfigModels.BaseStatRange findRangeForLevel(
            int itemLevel,
            List<ItemsConfigModels.BaseStatRange> ranges
    ) {
        if (ranges == null || ranges.isEmpty()) return null;

        for (ItemsConfigModels.BaseStatRange r : ranges) {
            if (r == null) continue;

            if (itemLevel >= r.minItemLevel() && itemLevel <= r.maxItemLevel()) {
                return r;
            }
        }

        return null;
    }
}
