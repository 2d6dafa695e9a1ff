/*
 * Rerolls the unlocked affix lines stored in an RPG item stack and prices that reroll in copper
 * and materials. tryReroll validates config and item data, prices the reroll with computeCostFor,
 * and checks that the player can pay. It then writes the new affixes through doReroll and only
 * afterwards charges. tryRerollNoPay runs the same guards and write but charges nothing. doReroll
 * keeps locked lines, picks a stat pool for each unlocked line by weight (optionally skipping keys
 * already on the item), then rolls tier from the rarity's weights and value from the item-level
 * step. All config lookups go through pickInt and pickDouble, which clamp the index to the list
 * and fall back on missing values.
 */
package quarito.items.upgrade;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;

import quarito.economy.MoneyCostService;
import quarito.items.RpgItemStackCommitService;
import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.data.ItemRpgData;
import quarito.items.data.ItemRpgDataMutators;
import quarito.items.nbt.ItemRpgNbt;
import quarito.items.roll.AffixPoolResolver;
import quarito.items.roll.AffixValueService;
import quarito.items.roll.ItemBaseTierResolver;
import quarito.items.roll.ItemLevelStepsService;
import quarito.items.roll.WeightedRoll;

public final class RerollAffixesService {

    private static final String REROLL_STONE_ID = "quarito:reroll_stone";
    /**
     * A material cost whose item id equals this one is skipped by addMat when no affix is locked.
     */
    private static final String LOCK_STONE_ID = "quarito:lock_stone";

    private RerollAffixesService() {}

    public static Result tryReroll(
            net.minecraft.class_3222 player,
            net.minecraft.class_1799 target,
            net.minecraft.class_5819 rng
    ) {
        var cfg = ItemsConfigStore.upgradeReroll();
        if (cfg == null) return Result.fail("no_config");

        var rarities = ItemsConfigStore.rarities();
        var stats = ItemsConfigStore.stats();
        if (rarities == null || rarities.rarities() == null) return Result.fail("rarities_not_loaded");
        if (stats == null || stats.stats() == null) return Result.fail("stats_not_loaded");

        var dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty()) return Result.fail("not_rpg_item");
        var data = dataOpt.get();

        List<ItemRpgData.Affixes.AffixLine> rolled = readRolled(data);
        if (rolled.isEmpty()) return Result.fail("no_affixes");

        int lockedCount = countLocked(rolled);
        // Null entries in rolled are not counted as locked, so they count toward unlocked here
        // even though doReroll later skips them.
        int unlocked = rolled.size() - lockedCount;
        if (unlocked <= 0) return Result.fail("all_locked");

        // Pre-check costs without consuming anything.
        PayCost pay = computeCostFor(target, data, lockedCount);
        // The copper check is skipped entirely when the computed copper cost is zero.
        if (pay.copper() > 0L && !MoneyCostService.canPayCopper(player, pay.copper())) {
            return Result.fail("not_enough_money");
        }
        // The material check runs even for an empty list and receives the raw item level alongside
        // the costs.
        if (!InventoryCostService.canPayForItemLevel(player, pay.items(), data.itemLevel())) {
            return Result.fail("not_enough_materials");
        }

        // Apply the reroll to the item only.
        Result rerollRes = doReroll(player, cfg, rarities, stats, target, data, rolled, rng);
        // A failed reroll returns before any money or material is taken.
        if (!rerollRes.ok()) return rerollRes;

        // Charge only after the item was accepted.
        if (pay.copper() > 0L && !MoneyCostService.payCopper(player, pay.copper())) {
            // Payment became invalid between pre-check and commit.
            return Result.fail("not_enough_money");
        }
        // The material removal result is not checked; by this point the new affixes are already
        // written to the stack.
        InventoryCostService.payForItemLevel(player, pay.items(), data.itemLevel());

        return rerollRes;
    }

    /**
     * Rolls affixes and applies them without charging money/materials.
     */
    public static Result tryRerollNoPay(
            net.minecraft.class_3222 player,
            net.minecraft.class_1799 target,
            net.minecraft.class_5819 rng
    ) {
        var cfg = ItemsConfigStore.upgradeReroll();
        if (cfg == null) return Result.fail("no_config");

        var rarities = ItemsConfigStore.rarities();
        var stats = ItemsConfigStore.stats();
        if (rarities == null || rarities.rarities() == null) return Result.fail("rarities_not_loaded");
        if (stats == null || stats.stats() == null) return Result.fail("stats_not_loaded");

        var dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty()) return Result.fail("not_rpg_item");
        var data = dataOpt.get();

        List<ItemRpgData.Affixes.AffixLine> rolled = readRolled(data);
        if (rolled.isEmpty()) return Result.fail("no_affixes");

        int lockedCount = countLocked(rolled);
        int unlocked = rolled.size() - lockedCount;
        if (unlocked <= 0) return Result.fail("all_locked");

        // Same guards as tryReroll, but no cost is computed, checked or taken.
        return doReroll(player, cfg, rarities, stats, target, data, rolled, rng);
    }

    /**
     * Copper amount plus a list of item-id and count pairs; computeCostFor returns an immutable
     * copy with copper never negative.
     */
    public record PayCost(long copper, List<ItemsConfigModels.ItemCost> items) {}

    /**
     * Price is driven by item-level step, rarity position and lock count. For example, with
     * ilvlScaling k 0.1 at step 2 the multiplier is 1.2, so a base copper of 100 becomes 120
     * before two-handed scaling. Missing config or null data give a zero cost.
     */
    public static PayCost computeCostFor(net.minecraft.class_1799 target,
                                         ItemRpgData data,
                                         int lockedCount) {
        var cfg = ItemsConfigStore.upgradeReroll();
        if (cfg == null || data == null) return new PayCost(0L, List.of());

        if (cfg.cost() == null) return new PayCost(0L, List.of());

        // Item level is floored at 1 before the step lookup; doReroll uses the unclamped level for
        // its own step.
        int ilvl = Math.max(1, data.itemLevel());
        int step = ItemLevelStepsService.stepIndexOf(ilvl);
        // A rarity not found in rarityOrder is priced like the first entry, index 0.
        int rarityIdx = rarityIndex(cfg.rarityOrder(), data.rarity());
        int locks = Math.max(0, lockedCount);

        double ilvlMult = ilvlMultOr1(cfg, step);

        long copper = computeCopper(cfg, step, rarityIdx, locks);
        copper = Math.round(copper * ilvlMult);

        // scale currency cost for 2H as well.
        copper = TwoHandCostHelper.scaleLongCost(target, copper);

        List<ItemsConfigModels.ItemCost> items = new ArrayList<>(2);
        var m = cfg.cost().materials();
        if (m != null) {
            // Reroll material counts are scaled by the item-level multiplier only.
            addMat(items, m.rerollOrb(), step, rarityIdx, locks, 1.0 * ilvlMult);
            // Lock material counts also take a per-rarity multiplier from the lock entry,
            // defaulting to 1.0 when absent or invalid.
            double lockRarityMult = pickDouble(m.lockOrb() != null ? m.lockOrb().lockRarityMultiplier() : null, rarityIdx, 1.0);
            addMat(items, m.lockOrb(), step, rarityIdx, locks, lockRarityMult * ilvlMult);
        }

        // scale item costs for 2H.
        if (TwoHandCostHelper.isTwoHanded(target)) {
            // For two-handed items, blank or null entries are dropped, each count is rescaled, and
            // counts that end at zero or below are removed.
            List<ItemsConfigModels.ItemCost> scaled = new ArrayList<>(items.size());
            for (var ic : items) {
                if (ic == null || ic.item() == null || ic.item().isBlank()) continue;
                int c = Math.max(0, ic.count());
                c = TwoHandCostHelper.scaleIntCost(target, c);
                if (c <= 0) continue;
                scaled.add(new ItemsConfigModels.ItemCost(ic.item(), c));
            }
            items = scaled;
        }

        return new PayCost(Math.max(0L, copper), List.copyOf(items));
    }

    /**
     * lockedKept, rerolled and total are only meaningful on success; fail reports zero for all
     * three.
     */
    public record Result(boolean ok, String reason, int lockedKept, int rerolled, int total) {
        public static Result success(int lockedKept, int rerolled, int total) {
            return new Result(true, "ok", lockedKept, rerolled, total);
        }
        public static Result fail(String reason) {
            return new Result(false, reason, 0, 0, 0);
        }
    }

    /**
     * Builds the whole new affix list before writing, so any failure partway through leaves the
     * stack untouched.
     */
    private static Result doReroll(
            net.minecraft.class_3222 player,
            ItemsConfigModels.UpgradeRerollConfig cfg,
            ItemsConfigModels.RaritiesConfig rarities,
            ItemsConfigModels.StatsConfig stats,
            net.minecraft.class_1799 target,
            ItemRpgData data,
            List<ItemRpgData.Affixes.AffixLine> rolled,
            net.minecraft.class_5819 rng
    ) {
        ItemsConfigModels.ItemBaseTierDef base;
        try {
            // Any exception from the base tier lookup is reported as no_base_tier instead of
            // propagating.
            base = ItemBaseTierResolver.resolveFor(target, data.itemLevel());
        } catch (Exception e) {
            return Result.fail("no_base_tier");
        }
        if (base == null || base.affixPools() == null || base.affixPools().isEmpty()) {
            return Result.fail("empty_pool");
        }

        ItemsConfigModels.RarityDef rarDef = rarities.rarities().get(data.rarity());
        if (rarDef == null) return Result.fail("unknown_rarity_def");

        var rules = cfg.rules();
        // With no rules block, both flags default to true: stat types change and keys may not
        // repeat.
        boolean changeStatTypeAndValue = rules == null || rules.rerollChangesStatTypeAndValue();
        boolean rerollCannotRepeatSameStatKeyInSameItem =
                rules == null || rules.cannotRepeatSameStatKeyInSameItem();

        int stepIndex = ItemLevelStepsService.stepIndexOf(data.itemLevel());

        // Only locked lines seed the used keys, so a key held by an unlocked line can be rolled
        // again.
        Set<String> usedKeys = new HashSet<>();
        for (var l : rolled) {
            if (l == null) continue;
            if (!l.locked()) continue;
            if (l.key() == null || l.key().isBlank()) continue;
            usedKeys.add(l.key());
        }

        int lockedKept = countLocked(rolled);

        // Order of lines is preserved; null entries are dropped, so total can be smaller than the
        // stored list.
        List<ItemRpgData.Affixes.AffixLine> out = new ArrayList<>(rolled.size());
        int rerolled = 0;

        for (var l : rolled) {
            if (l == null) continue;

            if (l.locked()) {
                out.add(l);
                continue;
            }

            ItemsConfigModels.AffixPoolDef pool;

            // The keep-type path needs an existing key; an unlocked line without one falls through
            // to a fresh stat roll.
            if (!changeStatTypeAndValue && l.key() != null && !l.key().isBlank()) {
                // Keep stat type, reroll only value + tier.
                pool = AffixPoolResolver.findByKey(base, l.key());
                if (pool == null) return Result.fail("unknown_affix_pool");
            } else {
                // Reroll stat type too.
                List<ItemsConfigModels.AffixPoolDef> candidates = base.affixPools().stream()
                        .filter(Objects::nonNull)
                        .filter(a -> a.key() != null && !a.key().isBlank())
                        .filter(a -> !rerollCannotRepeatSameStatKeyInSameItem || !usedKeys.contains(a.key()))
                        .toList();

                // With repeat prevention on, this fails once every pool key is taken by locked or
                // already rerolled lines.
                if (candidates.isEmpty()) return Result.fail("no_more_unique_stats");
                pool = rollAffixPoolByWeight(candidates, rng);
                if (pool == null) return Result.fail("unknown_affix_pool");
            }

            // Added in both branches so later lines in this loop also avoid this key.
            if (rerollCannotRepeatSameStatKeyInSameItem) {
                usedKeys.add(pool.key());
            }

            // Tier and value each use their own generator, built from a fresh value drawn from
            // rng.
            String tier = WeightedRoll.rollKeyByWeights(rarDef.affixTierWeights(), new Random(rng.method_43055()));
            double val = AffixValueService.rollValue(pool, tier, stepIndex, net.minecraft.class_5819.method_43049(rng.method_43055()));

            // Rerolled lines are always written unlocked.
            out.add(new ItemRpgData.Affixes.AffixLine(pool.key(), tier, val, false));
            rerolled++;
        }

        var newData = ItemRpgDataMutators.withAffixes(data, out);
        ItemRpgNbt.write(target, newData);
        // Runs after the NBT write so the committed stack carries the new affixes.
        RpgItemStackCommitService.afterRpgWrite(player, target);

        return Result.success(lockedKept, rerolled, out.size());
    }

    /**
     * Returns an empty list when data, affixes or the rolled list is missing, which tryReroll
     * reports as no_affixes.
     */
    private static List<ItemRpgData.Affixes.AffixLine> readRolled(ItemRpgData data) {
        if (data == null) return List.of();
        if (data.affixes() == null || data.affixes().rolled() == null) return List.of();
        return data.affixes().rolled();
    }

    private static int countLocked(List<ItemRpgData.Affixes.AffixLine> rolled) {
        int c = 0;
        for (var a : rolled) {
            if (a == null) continue;
            if (a.locked()) c++;
        }
        return c;
    }

    /**
     * Linear scaling: 1 + k × step. With k 0.25 at step 3 the result is 1.75. A missing block, or
     * a k that is non-positive, NaN or infinite, gives 1.0.
     */
    private static double ilvlMultOr1(ItemsConfigModels.UpgradeRerollConfig cfg, int step) {
        if (cfg == null || cfg.cost() == null) return 1.0;
        var ilvl = cfg.cost().ilvlScaling();
        if (ilvl == null) return 1.0;

        double k = ilvl.k();
        if (Double.isNaN(k) || Double.isInfinite(k) || k <= 0.0) return 1.0;
        return 1.0 + (k * Math.max(0, step));
    }

    /**
     * Example: base 200 at this step with rarity multiplier 1.5 gives 300. Per-lock extra 50 times
     * 2 locks gives 100, and lockCountMultiplier [1.0, 1.2, 1.5] at index 2 gives 150, for a total
     * of 450.
     */
    private static long computeCopper(ItemsConfigModels.UpgradeRerollConfig cfg, int step, int rarityIdx, int locked) {
        var cc = cfg.cost().currency();
        if (cc == null) return 0L;

        long base = pickInt(cc.baseByStepIndex(), step);

        double rm = pickDouble(cc.rarityMultiplier(), rarityIdx, 1.0);
        long baseScaled = Math.round(base * rm);

        long lockExtra = 0L;
        if (locked > 0) {
            long perLock = pickInt(cc.lockExtraByStepIndex(), step);
            lockExtra = perLock * locked;
        }
        // The lock count indexes the multiplier list directly and is clamped to its last entry, so
        // counts beyond the list reuse the final multiplier.
        int lockMulIdx = Math.min(Math.max(0, locked), sizeMinus1(cc.lockCountMultiplier()));
        double lm = pickDouble(cc.lockCountMultiplier(), lockMulIdx, 1.0);
        long lockScaled = Math.round(lockExtra * lm);

        return safeAdd(baseScaled, lockScaled);
    }

    /**
     * Appends one cost entry: base by rarity plus amount by step plus per-lock amount times locks,
     * then multiplied by mul and rounded. Nothing is added when the result is zero or less.
     */
    private static void addMat(
            List<ItemsConfigModels.ItemCost> out,
            ItemsConfigModels.RerollMaterialCostV2 mat,
            int step, int rarityIdx, int locked,
            double mul
    ) {
        if (mat == null || mat.item() == null || mat.item().isBlank()) return;

        boolean isLockMat = LOCK_STONE_ID.equals(mat.item());

        // lock_stone is not consumed when there are no locked affixes.
        if (isLockMat && locked <= 0) return;

        long base = pickInt(mat.baseByRarityIndex(), rarityIdx);
        long byStep = pickInt(mat.byStepIndex(), step);
        // Cast to long before multiplying so the per-lock product cannot overflow int.
        long perLock = (long) pickInt(mat.perLockByStepIndex(), step) * Math.max(0, locked);
        long count = base + byStep + perLock;

        // If lock_stone has a locked count but the formula produces 0, do not add.
        if (isLockMat && locked > 0 && count <= 0) return;

        count = Math.round(count * Math.max(0.0, mul));
        // Clamped into int range because ItemCost takes an int count.
        int c = (int) Math.max(0L, Math.min((long) Integer.MAX_VALUE, count));
        if (c <= 0) return;

        out.add(new ItemsConfigModels.ItemCost(mat.item(), c));
    }

    /**
     * Returns 0 when the order list, the rarity or a match is missing, the same index as the first
     * listed rarity.
     */
    private static int rarityIndex(List<String> order, String rarity) {
        if (order == null || order.isEmpty()) return 0;
        if (rarity == null) return 0;
        int idx = order.indexOf(rarity);
        return Math.max(0, idx);
    }

    private static int sizeMinus1(List<?> list) {
        if (list == null || list.isEmpty()) return 0;
        return list.size() - 1;
    }

    /**
     * An index outside the list is clamped to the nearest end. For example, [10, 20] at index 5
     * gives 20. Null and negative entries read as 0.
     */
    private static int pickInt(List<Integer> list, int idx) {
        if (list == null || list.isEmpty()) return 0;
        idx = Math.max(0, Math.min(idx, list.size() - 1));
        Integer v = list.get(idx);
        return v == null ? 0 : Math.max(0, v);
    }

    /**
     * Null, NaN and infinite entries give def; negative values pass through unchanged.
     */
    private static double pickDouble(List<Double> list, int idx, double def) {
        if (list == null || list.isEmpty()) return def;
        idx = Math.max(0, Math.min(idx, list.size() - 1));
        Double v = list.get(idx);
        if (v == null) return def;
        if (Double.isNaN(v) || Double.isInfinite(v)) return def;
        return v;
    }

    /**
     * Saturates at the long bounds instead of wrapping on overflow.
     */
    private static long safeAdd(long a, long b) {
        if (b > 0 && a > Long.MAX_VALUE - b) return Long.MAX_VALUE;
        if (b < 0 && a < Long.MIN_VALUE - b) return Long.MIN_VALUE;
        return a + b;
    }

    /**
     * Cumulative-weight pick with negative weights treated as 0. For weights 3, 0, 2 the sum is 5;
     * an r of 3 passes the first pool at 3 and the second at 3, then lands on the third at 5. When
     * every weight is zero, one pool is taken by a uniform index.
     */
    private static ItemsConfigModels.AffixPoolDef rollAffixPoolByWeight(
            List<ItemsConfigModels.AffixPoolDef> list,
            net.minecraft.class_5819 rng
    ) {
        int sum = 0;
        for (var a : list) sum += Math.max(0, a.weight());
        if (sum <= 0) return list.get(rng.method_43048(list.size()));

        int r = rng.method_43048(sum);
        int acc = 0;
        for (var a : list) {
            acc += Math.max(0, a.weight());
            if (r < acc) return a;
        }
        // Only reached if no cumulative bound exceeds r; the first pool is the fallback.
        return list.get(0);
    }
}
