/*
 * Works out how many gems a mob drops, using the gem drop rules from the config store, looked up
 * by the mob's rarity key. One chance check gates the whole drop. That chance is raised by vigor
 * and by mob level steps. On success a base count is rolled, then an optional extra roll for the
 * rarity and per-level-step bonus rolls add to it. Every random draw comes from the passed random
 * source, in that fixed order.
 */
package quarito.items.gems;

import java.util.Map;

import net.minecraft.class_5819;

import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.mob.MobRarity;

public final class GemDropCountService {
    private GemDropCountService() {
    }

    public static int rollGemDropCount(byte mobRarity, int mobLevel, double averageVigor, class_5819 rng) {
        ItemsConfigModels.ItemDropRulesConfig cfg = ItemsConfigStore.gemDropRules();
        // With no config, or no per-rarity map, nothing drops.
        if (cfg == null || cfg.perMobRarity() == null) {
            return 0;
        }

        String key = MobRarity.toKey(mobRarity);
        // A rarity with no rule drops nothing.
        ItemsConfigModels.DropRule rule = cfg.perMobRarity().get(key);
        if (rule == null) {
            return 0;
        }

        double chance = clamp01(rule.dropChance());

        // Base chance + Vigor bonus of up to 1%.
        double vigor = Math.max(0.0, Math.min(100.0, averageVigor));
        // Vigor is clamped to 0..100 first, so this adds at most 0.01; vigor 50 adds 0.005.
        chance += 0.01 * (vigor / 100.0);
        chance = Math.min(chance, 1.0);

        // Optional per-level-step bonus.
        ItemsConfigModels.LevelBonusConfig lb = cfg.levelBonus();
        if (lb != null && lb.enabled() && lb.everyLevels() > 0) {
            // Integer division: level 25 with everyLevels 10 gives 2 steps.
            int steps = Math.max(0, mobLevel / lb.everyLevels());
            chance = chance + (steps * lb.dropChanceAddPerStep());
            // dropChanceMax caps the whole chance, including the base and vigor parts.
            chance = Math.min(chance, lb.dropChanceMax());
        }

        // A draw above the chance means no gems, and no further draws are made.
        if (rng.method_43058() > chance) {
            return 0;
        }

        // Base count.
        int count = rollRange(rule.countMin(), rule.countMax(), rng);

        // Optional secondary roll.
        Map<String, ItemsConfigModels.ExtraDropRule> extraRolls = cfg.extraRolls();
        if (extraRolls != null) {
            ItemsConfigModels.ExtraDropRule extra = extraRolls.get(key);
            // The extra rule uses the same rarity key, and its chance is clamped to 0..1.
            if (extra != null && rng.method_43058() < clamp01(extra.chance())) {
                count += rollRange(extra.extraCountMin(), extra.extraCountMax(), rng);
            }
        }

        // Optional per-level-step extra count rolls.
        if (lb != null && lb.enabled() && lb.everyLevels() > 0) {
            int steps = Math.max(0, mobLevel / lb.everyLevels());
            for (int i = 0; i < steps; i++) {
                // Each step is an independent try. A max below 1 is treated as 1, so a success
                // adds 1..extraCountMaxPerRoll; with max 3, the draw of 0..2 adds 1..3.
                if (rng.method_43058() < lb.extraCountChancePerStep()) {
                    count += 1 + rng.method_43048(Math.max(1, lb.extraCountMaxPerRoll()));
                }
            }
        }

        // Floors the result at zero in case the configured counts are negative.
        return Math.max(0, count);
    }

    /**
     * Inclusive range. For 2..4 the draw of 0..2 gives 2..4; reversed or equal bounds return min
     * without drawing.
     */
    private static int rollRange(int min, int max, class_5819 rng) {
        if (max < min) {
            return min;
        }
        if (max == min) {
            return min;
        }
        return min + (rng.method_43048(max - min + 1));
    }

    private static double clamp01(double v) {
        if (v < 0.0) {
            return 0.0;
        }
        if (v > 1.0) {
            return 1.0;
        }
        return v;
    }
}
