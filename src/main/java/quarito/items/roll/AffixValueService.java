/*
 * Turns an affix pool's per-tier base range into the range for an item-level step, rolls values
 * inside it, and maps a value from one range to the same relative position in another. Ranges and
 * growth rates are picked by the tier names T1 to T5; any other tier yields no range. rollValue
 * and callers of remapByPercentile rely on resolveRangeFor for the ranges.
 */
package quarito.items.roll;

import net.minecraft.class_5819;

import quarito.items.config.ItemsConfigModels;

public final class AffixValueService {
    private AffixValueService() {}

    public record ResolvedRange(double min, double max, boolean roundToInt) {}

    public static ResolvedRange resolveRangeFor(
            ItemsConfigModels.AffixPoolDef affixDef,
            String tier,
            int stepIndex
    ) {
        // Null means no usable range: missing definition, blank tier, or a tier with no configured
        // range; rollValue then returns 0.
        if (affixDef == null || tier == null || tier.isBlank()) return null;

        ItemsConfigModels.AffixTierRange baseRange = pickTierRange(affixDef, tier);

        if (baseRange == null) return null;

        double growthPct = pickGrowthPct(affixDef, tier);

        // The tier range grows geometrically with each item level step
        int safeStep = Math.max(0, stepIndex);
        // Growth 0.10 at step 3 gives 1.1^3 ≈ 1.331, so a base range of 10 to 20 becomes about
        // 13.31 to 26.62; a negative step counts as step 0, multiplier 1.
        double mult = Math.pow(1.0 + growthPct, safeStep);

        double min = baseRange.min() * mult;
        double max = baseRange.max() * mult;

        // Growth is never negative, so the multiplier is at least 1 and this swap only matters
        // when the configured base range is reversed.
        if (max < min) {
            double t = min;
            min = max;
            max = t;
        }

        return new ResolvedRange(min, max, affixDef.roundToInt());
    }

    public static double rollValue(
            ItemsConfigModels.AffixPoolDef affixDef,
            String tier,
            int stepIndex,
            class_5819 rng
    ) {
        if (affixDef == null || rng == null) return 0.0;

        ResolvedRange range = resolveRangeFor(affixDef, tier, stepIndex);

        if (range == null) return 0.0;

        // Uniform draw between min and max, then optional rounding with Math.round, so 12.5
        // becomes 13.
        double v = range.min() + rng.method_43058() * (range.max() - range.min());
        return maybeRound(v, range.roundToInt());
    }

    /**
     * Keeps a value's relative position when its range changes: value 15 in an old range of 10 to
     * 20 sits at 0.5, so in a new range of 20 to 40 it becomes 30. A null range returns the old
     * value untouched.
     */
    public static double remapByPercentile(
            double oldValue,
            ResolvedRange oldRange,
            ResolvedRange newRange
    ) {
        if (oldRange == null || newRange == null) return oldValue;

        double p = computePercentile(oldValue, oldRange.min(), oldRange.max());
        double remapped = newRange.min() + (newRange.max() - newRange.min()) * p;

        return maybeRound(remapped, newRange.roundToInt());
    }

    private static double computePercentile(double value, double min, double max) {
        // A degenerate old range maps every value to the new minimum, and values outside the old
        // range are clamped to 0 or 1.
        if (max <= min) return 0.0;
        double p = (value - min) / (max - min);
        return p < 0.0 ? 0.0 : Math.min(1.0, p);
    }

    private static double maybeRound(double value, boolean roundToInt) {
        return roundToInt ? Math.round(value) : value;
    }

    private static ItemsConfigModels.AffixTierRange pickTierRange(ItemsConfigModels.AffixPoolDef def, String tier) {
        if (def.tierRanges() == null) return null;
        return switch (tier) {
            case "T1" -> def.tierRanges().T1();
            case "T2" -> def.tierRanges().T2();
            case "T3" -> def.tierRanges().T3();
            case "T4" -> def.tierRanges().T4();
            case "T5" -> def.tierRanges().T5();
            default -> null;
        };
    }

    private static double pickGrowthPct(ItemsConfigModels.AffixPoolDef def, String tier) {
        // Missing, NaN or infinite growth, or an unknown tier, means no growth; negative growth is
        // raised to 0 so ranges never shrink as steps rise.
        if (def.growthPerStepPct() == null) return 0.0;

        Double out = switch (tier) {
            case "T1" -> def.growthPerStepPct().T1();
            case "T2" -> def.growthPerStepPct().T2();
            case "T3" -> def.growthPerStepPct().T3();
            case "T4" -> def.growthPerStepPct().T4();
            case "T5" -> def.growthPerStepPct().T5();
            default -> 0.0;
        };

        if (out == null || Double.isNaN(out) || Double.isInfinite(out)) {
            return 0.0;
        }

        return Math.max(0.0, out);
    }

}
