/*
 * Raises an RPG item's rarity by one step in a configured rarity order, charging currency and
 * materials before a random success roll. tryUpgrade validates config and item data, finds the
 * next rarity, checks and then takes the cost, and rolls against a chance. On success it stores
 * the new rarity, may add new affix slots, writes the data back into the stack and refreshes
 * durability. computeCost and computeChance are shared with the peek methods, so UI previews use
 * the same formulas as the real upgrade. Every outcome is reported as an UpgradeResult with a
 * reason string instead of an exception.
 */
package quarito.items.upgrade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

import quarito.economy.CurrencyService;
import quarito.economy.MoneyCostService;
import quarito.items.RpgItemStackCommitService;
import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.data.ItemRpgData;
import quarito.items.data.ItemRpgDataMutators;
import quarito.items.durability.RpgDurabilityService;
import quarito.items.nbt.ItemRpgNbt;
import quarito.items.roll.AffixRollService;
import quarito.items.roll.ItemLevelStepsService;

/**
 * Upgrades an item's rarity.
 *
 * - Cost: numeric currency + base item materials (cost.materials[] entries)
 * - Materials are consumed from inventory + wallet via InventoryCostService/MoneyCostService
 * - Affix growth: add-only NEW slots via AffixRollService.addOnlyNewAffixSlots
 */
public final class RarityUpgradeService {

    /**
     * Item id whose counts peekEssenceCost sums across the computed material list; it is not used
     * in tryUpgrade.
     */
    private static final String ESSENCE_ID = "quarito:rarity_essence";

    private RarityUpgradeService() {}

    /**
     * Checks run from cheapest to costliest. Config and item checks come first and take nothing.
     * The affordability check comes before any payment. Payment happens before the roll, so a
     * failed roll keeps the costs and leaves the item unchanged.
     */
    public static UpgradeResult tryUpgrade(class_3222 player, class_1799 target, class_5819 rng) {
        ItemsConfigModels.UpgradeRarityConfig cfg = ItemsConfigStore.upgradeRarity();
        if (cfg == null) return UpgradeResult.fail("no_config");

        ItemsConfigModels.RaritiesConfig raritiesCfg = ItemsConfigStore.rarities();
        ItemsConfigModels.StatsConfig statsCfg = ItemsConfigStore.stats();
        if (raritiesCfg == null || raritiesCfg.rarities() == null) return UpgradeResult.fail("rarities_not_loaded");
        if (statsCfg == null || statsCfg.stats() == null) return UpgradeResult.fail("stats_not_loaded");

        if (target == null || target.method_7960()) return UpgradeResult.fail("no_item");
        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty()) return UpgradeResult.fail("not_rpg_item");

        ItemRpgData data = dataOpt.get();
        String current = safe(data.rarity());
        // The upgrade config's own non-empty rarityOrder takes precedence; otherwise the rarities
        // config order is used, and an empty list makes every item fail as unknown_rarity.
        List<String> order = (cfg.rarityOrder() != null && !cfg.rarityOrder().isEmpty())
                ? cfg.rarityOrder()
                : (raritiesCfg.order() != null ? raritiesCfg.order() : List.of());

        int currentIdx = order.indexOf(current);
        if (currentIdx < 0) return UpgradeResult.fail("unknown_rarity");
        // The last entry cannot be upgraded: with an order of 3 rarities, index 2 returns
        // max_rarity.
        if (currentIdx >= order.size() - 1) return UpgradeResult.fail("max_rarity");

        int targetIdx = currentIdx + 1;
        // Item level is floored at 1 before the step lookup, so a stored 0 or negative level is
        // priced and rolled as level 1.
        int ilvl = Math.max(1, data.itemLevel());
        int ilvlStepIdx = ItemLevelStepsService.stepIndexOf(ilvl);

        // Compute payment
        UpgradePayCost payCost = computeCost(cfg, target, ilvl, ilvlStepIdx, current, currentIdx);
        // The affordability check runs before anything is taken, so a short player loses nothing.
        if (!canPayFromInventoryAndWallet(player, payCost, ilvl)) return UpgradeResult.fail("not_enough_materials");

        // Reroll mode is rejected here, before payment, so the player is never charged for it.
        if (cfg.rules() != null && cfg.rules().rerollAdditionalAffixes()) return UpgradeResult.fail("reroll_not_supported_yet");

        // Pay BEFORE roll (costs are lost on failure)
        if (!payFromInventoryAndWallet(player, payCost, ilvl)) return UpgradeResult.fail("pay_failed");

        // Success roll
        boolean ok = rollSuccess(rng, cfg, targetIdx, ilvlStepIdx);
        // Paid costs are not refunded on a failed roll.
        if (!ok) return UpgradeResult.fail("fail");

        // Apply rarity change
        String next = order.get(targetIdx);
        ItemRpgData out = ItemRpgDataMutators.withRarity(data, next);

        // Affix growth
        ItemsConfigModels.UpgradeRarityRules rules = cfg.rules();
        // With no rules section, adding new affix slots is the default.
        boolean rollOnlyNewSlots = (rules == null) || rules.rollOnlyNewAffixSlots();
        boolean reroll = rules != null && rules.rerollAdditionalAffixes();
        if (reroll) {
            // Rerolling additional affixes is not supported.
            return UpgradeResult.fail("reroll_not_supported_yet");
        }

        if (rollOnlyNewSlots) {
            // The new rarity key is passed so new slots are rolled for the rarity being reached,
            // not the old one.
            out = AffixRollService.addOnlyNewAffixSlots(out, target, next, raritiesCfg, statsCfg, rng);
        }

        // The data is written into the stack first, then durability and the commit step run on the
        // updated stack.
        ItemRpgNbt.write(target, out);
        RpgDurabilityService.apply(target);
        RpgItemStackCommitService.afterRpgWrite(player, target);
        // Counts rolled affixes after growth, or 0 when the item has no affix data.
        int total = (out.affixes() != null && out.affixes().rolled() != null) ? out.affixes().rolled().size() : 0;
        return UpgradeResult.success(next, total);
    }

    /** Success chance preview in basis points. */
    public static int peekChanceBp(ItemsConfigModels.UpgradeRarityConfig cfg, int ilvl, int targetIdx) {
        // The level is floored at 1 as in tryUpgrade, so the preview matches the real roll; a
        // chance of 0.35 becomes 3500.
        int ilvlStepIdx = ItemLevelStepsService.stepIndexOf(Math.max(1, ilvl));
        double chance = computeChance(cfg, targetIdx, ilvlStepIdx);
        return (int) Math.round(clamp01(chance) * 10000.0);
    }

    /** Copper cost preview for UI. */
    public static long peekCopperCost(ItemsConfigModels.UpgradeRarityConfig cfg, class_1799 target, int ilvl, int rarityIdx, String currentRarityKey) {
        int ilvlStepIdx = ItemLevelStepsService.stepIndexOf(Math.max(1, ilvl));
        // tryUpgrade passes the current rarity index here, so callers should pass the current
        // index, not the target one, for previews to match.
        UpgradePayCost pc = computeCost(cfg, target, ilvl, ilvlStepIdx, safe(currentRarityKey), rarityIdx);
        return Math.max(0L, pc.copper());
    }

    /** Returns the amount of essence item required by the cost (0 = none). */
    public static int peekEssenceCost(ItemsConfigModels.UpgradeRarityConfig cfg, class_1799 target, int ilvl, int rarityIdx, String currentRarityKey) {
        int ilvlStepIdx = ItemLevelStepsService.stepIndexOf(Math.max(1, ilvl));
        UpgradePayCost pc = computeCost(cfg, target, ilvl, ilvlStepIdx, safe(currentRarityKey), rarityIdx);
        return countItem(pc.items(), ESSENCE_ID);
    }

    // ---------------------------------------------------------------------
    // Internals
    // ---------------------------------------------------------------------

    private static boolean rollSuccess(class_5819 rng, ItemsConfigModels.UpgradeRarityConfig cfg, int targetIdx, int ilvlStepIdx) {
        double chance = computeChance(cfg, targetIdx, ilvlStepIdx);
        // The upgrade succeeds only when the drawn value is strictly below the computed chance.
        return rng.method_43058() < chance;
    }

    private static double computeChance(ItemsConfigModels.UpgradeRarityConfig cfg, int targetIdx, int ilvlStepIdx) {
        // Without a success section, every upgrade succeeds.
        if (cfg == null || cfg.success() == null) return 1.0;
        double def = clamp01(cfg.success().defaultChance());
        double byTarget = clamp01(pickDoubleByIndex(cfg.success().byTargetIndex(), targetIdx, def));
        double byIlvlMult = pickDoubleByIndex(cfg.success().byItemLevelStepMultiplier(), ilvlStepIdx, 1.0);
        // The step multiplier is only floored at 0 and not capped. Example: byTargetIndex [1.0,
        // 0.8, 0.5] with targetIdx 2 gives 0.5, and multipliers [1.0, 0.9] with step 3 use the
        // last entry, 0.9, giving 0.45. A minChance of 0.5 then raises the result to 0.5.
        double chance = byTarget * Math.max(0.0, byIlvlMult);
        double minChance = clamp01(cfg.success().minChance());
        return Math.max(minChance, clamp01(chance));
    }

    private static UpgradePayCost computeCost(ItemsConfigModels.UpgradeRarityConfig cfg, class_1799 target, int ilvl, int ilvlStepIdx, String currentRarityKey, int rarityIdx) {
        long copper = 0L;
        ArrayList<ItemsConfigModels.ItemCost> items = new ArrayList<>();

        // currency
        if (cfg.cost() != null && cfg.cost().currency() != null) {
            ItemsConfigModels.RarityCurrencyCost c = cfg.cost().currency();
            int amount = Math.max(0, c.base());
            // A -1 fallback marks "no per-step entry", so a configured byStepIndex value replaces
            // the base instead of adding to it.
            int byStep = pickIntByIndex(c.byStepIndex(), ilvlStepIdx, -1);
            if (byStep >= 0) amount = byStep;
            amount += Math.max(0, c.perItemLevelStep()) * Math.max(0, ilvlStepIdx);
            double rarityMult = pickRarityMultiplier(c.rarityMultiplier(), currentRarityKey, 1.0);
            // Example: base 10, no byStepIndex, perItemLevelStep 5 at step 2 gives 20, and a 1.5
            // rarity multiplier gives 30, before two-hand scaling and conversion to copper by the
            // currency key.
            amount = (int) Math.round(amount * rarityMult);
            amount = TwoHandCostHelper.scaleIntCost(target, amount);
            copper = CurrencyService.currencyToCopper(c.key(), Math.max(0, amount));
        }

        // base materials (rarity-scaled)
        if (cfg.cost() != null && cfg.cost().materials() != null) {
            for (ItemsConfigModels.RarityMaterialCost m : cfg.cost().materials()) {
                if (m == null) continue;
                int amount = Math.max(0, m.base());
                int byStep = pickIntByIndex(m.byStepIndex(), ilvlStepIdx, -1);
                if (byStep >= 0) amount = byStep;
                amount += Math.max(0, m.perItemLevelStep()) * Math.max(0, ilvlStepIdx);
                // Materials also grow with the rarity index, which tryUpgrade sets to the current
                // rarity, not the target.
                amount += Math.max(0, m.perTargetRarityIndex()) * Math.max(0, rarityIdx);
                double rarityMult = pickRarityMultiplier(m.rarityMultiplier(), currentRarityKey, 1.0);
                amount = (int) Math.round(amount * rarityMult);
                amount = TwoHandCostHelper.scaleIntCost(target, amount);
                // Entries that round to 0 are dropped, so the list holds only positive counts.
                if (amount <= 0) continue;
                items.add(new ItemsConfigModels.ItemCost(m.material(), amount));
            }
        }

        // The item list is copied into an unmodifiable list, so the record cannot be changed after
        // it is built.
        return new UpgradePayCost(copper, List.copyOf(items));
    }

    private static boolean canPayFromInventoryAndWallet(class_3222 player, UpgradePayCost cost, int itemLevel) {
        if (cost == null) return true;
        long copper = Math.max(0L, cost.copper());
        // The wallet is consulted only when some copper is actually owed.
        if (copper > 0L && !MoneyCostService.canPayCopper(player, copper)) return false;
        return InventoryCostService.canPayForItemLevel(player, cost.items(), itemLevel);
    }

    private static boolean payFromInventoryAndWallet(class_3222 player, UpgradePayCost cost, int itemLevel) {
        if (cost == null) return true;
        long copper = Math.max(0L, cost.copper());
        if (copper > 0L) {
            boolean ok = MoneyCostService.payCopper(player, copper);
            if (!ok) return false;
        }
        // The item payment returns no status here; the earlier canPayFromInventoryAndWallet call
        // in tryUpgrade is what guards it.
        InventoryCostService.payForItemLevel(player, cost.items(), itemLevel);
        return true;
    }

    private static int countItem(List<ItemsConfigModels.ItemCost> items, String id) {
        if (items == null) return 0;
        int total = 0;
        for (ItemsConfigModels.ItemCost c : items) {
            if (c == null || c.item() == null) continue;
            if (!id.equals(c.item())) continue;
            total += Math.max(0, c.count());
        }
        return total;
    }

    private static int pickIntByIndex(List<Integer> list, int idx, int fallback) {
        if (list == null || list.isEmpty()) return fallback;
        if (idx < 0) return fallback;
        // Indexes past the end reuse the last entry, so [3, 5] at index 4 gives 5. Values are
        // floored at 0, and a null entry returns the fallback.
        if (idx >= list.size()) idx = list.size() - 1;
        Integer v = list.get(idx);
        return v == null ? fallback : Math.max(0, v);
    }

    private static double pickDoubleByIndex(List<Double> list, int idx, double fallback) {
        if (list == null || list.isEmpty()) return fallback;
        if (idx < 0) return fallback;
        // Same end-clamping as the int version, but values are returned unclamped; callers apply
        // clamp01 or Math.max.
        if (idx >= list.size()) {
            Double last = list.get(list.size() - 1);
            return last == null ? fallback : last;
        }
        Double v = list.get(idx);
        return v == null ? fallback : v;
    }

    private static double pickRarityMultiplier(Map<String, Double> map, String key, double fallback) {
        if (map == null || map.isEmpty()) return fallback;
        if (key == null || key.isBlank()) return fallback;
        Double v = map.get(key);
        // NaN, infinite or negative multipliers fall back to 1.0 from the caller, leaving the
        // amount unscaled.
        if (v == null || Double.isNaN(v) || Double.isInfinite(v) || v < 0.0) return fallback;
        return v;
    }

    private static double clamp01(double v) {
        // NaN and infinities count as 0, so broken chance config disables success instead of
        // forcing it.
        if (Double.isNaN(v) || Double.isInfinite(v)) return 0.0;
        if (v < 0.0) return 0.0;
        return Math.min(1.0, v);
    }

    private static String safe(String s) {
        // Null becomes an empty key, which never matches a real rarity in the order list.
        return s == null ? "" : s.trim();
    }

    private record UpgradePayCost(long copper, List<ItemsConfigModels.ItemCost> items) {}

    /**
     * Failures carry a null rarity and -1 affixes; success always has reason "ok".
     */
    public record UpgradeResult(boolean ok, String reason, String newRarity, int totalAffixes) {
        public static UpgradeResult success(String newRarity, int totalAffixes) {
            return new UpgradeResult(true, "ok", newRarity, totalAffixes);
        }
        public static UpgradeResult fail(String reason) {
            return new UpgradeResult(false, reason, null, -1);
        }
    }
}
