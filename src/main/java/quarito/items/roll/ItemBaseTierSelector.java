/*
 * Chooses a base tier from a given list by item level alone, without looking at any item.
 * pickByIlvl is deterministic and takes the narrowest range containing the level, while
 * pickRandomByIlvl picks uniformly among every containing range. Both fall back to the tier
 * nearest the level when none contains it, and both skip null entries.
 */
package quarito.items.roll;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_5819;

import quarito.items.config.ItemsConfigModels;

public final class ItemBaseTierSelector {
    private ItemBaseTierSelector() {}

    public static ItemsConfigModels.ItemBaseTierDef pickByIlvl(
            List<ItemsConfigModels.ItemBaseTierDef> tiers,
            int ilvl
    ) {
        if (tiers == null || tiers.isEmpty()) return null;

        // Same narrowest-containing rule as ItemBaseTierResolver, applied to every tier in the
        // list rather than to one item's tiers.
        ItemsConfigModels.ItemBaseTierDef exact = tiers.stream()
                .filter(t -> t != null)
                .filter(t -> ilvl >= t.minItemLevel() && ilvl <= t.maxItemLevel())
                .min(Comparator.comparingInt(t -> (t.maxItemLevel() - t.minItemLevel())))
                .orElse(null);

        if (exact != null) return exact;

        return tiers.stream()
                .filter(t -> t != null)
                .min(Comparator.comparingInt(t -> distanceToRange(ilvl, t.minItemLevel(), t.maxItemLevel())))
                .orElse(null);
    }

    public static ItemsConfigModels.ItemBaseTierDef pickRandomByIlvl(
            List<ItemsConfigModels.ItemBaseTierDef> tiers,
            int ilvl,
            class_5819 rng
    ) {
        // A null rng returns null even when tiers would match.
        if (tiers == null || tiers.isEmpty() || rng == null) return null;

        List<ItemsConfigModels.ItemBaseTierDef> candidates = tiers.stream()
                .filter(t -> t != null)
                .filter(t -> ilvl >= t.minItemLevel() && ilvl <= t.maxItemLevel())
                .toList();

        // Each containing tier has the same chance regardless of width: with two tiers covering
        // level 30, each is returned half the time.
        if (!candidates.isEmpty()) {
            return candidates.get(rng.method_43048(candidates.size()));
        }

        // The fallback is deterministic and takes no random draw.
        return tiers.stream()
                .filter(t -> t != null)
                .min(Comparator.comparingInt(t -> distanceToRange(ilvl, t.minItemLevel(), t.maxItemLevel())))
                .orElse(null);
    }

    private static int distanceToRange(int v, int min, int max) {
        if (v < min) return min - v;
        if (v > max) return v - max;
        return 0;
    }
}
