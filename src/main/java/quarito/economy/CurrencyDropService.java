/*
 * Rolls how much copper a mob drops, based on configured rules. A weighted level bracket supplies
 * the base range. A rarity bonus multiplies the amount, average vigor scales it, and extra rolls
 * from rarity and mob level add more. A configured clamp then bounds the total. Missing config or
 * no matching bracket yields 0, and all arithmetic saturates at Long.MAX_VALUE.
 */
package quarito.economy;

import net.minecraft.class_5819;

import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;

public final class CurrencyDropService {
    private CurrencyDropService() {}

    public static long rollCopperDrop(String mobRarityKey, int mobLevel, double averageVigor, class_5819 rng) {
        var cfg = ItemsConfigStore.currencyDropRules();
        if (cfg == null || cfg.levelBrackets() == null || cfg.levelBrackets().isEmpty()) return 0L;

        mobLevel = Math.max(1, mobLevel);
        // Rarity is trimmed but not lower-cased, so the bonus lookup is case-sensitive; null
        // counts as "Normal".
        String rarity = mobRarityKey == null ? "Normal" : mobRarityKey.trim();

        var bracket = pickBracket(cfg, mobLevel, rng);
        if (bracket == null) return 0L;

        long baseCopper = rollLongRange(bracket.copperMin(), bracket.copperMax(), rng);

        var rb = cfg.mobRarityBonus() == null ? null : cfg.mobRarityBonus().get(rarity);
        double mult = 1.0;
        int extraRollsFromRarity = 0;
        double extraChanceFromRarity = 0.0;

        if (rb != null) {
            // The multiplier is rolled once and is reused for every extra roll below.
            mult = rollDoubleRange(rb.multMin(), rb.multMax(), rng);
            extraRollsFromRarity = Math.max(0, rb.extraRolls());
            extraChanceFromRarity = clamp01(rb.extraRollChance());
        }

        long amount = baseCopper;
        amount = safeMul(amount, mult);

        // Vigor is a percentage bonus: 50 gives 1.5. Only the amount so far is scaled, not the
        // extra rolls added later. Vigor of -100 or lower gives a multiplier of 0 or less, which
        // makes safeMul return 0.
        double vigMult = 1.0 + (averageVigor * 0.01);
        amount = safeMul(amount, vigMult);

        for (int i = 0; i < extraRollsFromRarity; i++) {
            if (rng.method_43058() < extraChanceFromRarity) {
                long extra = rollLongRange(bracket.copperMin(), bracket.copperMax(), rng);
                amount = safeAdd(amount, safeMul(extra, mult));
            }
        }

        var lb = cfg.levelBonus();
        if (lb != null && lb.enabled() && lb.everyLevels() > 0 && lb.maxExtraRolls() > 0) {
            // Example: everyLevels 10 and mob level 35 unlock 3 rolls, then capped by
            // maxExtraRolls; each roll succeeds with the clamped chance per step.
            int unlocked = mobLevel / lb.everyLevels();
            int canRoll = Math.min(lb.maxExtraRolls(), Math.max(0, unlocked));
            for (int i = 0; i < canRoll; i++) {
                if (rng.method_43058() < clamp01(lb.extraRollChancePerStep())) {
                    long extra = rollLongRange(bracket.copperMin(), bracket.copperMax(), rng);
                    amount = safeAdd(amount, safeMul(extra, mult));
                }
            }
        }

        var clamp = cfg.clamp();
        long min = clamp == null ? 0L : Math.max(0L, clamp.minCopper());
        // The max is never below the min, and with no clamp config the amount is only bounded to
        // 0..Long.MAX_VALUE.
        long max = clamp == null ? Long.MAX_VALUE : Math.max(min, clamp.maxCopper());

        if (amount < min) amount = min;
        if (amount > max) amount = max;

        return Math.max(0L, amount);
    }

    private static ItemsConfigModels.CurrencyDropRulesConfig.LevelBracket pickBracket(
            ItemsConfigModels.CurrencyDropRulesConfig cfg,
            int mobLevel,
            class_5819 rng
    ) {
        // Sums the weights of brackets whose inclusive level range contains the mob level;
        // negative weights count as 0.
        int total = 0;
        for (var b : cfg.levelBrackets()) {
            if (b == null) continue;
            if (mobLevel < b.minLevel() || mobLevel > b.maxLevel()) continue;
            total += Math.max(0, b.weight());
        }

        // No positive weights: fall back to the first matching bracket
        if (total <= 0) {
            for (var b : cfg.levelBrackets()) {
                if (b == null) continue;
                if (mobLevel < b.minLevel() || mobLevel > b.maxLevel()) continue;
                return b;
            }
            return null;
        }

        // Roll is in [0, total), and the walk returns the first bracket whose running weight
        // exceeds it. With weights 3 and 1, rolls 0 to 2 pick the first bracket and roll 3 picks
        // the second.
        int roll = rng.method_43048(total);
        int acc = 0;

        for (var b : cfg.levelBrackets()) {
            if (b == null) continue;
            if (mobLevel < b.minLevel() || mobLevel > b.maxLevel()) continue;
            acc += Math.max(0, b.weight());
            if (roll < acc) return b;
        }

        return null;
    }

    private static long rollLongRange(long min, long max, class_5819 rng) {
        if (max < min) {
            long tmp = min;
            min = max;
            max = tmp;
        }
        // Equal bounds skip the random draw, and negative bounds are floored to 0.
        if (max == min) return Math.max(0L, min);

        long span = (max - min);
        // Both ends are inclusive: min 5 and max 8 give span 3, so the offset ranges over 0..3.
        long off = (long) Math.floor(rng.method_43058() * (span + 1L));
        return Math.max(0L, min + off);
    }

    private static double rollDoubleRange(double min, double max, class_5819 rng) {
        if (max < min) {
            double tmp = min;
            min = max;
            max = tmp;
        }
        if (max == min) return min;
        return min + (rng.method_43058() * (max - min));
    }

    private static double clamp01(double v) {
        if (v < 0.0) return 0.0;
        if (v > 1.0) return 1.0;
        return v;
    }

    private static long safeAdd(long a, long b) {
        // Non-positive b is ignored, so the sum never decreases.
        if (b <= 0) return a;
        if (a > Long.MAX_VALUE - b) return Long.MAX_VALUE;
        return a + b;
    }

    private static long safeMul(long a, double mult) {
        // A non-positive amount or multiplier yields 0; the product is floored, so 7 × 1.5 = 10.5
        // becomes 10.
        if (a <= 0) return 0L;
        if (mult <= 0.0) return 0L;
        double d = (double) a * mult;
        if (d >= (double) Long.MAX_VALUE) return Long.MAX_VALUE;
        return (long) Math.floor(d);
    }
}
