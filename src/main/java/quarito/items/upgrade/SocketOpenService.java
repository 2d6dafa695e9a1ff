/*
 * Opens item sockets for a player: tryOpen reads the item's stored data, checks the config, rarity
 * limits and attempt rules, prices the attempt, rolls against a chance and writes the new socket
 * counts back to the stack. The cost comes from computeCost and the chance from resolveChance,
 * both keyed by the number of sockets already opened. computeCostForUi and peekChanceBp use these
 * same helpers, so the preview matches what tryOpen would charge and roll for an unchanged stack.
 * Copper and materials are checked before the roll and taken after it, whether the roll succeeds
 * or fails.
 */
package quarito.items.upgrade;

import java.util.ArrayList;
import java.util.List;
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
import quarito.items.nbt.ItemRpgNbt;
import quarito.items.roll.ItemLevelStepsService;

/**
 * Server-side socket opening.
 *
 * Notes:
 * - Costs are copper + materials.
 * - Chance is taken from the per-current-sockets table of the socket config, clamped to min/max.
 * - Attempts are capped at a fixed maximum and are consumed depending on rules.
 */
public final class SocketOpenService {

    private SocketOpenService() {}
    /**
     * Used as the attempt cap for every item, whatever its rarity.
     */
    public static final int FIXED_SOCKET_ATTEMPTS_MAX = 16;

    /**
     * Total price of one attempt: copper already converted from the configured currency, plus
     * material counts that are all above zero.
     */
    public record PayCost(long copper, List<ItemsConfigModels.ItemCost> items) {
    }

    /**
     * Outcome of an opening attempt.
     * Note: for success and failWithState, {@code attemptsUsed} and {@code opened} are already updated.
     */
    public record Result(
            boolean ok,
            String reason,
            int opened,
            int attemptsUsed,
            int maxSockets,
            int maxAttempts,
            double chance
    ) {
        /**
         * Carries the counts after the attempt, with opened raised by one unless the clamp to
         * maxSockets holds it back.
         */
        public static Result success(int opened, int attemptsUsed, int maxSockets, int maxAttempts, double chance) {
            return new Result(true, "ok", opened, attemptsUsed, maxSockets, maxAttempts, chance);
        }

        public static Result fail(String reason) {
            // Early rejections use -1 for opened and attemptsUsed and zero for the limits and
            // chance, because no item state was read or changed.
            return new Result(false, reason, -1, -1, 0, 0, 0.0);
        }

        /**
         * Used when the roll fails but the cost was charged and the item was written, so the
         * caller still receives the new attempt count.
         */
        public static Result failWithState(
                String reason,
                int opened,
                int attemptsUsed,
                int maxSockets,
                int maxAttempts,
                double chance
        ) {
            return new Result(false, reason, opened, attemptsUsed, maxSockets, maxAttempts, chance);
        }
    }

    private static final String CHISEL_ID = "quarito:socket_chisel";
    private static final String CORE_ID = "quarito:socket_core";

    /**
     * Pays the cost, rolls the chance and writes the updated socket data to the target.
     */
    public static Result tryOpen(class_3222 player, class_1799 target, class_5819 rng) {
        quarito.items.config.ItemsConfigModels.UpgradeSocketConfig cfg = ItemsConfigStore.upgradeSocket();
        if (cfg == null) return Result.fail("no_config");

        quarito.items.config.ItemsConfigModels.RaritiesConfig raritiesCfg = ItemsConfigStore.rarities();
        if (raritiesCfg == null || raritiesCfg.rarities() == null) {
            return Result.fail("rarities_not_loaded");
        }

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty()) return Result.fail("not_rpg_item");
        ItemRpgData data = dataOpt.get();

        ItemsConfigModels.RarityDef rarityDef = raritiesCfg.rarities().get(data.rarity());
        if (rarityDef == null) return Result.fail("unknown_rarity");

        // Missing socket data counts as zero, and negative stored counts are raised to zero.
        int opened = data.sockets() != null ? Math.max(0, data.sockets().opened()) : 0;
        int attemptsUsed = data.sockets() != null ? Math.max(0, data.sockets().attemptsUsed()) : 0;
        int maxSockets = Math.max(0, rarityDef.maxSockets());
        int maxAttempts = SocketOpenService.FIXED_SOCKET_ATTEMPTS_MAX;

        // Rule checks (if enabled by config rules)
        var rules = cfg.rules();
        // When the rules are null, or a flag is off, the check is skipped and the attempt goes
        // ahead even at the limit.
        if (rules != null && rules.cannotExceedMaxSocketsByRarity() && opened >= maxSockets) {
            return Result.fail("max_sockets");
        }
        if (rules != null && rules.usesAttemptsFromRarity() && attemptsUsed >= maxAttempts) {
            return Result.fail("no_attempts");
        }

        // Cost
        int socketIndex = opened; // 0..N-1 conceptually
        // Opened sockets are the index into the cost tables, so the first socket is priced at
        // index 0.
        PayCost pay = computeCost(cfg, target, data.itemLevel(), socketIndex);

        // Only checks here; nothing is taken until after the roll, so a rejection at this point
        // leaves the player and item untouched.
        if (pay.copper() > 0 && !MoneyCostService.canPayCopper(player, pay.copper())) {
            return Result.fail("not_enough_money");
        }
        if (!InventoryCostService.canPayForItemLevel(player, pay.items(), data.itemLevel())) {
            return Result.fail("not_enough_materials");
        }

        // Roll success
        double chance = resolveChance(cfg, opened);
        // A draw from rng below chance counts as success; for example, with chance 0.35 a draw of
        // 0.2 succeeds and 0.5 fails.
        boolean success = rng.method_43058() < chance;

        // Apply attempts consumption (depends on rules)
        boolean consumeAttempt = (success && rules != null && rules.onSuccessConsumesAttempt())
                || (!success && rules != null && rules.onFailConsumesAttempt());

        // Attempts go up only if the rule for this outcome is on; with null rules, neither outcome
        // uses an attempt.
        int newAttemptsUsed = attemptsUsed + (consumeAttempt ? 1 : 0);
        int newOpened = opened + (success ? 1 : 0);

        // Safety: clamp
        newOpened = Math.min(newOpened, maxSockets);
        newAttemptsUsed = Math.min(newAttemptsUsed, maxAttempts);

        // Pay costs (charged on both success and failure)
        if (pay.copper() > 0 && !MoneyCostService.payCopper(player, pay.copper())) {
            return Result.fail("not_enough_money");
        }
        InventoryCostService.payForItemLevel(player, pay.items(), data.itemLevel());

        // Write updated data
        ItemRpgData newData = ItemRpgDataMutators.withSockets(
                data,
                newOpened,
                newAttemptsUsed,
                data.sockets() != null && data.sockets().gems() != null ? data.sockets().gems() : List.of()
        );
        // The gem list is carried over unchanged, or replaced with an empty list when there is
        // none, so only the opened and attempt counts change.
        ItemRpgNbt.write(target, newData);
        quarito.items.RpgItemStackCommitService.afterRpgWrite(player, target);

        if (success) {
            return Result.success(newOpened, newAttemptsUsed, maxSockets, maxAttempts, chance);
        }
        return Result.failWithState("failed", newOpened, newAttemptsUsed, maxSockets, maxAttempts, chance);

    }

    /**
     * UI helper: compute cost for the next opening attempt (based on current opened sockets).
     */
    public static PayCost computeCostForUi(class_1799 target) {
        var cfg = ItemsConfigStore.upgradeSocket();
        // A missing config or a stack without RPG data gives a zero cost rather than an error;
        // rarity is not checked here.
        if (cfg == null) return new PayCost(0, List.of());

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty()) return new PayCost(0, List.of());

        ItemRpgData data = dataOpt.get();
        int opened = data.sockets() != null ? Math.max(0, data.sockets().opened()) : 0;

        return computeCost(cfg, target, data.itemLevel(), opened);
    }

    /**
     * UI helper: current chance BP (0..10000) for the next opening attempt,
     * based on how many sockets are currently opened.
     */
    public static int peekChanceBp(class_1799 target) {
        var cfg = ItemsConfigStore.upgradeSocket();
        if (cfg == null) return 0;

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty()) return 0;

        ItemRpgData data = dataOpt.get();
        int opened = data.sockets() != null ? Math.max(0, data.sockets().opened()) : 0;

        // The extra clamp to 0..1 covers configs whose min/max lie outside that range, and the
        // null successChance case, which returns 0.50 without clamping. For example, 0.35 gives
        // 3500.
        double c = resolveChance(cfg, opened);
        c = Math.max(0.0, Math.min(1.0, c));
        return (int) Math.round(c * 10000.0);
    }

    private static double resolveChance(quarito.items.config.ItemsConfigModels.UpgradeSocketConfig cfg, int currentOpened) {
        // With no successChance section, the chance is a flat 0.50 and the min/max clamp is not
        // applied.
        if (cfg.successChance() == null) return 0.50;
        var sc = cfg.successChance();
        double base = 0.50;
        if (sc.perCurrentSockets() != null) {
            // Keys are the opened count written as a string, so "0" prices the first socket; a
            // missing key gives 0.50 before the clamp.
            base = sc.perCurrentSockets().getOrDefault(String.valueOf(currentOpened), 0.50);
        }
        double min = sc.minChance();
        double max = sc.maxChance();
        if (base < min) base = min;
        if (base > max) base = max;
        return base;
    }

    private static PayCost computeCost(quarito.items.config.ItemsConfigModels.UpgradeSocketConfig cfg, class_1799 target, int ilvl, int socketIndex) {
        if (cfg.cost() == null) return new PayCost(0, List.of());

        // Levels below 1 are raised to 1 before the step lookup.
        int step = quarito.items.roll.ItemLevelStepsService.stepIndexOf(Math.max(1, ilvl));

        long copper = 0;
        ArrayList<ItemsConfigModels.ItemCost> items = new ArrayList<>();

        // Currency
        if (cfg.cost().currency() != null) {
            var c = cfg.cost().currency();
            // The sum is done in long, with negative config values raised to zero; for example,
            // base 100, perItemLevelStep 50 and step 2 give 200.
            long base = (long) Math.max(0, c.base()) + (long) Math.max(0, c.perItemLevelStep()) * (long) step;
            double mult = 1.0;
            if (c.socketIndexMultiplier() != null && !c.socketIndexMultiplier().isEmpty()) {
                // Indexes past the end of the list reuse the last entry: with multipliers [1.0,
                // 1.5], socket index 3 uses 1.5, so 200 becomes 300. A null entry keeps 1.0.
                int idx = Math.max(0, Math.min(socketIndex, c.socketIndexMultiplier().size() - 1));
                Double m = c.socketIndexMultiplier().get(idx);
                if (m != null) mult = m;
            }
            long amount = (long) Math.floor((double) base * Math.max(0.0, mult));
            // For a two-handed target, 300 becomes ceil(300 × 1.6) = 480 before the conversion to
            // copper.
            amount = TwoHandCostHelper.scaleLongCost(target, amount);
            copper = safeAdd(copper, CurrencyService.currencyToCopper(c.key(), amount));
        }

        // Materials
        if (cfg.cost().materials() != null) {
            for (var m : cfg.cost().materials()) {
                if (m == null || m.material() == null || m.material().isBlank()) continue;

                int stepBase = 0;
                if (m.byItemLevelStep() != null && !m.byItemLevelStep().isEmpty()) {
                    int stepIdx = Math.max(0, Math.min(step, m.byItemLevelStep().size() - 1));
                    Integer v = m.byItemLevelStep().get(stepIdx);
                    if (v != null) stepBase = Math.max(0, v);
                }

                // Defaults to 0, unlike the currency multiplier's default of 1.0, so a material
                // with no socket multiplier list costs nothing.
                int socketMult = 0;
                if (m.socketIndexMultiplier() != null && !m.socketIndexMultiplier().isEmpty()) {
                    int socketIdx = Math.max(0, Math.min(socketIndex, m.socketIndexMultiplier().size() - 1));
                    Integer v = m.socketIndexMultiplier().get(socketIdx);
                    if (v != null) socketMult = Math.max(0, v);
                }

                // For example, a step value of 4 and a socket multiplier of 2 give 8, or 13 for a
                // two-handed target after rounding up.
                int count = stepBase * socketMult;
                count = TwoHandCostHelper.scaleIntCost(target, count);
                if (count > 0) items.add(new ItemsConfigModels.ItemCost(m.material(), count));
            }
        }

        // The list is copied so the returned PayCost cannot be changed through the local list.
        return new PayCost(Math.max(0, copper), List.copyOf(items));
    }

    /**
     * Adds without wrapping: a sum past Long.MAX_VALUE or Long.MIN_VALUE is held at that limit.
     */
    private static long safeAdd(long a, long b) {
        if (b > 0 && a > Long.MAX_VALUE - b) return Long.MAX_VALUE;
        if (b < 0 && a < Long.MIN_VALUE - b) return Long.MIN_VALUE;
        return a + b;
    }
}
