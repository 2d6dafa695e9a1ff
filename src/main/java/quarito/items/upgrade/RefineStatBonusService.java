package quarito.items.upgrade;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1799;

import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.data.ItemRpgData;
import quarito.items.roll.ItemBaseTierLookupService;
import quarito.items.roll.ItemBaseTierResolver;

/**
 * Computes refine bonuses at the BASE STAT LINE level.
 *
 * Design:
 * - Base stats can exist in 1..N instances (baseStats.rolled entries).
 * - Refine applies to an individual base stat entry: value_effective = value_rolled + refine_bonus.
 * - Refine is based on base tier config (refinePercentByLevel), scaled by rarity refineMultiplier.
 *
 * This class does not mutate the stored ItemRpgData; callers can use
 * {@link #withComputedBaseStats(class_1799, ItemRpgData)} to get a copy with effective values
 * in the base stat entries.
 */
public final class RefineStatBonusService {

    private RefineStatBonusService() {}

    /**
     * Computes the effective value for a single base stat line.
     *
     * @param stack the item (used to resolve base tier config if not stored in ItemRpgData)
     * @param data current item RPG data
     * @param statKey stored key (ex: "quarito:max_health")
     * @param rolledValue the stored rolled value for this line (line.value)
     */
    public static double computeEffectiveValue(class_1799 stack, ItemRpgData data, String statKey, double rolledValue) {
        // Example: rolled 20, refine level 3, refinePercentByLevel [5, 10, 15] gives 15%. A rarity
        // refineMultiplier of 1.2 then gives a bonus of 3.6, for an effective 23.6, or 24 when the
        // pool rounds to int.
        if (data == null) return rolledValue;
        if (statKey == null || statKey.isBlank()) return rolledValue;

        // Bonus should scale with the rolled value present for this stat line.
        double bonus = computeRefineBonus(stack, data, statKey, rolledValue);
        return rolledValue + bonus;
    }

    /**
     * Computes the refine bonus for the first base stat line with the given key,
     * using that line's rolled value.
     */
    public static double computeRefineBonus(class_1799 stack, ItemRpgData data, String statKey) {
        if (data == null) return 0.0;
        if (statKey == null || statKey.isBlank()) return 0.0;

        // Only the first line with this key is used; later duplicate lines need the four-argument
        // overload with their own value.
        Double rolled = findRolledValue(data, statKey);
        if (rolled == null) return 0.0;

        return computeRefineBonus(stack, data, statKey, rolled);
    }

    /**
     * Computes the refine bonus for a specific base stat line.
     * If rolledValue is <= 0 then bonus is 0 (no base value to scale).
     */
    public static double computeRefineBonus(class_1799 stack, ItemRpgData data, String statKey, double rolledValue) {
        if (data == null) return 0.0;
        if (data.refine() == null) return 0.0;
        if (statKey == null || statKey.isBlank()) return 0.0;
        // Zero and negative stats get no refine bonus.
        if (rolledValue <= 0.0) return 0.0;

        int refineLevel = Math.max(0, data.refine().level());
        if (refineLevel <= 0) return 0.0;

        ItemsConfigModels.ItemBaseTierDef tierDef = resolveTier(stack, data);
        if (tierDef == null) return 0.0;
        if (tierDef.baseStatPools() == null || tierDef.baseStatPools().isEmpty()) return 0.0;

        // Resolve refine % according to level: index = refineLevel-1 (clamped). Missing levels use last value.
        ItemsConfigModels.BaseStatPool pool = findPoolByStat(tierDef.baseStatPools(), statKey);
        if (pool == null) return 0.0;

        List<Integer> refinePercents = pool.refinePercentByLevel();
        if (refinePercents == null || refinePercents.isEmpty()) return 0.0;

        int idx = refineLevel - 1;
        if (idx < 0) return 0.0;
        // A refine level beyond the list reuses the last percent, e.g. level 7 with five entries
        // uses the fifth.
        if (idx >= refinePercents.size()) idx = refinePercents.size() - 1;
        int percent = Math.max(0, refinePercents.get(idx));

        // Apply per-rarity multiplier (default 1.0)
        double rarityMult = resolveRarityRefineMultiplier(data.rarity());

        // The bonus is proportional to this line's rolled value, so two lines of the same stat get
        // different bonuses.
        double bonus = rolledValue * (percent / 100.0) * rarityMult;
        if (pool.roundToInt()) {
            bonus = Math.round(bonus);
        }
        return bonus;
    }

    private static Double findRolledValue(ItemRpgData data, String statKey) {
        if (data == null) return null;
        if (statKey == null || statKey.isBlank()) return null;
        if (data.baseStats() == null || data.baseStats().rolled() == null) return null;
        for (ItemRpgData.BaseStats.BaseStatLine line : data.baseStats().rolled()) {
            if (line == null || line.stat() == null || line.stat().isBlank()) continue;
            if (!statKey.equals(line.stat())) continue;
            return line.value();
        }
        return null;
    }

    private static double resolveRarityRefineMultiplier(String rarityKey) {
        var cfg = ItemsConfigStore.rarities();
        if (cfg == null || cfg.rarities() == null || cfg.rarities().isEmpty()) return 1.0;

        // Rarity keys are trimmed and lowercased before lookup in the rarities map.
        String key = safeKey(rarityKey);
        if (key.isBlank()) return 1.0;

        ItemsConfigModels.RarityDef def = cfg.rarities().get(key);
        if (def == null) return 1.0;

        double m = def.refineMultiplier();
        // A multiplier of 0 is kept and cancels the bonus; only invalid values fall back to 1.0.
        if (Double.isNaN(m) || Double.isInfinite(m) || m < 0.0) return 1.0;
        return m;
    }

    private static ItemsConfigModels.ItemBaseTierDef resolveTier(class_1799 stack, ItemRpgData data) {
        if (data == null) return null;

        // Prefer stored baseTierId
        String baseId = data.baseTierId();
        if (baseId != null && !baseId.isBlank()) {
            ItemsConfigModels.ItemBaseTierDef byId = ItemBaseTierLookupService.findById(baseId);
            // An unknown stored id falls through to resolving from the stack and item level.
            if (byId != null) return byId;
        }

        // Fallback: resolve from item + ilvl
        if (stack == null || stack.method_7960()) return null;
        return ItemBaseTierResolver.resolveFor(stack, data.itemLevel());
    }

    private static ItemsConfigModels.BaseStatPool findPoolByStat(List<ItemsConfigModels.BaseStatPool> pools, String statKey) {
        if (pools == null || pools.isEmpty()) return null;
        if (statKey == null || statKey.isBlank()) return null;
        for (ItemsConfigModels.BaseStatPool p : pools) {
            if (p == null || p.stat() == null || p.stat().isBlank()) continue;
            if (!statKey.equals(p.stat())) continue;
            // The first pool naming the stat wins.
            return p;
        }
        return null;
    }

    private static String safeKey(String s) {
        if (s == null) return "";
        return s.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * Returns a copy of the data where each base stat line carries its refine bonus and
     * effective value, plus the current rarity refine multiplier in the refine entry.
     */
    public static ItemRpgData withComputedBaseStats(class_1799 stack, ItemRpgData data) {
        if (data == null) return null;
        if (data.baseStats() == null || data.baseStats().rolled() == null) return data;

        ArrayList<ItemRpgData.BaseStats.BaseStatLine> out = new ArrayList<>();
        for (ItemRpgData.BaseStats.BaseStatLine line : data.baseStats().rolled()) {
            // Null lines are dropped from the copy.
            if (line == null) continue;
            double base = line.value();
            // Refine bonus is computed PER LINE from the line's own rolled value.
            double refine = computeRefineBonus(stack, data, line.stat(), base);
            double eff = base + refine;
            out.add(new ItemRpgData.BaseStats.BaseStatLine(line.stat(), base, refine, eff));
        }

        // Also store the current rarity refine multiplier snapshot
        double mult = resolveRarityRefineMultiplier(data.rarity());
        // A missing refine entry is written back as level 0 with the current multiplier.
        int level = data.refine() != null ? data.refine().level() : 0;
        return new ItemRpgData(
                data.version(),
                data.baseTierId(),
                data.itemLevel(),
                data.rarity(),
                new ItemRpgData.BaseStats(java.util.List.copyOf(out)),
                new ItemRpgData.Refine(level, mult),
                data.sockets(),
                data.affixes(),
                data.meta()
        );
    }
}
