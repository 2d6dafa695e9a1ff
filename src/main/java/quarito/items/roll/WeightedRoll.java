/*
 * Provides static weighted and range rolls, where negative weights count as zero.
 */
package quarito.items.roll;

import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_5819;

public final class WeightedRoll {

    private WeightedRoll() {}

    public static String rollKeyByWeights(Map<String, Double> weights, Random rng) {
        // Missing weights or a non-positive total yield "T1". Keys are scanned in the map's
        // iteration order, and the first key is the fallback.
        if (weights == null || weights.isEmpty()) return "T1";

        double total = 0.0;
        for (double w : weights.values()) total += Math.max(0.0, w);

        if (total <= 0.0) return "T1";

        double r = rng.nextDouble() * total;
        double acc = 0.0;

        for (Map.Entry<String, Double> e : weights.entrySet()) {
            acc += Math.max(0.0, e.getValue());
            if (r < acc) return e.getKey();
        }

        return weights.keySet().iterator().next();
    }

    /**
     * The range is inclusive, so 3..5 returns 3 plus a draw from 0..2. A reversed range returns
     * min.
     */
    public static int rollIntRange(int min, int max, Random rng) {
        if (max < min) return min;
        if (max == min) return min;
        return min + rng.nextInt((max - min) + 1);
    }

    /**
     * The result covers min up to, but not reaching, max.
     */
    public static double rollDoubleRange(double min, double max, Random rng) {
        if (max < min) return min;
        if (max == min) return min;
        return min + rng.nextDouble() * (max - min);
    }

    public interface OffsetWeight {
        int offset();
        int weight();
    }

    public static int rollOffset(
            List<? extends OffsetWeight> dist,
            class_5819 rng
    ) {
        int total = 0;
        for (OffsetWeight e : dist) total += Math.max(0, e.weight());

        // With no positive weight, offset 0 is returned.
        if (total <= 0) return 0;

        int r = rng.method_43048(total);
        int acc = 0;
        for (OffsetWeight e : dist) {
            acc += Math.max(0, e.weight());
            if (r < acc) return e.offset();
        }

        return 0;
    }
}
