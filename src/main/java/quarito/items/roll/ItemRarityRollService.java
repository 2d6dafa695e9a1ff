/*
 * Rolls an item rarity name from a configured ordered list. A weighted draw picks a base index,
 * then mob-rarity, mob-level and average-vigor biases each add chance-based steps toward later
 * entries, and the sum is clamped to a configured index window. A null config or an empty order
 * yields "common".
 */
package quarito.items.roll;

import java.util.List;
import java.util.Map;
import java.util.Random;

import quarito.items.config.ItemsConfigModels;

public final class ItemRarityRollService {

    private ItemRarityRollService() {}

    public static String rollItemRarity(
            ItemsConfigModels.ItemRarityDropConfig cfg,
            int mobLevel,
            String mobRarity,
            double averageVigor,
            Random rng
    ) {
        if (cfg == null) return "common";

        List<String> order = cfg.itemRaritiesOrder();
        if (order == null || order.isEmpty()) return "common";

        // Base index from the configured base weights
        int baseIndex = rollIndexByWeights(order, cfg.baseWeights(), rng);

        int shift = 0;

        // Mob rarity bias (only shifts when maxShift > 0 and chance > 0)
        ItemsConfigModels.MobBiasDef mobBias = (cfg.mobRarityBias() == null)
                ? null
                : cfg.mobRarityBias().get(mobRarity);

        // The mob's entry is looked up by mobRarity. maxShift independent rolls each add one step
        // at shiftChancePerStep, so maxShift 3 at 0.5 adds 0 to 3 steps.
        if (mobBias != null && mobBias.maxShift() > 0 && mobBias.shiftChancePerStep() > 0) {
            int rolls = Math.max(0, mobBias.maxShift());
            for (int i = 0; i < rolls; i++) {
                if (rng.nextDouble() < mobBias.shiftChancePerStep()) shift++;
            }
        }

        // Level bias
        ItemsConfigModels.LevelBias lb = cfg.levelBias();
        if (lb != null && lb.enabled() && lb.everyLevels() > 0 && lb.maxShift() > 0) {
            // The everyLevels > 0 check guards this division. Level 47 with everyLevels 10 gives 4
            // steps, and maxShift 2 then caps it at 2 rolls.
            int steps = Math.max(0, mobLevel / lb.everyLevels());
            int maxPossible = Math.min(lb.maxShift(), steps);
            for (int i = 0; i < maxPossible; i++) {
                if (rng.nextDouble() < lb.shiftChancePerStep()) shift++;
            }
        }

        // Vigor bias (at most +1)
        shift += rollVigorShift(averageVigor, rng);

        // Clamp
        int min = 0;
        int max = order.size() - 1;

        // The "minIndex" and "maxIndex" keys override the window, but the upper bound is still
        // capped at order's last index.
        if (cfg.clamp() != null) {
            min = cfg.clamp().getOrDefault("minIndex", 0);
            max = cfg.clamp().getOrDefault("maxIndex", order.size() - 1);
        }

        int finalIndex = clamp(baseIndex + shift, min, Math.min(max, order.size() - 1));
        return order.get(finalIndex);
    }

    /**
     * Weights are read in order's sequence, with missing or negative ones counted as 0. For common
     * 60, uncommon 30, rare 10, a draw of 75 passes acc 60, stops at 90 and returns index 1.
     */
    private static int rollIndexByWeights(List<String> order, Map<String, Integer> weights, Random rng) {
        int total = 0;
        for (String key : order) total += Math.max(0, weights.getOrDefault(key, 0));
        if (total <= 0) return 0;

        int r = rng.nextInt(total);
        int acc = 0;
        for (int i = 0; i < order.size(); i++) {
            String key = order.get(i);
            int w = Math.max(0, weights.getOrDefault(key, 0));
            acc += w;
            if (r < acc) return i;
        }
        return 0;
    }

    private static int clamp(int v, int min, int max) {
        if (v < min) return min;
        return Math.min(v, max);
    }

    private static int rollVigorShift(double averageVigor, Random rng) {
        double vigor = Math.max(0.0, Math.min(100.0, averageVigor));
        // Vigor is clamped to 0..100 and scales the chance linearly, so vigor 50 gives 0.04.
        double chance = 0.08 * (vigor / 100.0); // max 8% at 100 vigor
        return rng.nextDouble() < chance ? 1 : 0;
    }
}
