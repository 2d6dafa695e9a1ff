/*
 * Validates and performs inserting a rolled gem into an RPG item's sockets. previewInsert runs
 * every check without changing anything and returns a reason code. tryInsertGem calls it first,
 * then rereads the item data and gem roll and builds a socket gem. It writes the updated data to
 * the target stack, runs the post-write commit hook for the player and consumes one gem. Both
 * methods share GEM_ID and the same tier and stat normalisation, so the gem that is inserted is
 * the one that was validated.
 */
package quarito.items.upgrade;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import quarito.items.RpgItemStackCommitService;
import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.data.ItemRpgData;
import quarito.items.data.ItemRpgDataMutators;
import quarito.items.nbt.GemNbt;
import quarito.items.nbt.ItemRpgNbt;
import quarito.items.roll.ItemBaseTierResolver;

public final class GemSocketService {

    /**
     * Only gem stacks whose item registry id equals this string are accepted, and the same id is
     * stored on each inserted socket gem.
     */
    private static final String GEM_ID = "quarito:gem";

    private GemSocketService() {}

    /**
     * Outcome of the dry-run checks: reason is "ok" on success, otherwise a short snake_case code
     * naming the first check that failed.
     */
    public record PreviewResult(boolean ok, String reason) {
        public static PreviewResult success() {
            return new PreviewResult(true, "ok");
        }

        public static PreviewResult fail(String reason) {
            return new PreviewResult(false, reason);
        }
    }

    /**
     * On failure, tier is null and totalGems is -1; on success, totalGems is the item's socket gem
     * count after insertion.
     */
    public record Result(boolean ok, String reason, String tier, int totalGems) {
        public static Result success(String tier, int totalGems) {
            return new Result(true, "ok", tier, totalGems);
        }

        public static Result fail(String reason) {
            return new Result(false, reason, null, -1);
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins; an item with no free socket reports
     * no_free_socket even if the gem stack is also of the wrong item.
     */
    public static PreviewResult previewInsert(class_1799 gemStack, class_1799 target) {
        ItemsConfigModels.GemsConfig gemsCfg = ItemsConfigStore.gems();
        if (gemsCfg == null) {
            return PreviewResult.fail("gems_not_loaded");
        }

        if (target == null || target.method_7960()) {
            return PreviewResult.fail("no_item_target");
        }

        if (gemStack == null || gemStack.method_7960()) {
            return PreviewResult.fail("no_gem");
        }

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty()) {
            return PreviewResult.fail("not_rpg_item");
        }

        ItemRpgData data = dataOpt.get();
        ItemRpgData.Sockets sockets = data.sockets();
        if (sockets == null) {
            return PreviewResult.fail("no_sockets");
        }

        // Negative opened counts become zero, so when the socket limit rule is on, an item with no
        // opened sockets always fails with no_free_socket.
        int opened = Math.max(0, sockets.opened());
        List<ItemRpgData.Sockets.Gem> existing = sockets.gems() != null ? sockets.gems() : List.of();
        int gemCount = existing.size();

        ItemsConfigModels.GemsConfig.GemRules rules = gemsCfg.rules();
        // The limit applies only when rules exist and the flag is set; for example, with 2 sockets
        // opened and 2 gems present, 2 >= 2 fails the check.
        if (rules != null && rules.maxGemsEqualsSocketsOpened() && gemCount >= opened) {
            return PreviewResult.fail("no_free_socket");
        }

        // Compares the gem stack's item registry id as a full "namespace:path" string.
        String gemId = class_7923.field_41178.method_10221(gemStack.method_7909()).toString();
        if (!GEM_ID.equals(gemId)) {
            return PreviewResult.fail("unknown_gem");
        }

        ItemsConfigModels.ItemBaseTierDef baseTier;
        // Any exception from base-tier resolution is reported as no_base_tier instead of
        // propagating.
        try {
            baseTier = ItemBaseTierResolver.resolveFor(target, data.itemLevel());
        } catch (Exception ex) {
            return PreviewResult.fail("no_base_tier");
        }

        if (baseTier == null || baseTier.itemType() == null || baseTier.itemType().isBlank()) {
            return PreviewResult.fail("invalid_item_type");
        }

        String itemType = baseTier.itemType().trim();

        // A missing or empty allow-list, or one containing "any", allows every item type;
        // otherwise, the trimmed item type must be listed exactly.
        if (gemsCfg.allowedItemTypes() != null
                && !gemsCfg.allowedItemTypes().isEmpty()
                && !gemsCfg.allowedItemTypes().contains(itemType)
                && !gemsCfg.allowedItemTypes().contains("any")) {
            return PreviewResult.fail("gem_not_allowed_for_item_type");
        }

        Optional<GemNbt.GemRoll> rollOpt = GemNbt.read(gemStack);
        if (rollOpt.isEmpty()) {
            return PreviewResult.fail("gem_not_rolled");
        }

        GemNbt.GemRoll roll = rollOpt.get();
        // A missing or blank tier defaults to G1, which must still appear in the configured tier
        // list when that list is non-empty.
        String tier = roll.tier() == null || roll.tier().isBlank() ? "G1" : roll.tier().trim();

        if (gemsCfg.tiers() != null
                && !gemsCfg.tiers().isEmpty()
                && !gemsCfg.tiers().contains(tier)) {
            return PreviewResult.fail("invalid_gem_tier");
        }

        // Null stats and stats with null or blank names are dropped and names are trimmed, so "
        // crit" and "crit" count as the same stat in the duplicate checks below.
        List<ItemRpgData.Sockets.GemStat> stats = roll.stats() != null
                ? roll.stats().stream()
                .filter(s -> s != null && s.stat() != null && !s.stat().isBlank())
                .map(s -> new ItemRpgData.Sockets.GemStat(s.stat().trim(), s.value()))
                .toList()
                : List.of();

        if (stats.isEmpty()) {
            return PreviewResult.fail("gem_has_no_stats");
        }

        if (hasDuplicateStatsInside(stats)) {
            return PreviewResult.fail("duplicate_stats_in_gem");
        }

        // One stat name per item across all gems: a new gem is refused if any of its stat names is
        // already on a socketed gem.
        if (hasConflictingStats(existing, stats)) {
            return PreviewResult.fail("duplicate_gem_stat");
        }

        return PreviewResult.success();
    }

    /**
     * The item data and gem roll are read again because PreviewResult carries only ok and reason,
     * not the parsed values.
     */
    public static Result tryInsertGem(class_3222 player, class_1799 gemStack, class_1799 target) {
        PreviewResult preview = previewInsert(gemStack, target);
        if (!preview.ok()) {
            return Result.fail(preview.reason());
        }

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(target);
        if (dataOpt.isEmpty()) {
            return Result.fail("not_rpg_item");
        }

        ItemRpgData data = dataOpt.get();

        Optional<GemNbt.GemRoll> rollOpt = GemNbt.read(gemStack);
        if (rollOpt.isEmpty()) {
            return Result.fail("gem_not_rolled");
        }

        GemNbt.GemRoll roll = rollOpt.get();
        String tier = roll.tier() == null || roll.tier().isBlank() ? "G1" : roll.tier().trim();
        // Must match the normalisation in previewInsert exactly, or the stored gem could differ
        // from the one that passed validation.
        List<ItemRpgData.Sockets.GemStat> stats = roll.stats() != null
                ? roll.stats().stream()
                .filter(s -> s != null && s.stat() != null && !s.stat().isBlank())
                .map(s -> new ItemRpgData.Sockets.GemStat(s.stat().trim(), s.value()))
                .toList()
                : List.of();

        ItemRpgData.Sockets.Gem newGem = new ItemRpgData.Sockets.Gem(GEM_ID, tier, stats);
        ItemRpgData newData = ItemRpgDataMutators.addGem(data, newGem);

        // The target is written and committed for the player before one gem is taken from the gem
        // stack.
        ItemRpgNbt.write(target, newData);
        RpgItemStackCommitService.afterRpgWrite(player, target);
        gemStack.method_7934(1);

        // The count comes from newData, so it includes the gem that addGem just added.
        return Result.success(tier, newData.sockets().gems().size());
    }

    /**
     * Set.add returns false on the first repeated trimmed name, which ends the scan early; null
     * and blank names are ignored.
     */
    private static boolean hasDuplicateStatsInside(List<ItemRpgData.Sockets.GemStat> stats) {
        Set<String> seen = new HashSet<>();
        for (ItemRpgData.Sockets.GemStat stat : stats) {
            if (stat == null || stat.stat() == null) continue;
            String key = stat.stat().trim();
            if (key.isBlank()) continue;
            if (!seen.add(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects trimmed stat names from every existing gem, skipping null gems, null stats and
     * blank names, then checks each new stat against that set.
     */
    private static boolean hasConflictingStats(
            List<ItemRpgData.Sockets.Gem> existingGems,
            List<ItemRpgData.Sockets.GemStat> newStats
    ) {
        Set<String> existingStatKeys = new HashSet<>();

        for (ItemRpgData.Sockets.Gem gem : existingGems) {
            if (gem == null || gem.stats() == null) continue;

            for (ItemRpgData.Sockets.GemStat stat : gem.stats()) {
                if (stat == null || stat.stat() == null) continue;
                String key = stat.stat().trim();
                if (key.isBlank()) continue;
                existingStatKeys.add(key);
            }
        }

        for (ItemRpgData.Sockets.GemStat stat : newStats) {
            if (stat == null || stat.stat() == null) continue;
            String key = stat.stat().trim();
            if (key.isBlank()) continue;

            if (existingStatKeys.contains(key)) {
                return true;
            }
        }

        return false;
    }
}
