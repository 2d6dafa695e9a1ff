/*
 * Decides how many items a killed mob drops, from per-rarity rules in the items config. One chance
 * roll decides whether anything drops. On success the count comes from the rule's range, plus an
 * optional per-rarity extra roll and one optional extra roll per mob-level step. Missing config,
 * an unknown rarity or a failed roll give 0, and draws happen in a fixed order, so a seeded source
 * gives repeatable counts.
 */
package quarito.items.roll;

import net.minecraft.class_5819;

import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;

public final class ItemDropCountService {
    private static final boolean DEBUG_DROPS = true;

    private ItemDropCountService() {
    }

    public static int rollDropCount(String mobRarity, int mobLevel, double averageVigor, class_5819 rng) {

        ItemsConfigModels.ItemDropRulesConfig cfg = ItemsConfigStore.itemDropRules();

        if (cfg == null) {
            return 0;
        }

        if (cfg.perMobRarity() == null) {
            return 0;
        }

        ItemsConfigModels.DropRule rule = cfg.perMobRarity().get(mobRarity);

        if (rule == null) {
            return 0;
        }

        double chance = rule.dropChance();

        // Each point of average vigor adds 0.0005: vigor 200 adds 0.1, turning a 0.25 base into
        // 0.35, capped at 1.0.
        chance += averageVigor * 0.0005;
        chance = Math.min(1.0, chance);

        ItemsConfigModels.LevelBonusConfig lb = cfg.levelBonus();

        int levelSteps = 0;

        if (lb != null && lb.enabled() && lb.everyLevels() > 0) {
            // Steps are whole multiples: with everyLevels 10, level 37 gives 3 steps and adds 3 ×
            // dropChanceAddPerStep; the cap dropChanceMax is then applied and can lower a chance
            // already above it.
            levelSteps = Math.max(0, mobLevel / lb.everyLevels());
            chance += levelSteps * lb.dropChanceAddPerStep();
            chance = Math.min(chance, lb.dropChanceMax());
        }

        double chanceRoll = rng.method_43058();
        // Uses <=, unlike the extra rolls below which use a strict <.
        boolean passed = chanceRoll <= chance;

        if (!passed) {
            return 0;
        }

        int count = rollRange(rule.countMin(), rule.countMax(), rng);

        if (cfg.extraRolls() != null) {
            ItemsConfigModels.ExtraDropRule extra = cfg.extraRolls().get(mobRarity);

            if (extra != null) {
                double extraRoll = rng.method_43058();
                boolean extraPassed = extraRoll < extra.chance();

                if (extraPassed) {
                    int extraCount = rollRange(extra.extraCountMin(), extra.extraCountMax(), rng);
                    count += extraCount;
                }
            }
        }

        // levelSteps from the chance step is reused: one independent roll per step, each success
        // adding between 1 and extraCountMaxPerRoll items, with that maximum treated as at least
        // 1.
        if (lb != null && lb.enabled() && lb.everyLevels() > 0) {
            for (int i = 0; i < levelSteps; i++) {
                double extraLevelRoll = rng.method_43058();
                boolean extraLevelPassed = extraLevelRoll < lb.extraCountChancePerStep();

                if (extraLevelPassed) {
                    int extraCount = 1 + rng.method_43048(Math.max(1, lb.extraCountMaxPerRoll()));
                    count += extraCount;
                }
            }
        }

        return Math.max(0, count);
    }

    /**
     * Inclusive range: min 1 and max 3 give 1, 2 or 3; a reversed range returns min without
     * drawing.
     */
    private static int rollRange(int min, int max, class_5819 rng) {
        if (max < min) {
            return min;
        }

        if (max == min) {
            return min;
        }

        return min + rng.method_43048(max - min + 1);
    }

    private static void log(String message) {
    }
}
