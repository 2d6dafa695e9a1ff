/*
 * Rolls a gem's tier and its single stat from the gems config. rollGem picks a base tier index by
 * configured weights, or by built-in defaults. Rarity, level and vigor can each shift that index
 * upward by chance, and the result is clamped to the allowed range. It then picks one weighted
 * stat entry from that tier's pool and draws a value between the entry's bounds. rollGemOfTier
 * skips the tier roll. A missing config, pool or usable entry yields a roll with the tier and an
 * empty stat list.
 */
package quarito.items.gems;

import java.util.List;
import java.util.Map;

import net.minecraft.class_5819;

import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.nbt.GemNbt;
import quarito.mob.MobRarity;

public final class GemRollService {
    private GemRollService() {
    }

    public static GemNbt.GemRoll rollGem(int mobLevel, byte mobRarity, double averageVigor, class_5819 rng) {
        ItemsConfigModels.GemsConfig cfg = ItemsConfigStore.gems();
        if (cfg == null) {
            // With no config, the result is tier G1 with no stats, and no random draw is made.
            return new GemNbt.GemRoll("G1", List.of());
        }

        String tier = rollTier(cfg, mobLevel, mobRarity, averageVigor, rng);

        var statEntry = pickStatEntry(cfg, tier, rng);
        if (statEntry == null) {
            return new GemNbt.GemRoll(tier, List.of());
        }

        double min = statEntry.min();
        double max = statEntry.max();
        // Swaps reversed bounds so a misordered entry still yields a value in range.
        if (max < min) {
            double tmp = min;
            min = max;
            max = tmp;
        }

        // Uniform in [min, max). With min 2, max 6 and a draw of 0.25 the value is 3.0; equal
        // bounds skip the draw.
        double value = (min == max) ? min : (min + (rng.method_43058() * (max - min)));
        GemNbt.GemStat stat = new GemNbt.GemStat(statEntry.stat(), value);
        return new GemNbt.GemRoll(tier, List.of(stat));
    }

    /**
     * Weighted pick that skips null entries and treats negative weights as zero. With weights 3
     * and 1, r is 0..3: r below 3 picks the first entry, and r of 3 picks the second.
     */
    private static ItemsConfigModels.GemsConfig.GemStatPoolEntry pickStatEntry(ItemsConfigModels.GemsConfig cfg, String tier, class_5819 rng) {
        if (cfg.statPools() == null || cfg.statPools().isEmpty()) {
            return null;
        }
        List<ItemsConfigModels.GemsConfig.GemStatPoolEntry> entries = cfg.statPools().get(tier);
        if (entries == null || entries.isEmpty()) {
            return null;
        }

        int total = 0;
        for (ItemsConfigModels.GemsConfig.GemStatPoolEntry entry : entries) {
            if (entry == null) {
                continue;
            }
            total += Math.max(0, entry.weight());
        }
        // When no entry has positive weight, the first entry with a non-blank stat name is
        // returned without drawing.
        if (total <= 0) {
            // Fallback to the first usable stat entry if weights are wrong.
            for (ItemsConfigModels.GemsConfig.GemStatPoolEntry entry : entries) {
                if (entry != null && entry.stat() != null && !entry.stat().isBlank()) {
                    return entry;
                }
            }
            return null;
        }

        int r = rng.method_43048(total);
        int acc = 0;
        for (ItemsConfigModels.GemsConfig.GemStatPoolEntry entry : entries) {
            if (entry == null) {
                continue;
            }
            acc += Math.max(0, entry.weight());
            if (r < acc) {
                return entry;
            }
        }
        // Not reached when total is positive, because acc ends equal to total and r is below it.
        return null;
    }

    private static String rollTier(ItemsConfigModels.GemsConfig cfg, int mobLevel, byte mobRarity, double averageVigor, class_5819 rng) {
        // Without configured tiers, five default names are used, in ascending order.
        List<String> tiers = (cfg.tiers() == null || cfg.tiers().isEmpty()) ? List.of("G1", "G2", "G3", "G4", "G5") : cfg.tiers();

        int baseIndex = rollTierIndexByWeights(tiers, cfg.tierWeights(), rng);

        int shift = 0;
        ItemsConfigModels.GemsConfig.TierBias tb = cfg.tierBias();
        if (tb != null && tb.mobRarityBias() != null) {
            String key = MobRarity.toKey(mobRarity);
            ItemsConfigModels.GemsConfig.MobBiasDef mb = tb.mobRarityBias().get(key);
            // Each of maxShift independent tries adds one. With maxShift 2 and chance 0.5, the
            // shift is 0, 1 or 2 with odds of 25%, 50% and 25%.
            if (mb != null && mb.maxShift() > 0 && mb.shiftChancePerStep() > 0) {
                for (int i = 0; i < mb.maxShift(); i++) {
                    if (rng.method_43058() < mb.shiftChancePerStep()) {
                        shift += 1;
                    }
                }
            }
        }

        if (tb != null && tb.levelBias() != null) {
            ItemsConfigModels.GemsConfig.LevelBiasDef lb = tb.levelBias();
            if (lb.enabled() && lb.everyLevels() > 0 && lb.maxShift() > 0) {
                int steps = Math.max(0, mobLevel / lb.everyLevels());
                // Level steps are capped by maxShift: level 45 with everyLevels 10 gives 4 steps,
                // and maxShift 3 leaves 3 tries.
                int rolls = Math.min(lb.maxShift(), steps);
                for (int i = 0; i < rolls; i++) {
                    if (rng.method_43058() < lb.shiftChancePerStep()) {
                        shift += 1;
                    }
                }
            }
        }

        // Higher Vigor slightly improves roll quality.
        shift += rollVigorShift(averageVigor, rng);

        int min = 0;
        int max = tiers.size() - 1;
        // A clamp map can narrow the range by index; maxIndex is always capped to the last tier.
        if (tb != null && tb.clamp() != null) {
            min = tb.clamp().getOrDefault("minIndex", 0);
            max = Math.min(tb.clamp().getOrDefault("maxIndex", tiers.size() - 1), tiers.size() - 1);
        }

        // With five tiers, base index 1 plus shift 5 is clamped to 4, so the last tier is chosen.
        int finalIndex = clamp(baseIndex + shift, min, max);
        return tiers.get(finalIndex);
    }

    /**
     * Weights are looked up by tier name; tiers absent from the map weigh zero. If every weight is
     * zero, the default weights are used.
     */
    private static int rollTierIndexByWeights(List<String> tiers, Map<String, Integer> weights, class_5819 rng) {
        if (weights == null || weights.isEmpty()) {
            return rollDefaultTierIndex(tiers, rng);
        }

        int total = 0;
        for (String tier : tiers) {
            int w = Math.max(0, weights.getOrDefault(tier, 0));
            total += w;
        }
        if (total <= 0) {
            return rollDefaultTierIndex(tiers, rng);
        }

        int r = rng.method_43048(total);
        int acc = 0;
        for (int i = 0; i < tiers.size(); i++) {
            String tier = tiers.get(i);
            acc += Math.max(0, weights.getOrDefault(tier, 0));
            if (r < acc) {
                return i;
            }
        }
        return 0;
    }

    private static int rollDefaultTierIndex(List<String> tiers, class_5819 rng) {
        // The first five indices get these weights and any further tier gets 1. With five tiers
        // the total is 10000, so index 0 wins when r is below 8500, which is 85%.
        int[] defaultWeights = new int[] {8500, 1200, 250, 45, 5};
        int total = 0;
        for (int i = 0; i < tiers.size(); i++) {
            int w = (i < defaultWeights.length) ? defaultWeights[i] : 1;
            total += Math.max(0, w);
        }
        int r = rng.method_43048(total);
        int acc = 0;
        for (int i = 0; i < tiers.size(); i++) {
            int w = (i < defaultWeights.length) ? defaultWeights[i] : 1;
            acc += Math.max(0, w);
            if (r < acc) {
                return i;
            }
        }
        return 0;
    }

    private static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        return Math.min(value, max);
    }

    private static int rollVigorShift(double averageVigor, class_5819 rng) {
        double vigor = Math.max(0.0, Math.min(100.0, averageVigor));
        // Vigor 40 gives 2%; vigor outside 0..100 is clamped first.
        double chance = 0.05 * (vigor / 100.0); // up to 5% to shift one tier
        return (rng.method_43058() < chance) ? 1 : 0;
    }

    /**
     * The tier is not checked against the tier list. A tier with no stat pool comes back with no
     * stats.
     */
    public static GemNbt.GemRoll rollGemOfTier(String tier, class_5819 rng) {
        ItemsConfigModels.GemsConfig cfg = ItemsConfigStore.gems();
        if (cfg == null) {
            return new GemNbt.GemRoll(tier, List.of());
        }

        var statEntry = pickStatEntry(cfg, tier, rng);
        if (statEntry == null) {
            return new GemNbt.GemRoll(tier, List.of());
        }

        double min = statEntry.min();
        double max = statEntry.max();
        if (max < min) {
            double tmp = min;
            min = max;
            max = tmp;
        }
        double value = (min == max) ? min : (min + (rng.method_43058() * (max - min)));
        return new GemNbt.GemRoll(tier, List.of(new GemNbt.GemStat(statEntry.stat(), value)));
    }
}
