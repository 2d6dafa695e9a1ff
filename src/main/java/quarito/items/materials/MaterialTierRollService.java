/*
 * Chooses a tier name for a dropped item. Listed item ids always get a fixed tier. Otherwise the
 * mob level selects a weight table, and a weighted random draw over that table picks the tier.
 * weightsForLevel is public and returns an insertion-ordered map, and roll depends on that order
 * for its cumulative ranges.
 */
package quarito.items.materials;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_5819;

public final class MaterialTierRollService {
    private MaterialTierRollService() {
    }

    public static String rollTier(int mobLevel, String itemId, class_5819 rng) {
        String forced = forcedTier(itemId);
        if (forced != null) {
            return forced;
        }
        Map<String, Double> weights = weightsForLevel(mobLevel);
        return roll(weights, rng);
    }

    /**
     * Levels below 1 count as 1. The bands are <=15, <=30, <=50, <=70, <=90 and above, and each
     * band adds one higher tier. In every band the weights sum to 100.
     */
    public static Map<String, Double> weightsForLevel(int mobLevel) {
        int lvl = Math.max(1, mobLevel);
        LinkedHashMap<String, Double> w = new LinkedHashMap<>();
        if (lvl <= 15) {
            w.put("normal", 100.0);
            return w;
        }
        if (lvl <= 30) {
            w.put("normal", 75.0);
            w.put("magic", 25.0);
            return w;
        }
        if (lvl <= 50) {
            w.put("normal", 55.0);
            w.put("magic", 32.0);
            w.put("rare", 13.0);
            return w;
        }
        if (lvl <= 70) {
            w.put("normal", 35.0);
            w.put("magic", 35.0);
            w.put("rare", 22.0);
            w.put("epic", 8.0);
            return w;
        }
        if (lvl <= 90) {
            w.put("normal", 20.0);
            w.put("magic", 30.0);
            w.put("rare", 27.0);
            w.put("epic", 16.0);
            w.put("legendary", 7.0);
            return w;
        }
        w.put("normal", 10.0);
        w.put("magic", 22.0);
        w.put("rare", 28.0);
        w.put("epic", 22.0);
        w.put("legendary", 13.0);
        w.put("unique", 5.0);
        return w;
    }

    /**
     * Forced tiers skip the mob-level weights and the random draw entirely.
     */
    private static String forcedTier(String itemId) {
        if ("quarito:socket_attempt_restorer".equals(itemId)) {
            return "unique";
        }
        if ("quarito:xp_bonus_potion".equals(itemId)) {
            return "rare";
        }
        if ("quarito:base_stats_reset_potion".equals(itemId)) {
            return "legendary";
        }
        return null;
    }

    /**
     * Walks the entries and adds up each weight, counting negatives as 0, then returns the first
     * entry whose running sum exceeds r. Example for level 20: if the random value is 0.8, r = 80,
     * so normal (acc 75) fails and magic (acc 100) is chosen. A non-positive total, or no entry
     * chosen, yields "normal".
     */
    private static String roll(Map<String, Double> weights, class_5819 rng) {
        double total = 0.0;
        for (double v : weights.values()) {
            total += Math.max(0.0, v);
        }
        if (total <= 0.0) {
            return "normal";
        }
        double r = rng.method_43058() * total;
        double acc = 0.0;
        for (Map.Entry<String, Double> e : weights.entrySet()) {
            acc += Math.max(0.0, e.getValue());
            if (r < acc) {
                return e.getKey();
            }
        }
        return "normal";
    }
}
