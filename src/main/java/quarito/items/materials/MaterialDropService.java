/*
 * Turns a materials drop config into item stacks for one mob. Each drop definition is checked
 * against the item registry, then gets a number of rolls from computeRolls and a per-roll chance
 * from computeDropChance. Each successful roll creates its own stack with a random count and a
 * tier from MaterialTierRollService. That tier and a maximum item level are written into the
 * stack's data. Stacks are never merged, so one definition can yield several stacks.
 */
package quarito.items.materials;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

import quarito.items.config.ItemsConfigModels;
import quarito.items.nbt.UpgradeMaterialNbt;
import quarito.mob.MobRarity;

public final class MaterialDropService {
    private MaterialDropService() {
    }

    public static List<class_1799> rollDrops(
        ItemsConfigModels.MaterialsDropConfig cfg,
        int mobLevel,
        byte mobRarityByte,
        double averageVigor,
        class_5819 rng
    ) {
        if (cfg == null || cfg.drops() == null || cfg.drops().isEmpty()) {
            // With no config or no definitions, the result is an empty immutable list.
            return List.of();
        }

        String mobRarityKey = MobRarity.toKey(mobRarityByte);

        ArrayList<class_1799> out = new ArrayList<>();
        for (ItemsConfigModels.MaterialsDropConfig.DropDef def : cfg.drops()) {
            if (def == null) {
                continue;
            }
            String idStr = def.id();
            if (idStr == null || idStr.isBlank()) {
                continue;
            }

            class_2960 itemId;
            try {
                // A malformed id string skips only this definition instead of aborting the whole
                // roll.
                itemId = class_2960.method_60654(idStr);
            } catch (Exception ignored) {
                continue;
            }
            // Ids not present in the item registry are skipped.
            if (!class_7923.field_41178.method_10250(itemId)) {
                continue;
            }

            // A definition without a rolls block gets 0 rolls here and is skipped.
            int rolls = computeRolls(def.rolls(), mobLevel, mobRarityKey, rng);
            if (rolls <= 0) {
                continue;
            }

            double chance = computeDropChance(def.dropChance(), mobLevel, mobRarityKey, averageVigor);

            int stackMin = def.stackCountPerSuccess() != null ? def.stackCountPerSuccess().min() : 1;
            // Without a stack-count block, each success yields exactly one item.
            int stackMax = def.stackCountPerSuccess() != null ? def.stackCountPerSuccess().max() : 1;

            for (int i = 0; i < rolls; i++) {
                // A roll succeeds only when the draw is below the chance, so a chance of 0 never
                // drops.
                if (rng.method_43058() >= chance) {
                    continue;
                }

                int count = rollRange(stackMin, stackMax, rng);
                // Counts come out as 0 when both configured bounds are zero or negative.
                if (count <= 0) {
                    continue;
                }

                class_1799 stack = new class_1799(class_7923.field_41178.method_10223(itemId), count);

                String materialTier = MaterialTierRollService.rollTier(mobLevel, idStr, rng);
                int maxItemLevel;
                // These two ids always get max item level 100, whatever tier was rolled.
                if ("quarito:xp_bonus_potion".equals(idStr) || "quarito:base_stats_reset_potion".equals(idStr)) {
                    maxItemLevel = 100;
                } else {
                    maxItemLevel = UpgradeMaterialNbt.maxItemLevelForTier(materialTier);
                }
                UpgradeMaterialNbt.write(stack, materialTier, maxItemLevel);

                out.add(stack);
            }
        }

        // Returns an immutable copy.
        return List.copyOf(out);
    }

    /**
     * Example: base 0.1 plus a flat rarity bonus of 0.05 gives 0.15. Level 30 with everyLevels 10,
     * addPerStep 0.02 and maxAdd 0.05 adds min(0.06, 0.05), making 0.2. Vigor 100 multiplies by
     * 1.5 to give 0.3, and clampMax 0.25 leaves 0.25.
     */
    private static double computeDropChance(ItemsConfigModels.MaterialsDropConfig.DropChance dc, int mobLevel, String mobRarityKey, double averageVigor) {
        if (dc == null) {
            return 0.0;
        }

        double chance = dc.base();

        Map<String, Double> flat = dc.mobRarityFlatBonus();
        if (flat != null) {
            chance += flat.getOrDefault(mobRarityKey, 0.0);
        }

        ItemsConfigModels.MaterialsDropConfig.LevelBonus lb = dc.levelBonus();
        if (lb != null && lb.enabled() && lb.everyLevels() > 0) {
            int steps = Math.max(0, mobLevel / lb.everyLevels());
            double add = steps * lb.addPerStep();
            add = Math.min(add, lb.maxAdd());
            chance += add;
        }

        double clampMax = dc.clampMax();
        if (clampMax <= 0.0) {
            // A clampMax of zero or less means no cap beyond 1.
            clampMax = 1.0;
        }

        // Scale chance by Vigor; the result never exceeds clampMax.
        double vigor = Math.max(0.0, Math.min(100.0, averageVigor));
        double vigorMultiplier = 1.0 + (0.50 * (vigor / 100.0)); // +0..50%
        chance *= vigorMultiplier;

        chance = clamp01(chance);
        return clamp01(Math.min(chance, clampMax));
    }

    /**
     * The base count is raised by bonus tries and then clamped; the clamp defaults to 1..999. A
     * present rolls block therefore gives at least one roll unless a lower min is configured.
     */
    private static int computeRolls(ItemsConfigModels.MaterialsDropConfig.Rolls r, int mobLevel, String mobRarityKey, class_5819 rng) {
        if (r == null) {
            return 0;
        }

        int rolls = Math.max(0, r.base());
        double chancePerTry = 0.0;
        Map<String, Double> byRarity = r.mobRarityChancePerTry();
        if (byRarity != null) {
            // A rarity missing from the map gets a per-try chance of 0, so it earns no extra
            // rolls.
            chancePerTry = byRarity.getOrDefault(mobRarityKey, 0.0);
        }

        int tries = 0;
        var lb = r.levelBonus();
        if (lb != null && lb.enabled() && lb.everyLevels() > 0) {
            // Level 35 with everyLevels 10 gives 3 tries, capped by maxTries when that is
            // positive.
            tries = Math.max(0, mobLevel / lb.everyLevels());
            if (lb.maxTries() > 0) {
                tries = Math.min(tries, lb.maxTries());
            }
        }

        for (int i = 0; i < tries; i++) {
            if (rng.method_43058() < clamp01(chancePerTry)) {
                rolls += 1;
            }
        }

        int min = 1;
        int max = 999;
        Map<String, Integer> clamp = r.clamp();
        if (clamp != null) {
            // A partial clamp map falls back per key to 1 or 999.
            min = clamp.getOrDefault("min", 1);
            max = clamp.getOrDefault("max", 999);
        }

        if (rolls < min) {
            rolls = min;
        }
        if (rolls > max) {
            rolls = max;
        }

        return rolls;
    }

    private static int rollRange(int min, int max, class_5819 rng) {
        // Negative bounds are raised to zero before the inclusive draw.
        min = Math.max(0, min);
        max = Math.max(0, max);
        if (max < min) {
            return min;
        }
        if (max == min) {
            return min;
        }
        return min + rng.method_43048(max - min + 1);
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
