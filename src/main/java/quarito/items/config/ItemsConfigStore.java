/*
 * Holds the items configuration as process-wide static state: each setter swaps one whole config
 * object in, and each getter returns whatever reference was stored last, with no copying or
 * checks. Fields are volatile, so a value stored on one thread is visible to readers on others.
 * Rarities, stats and base tiers start as built-in defaults and are replaced together through
 * setAll. Every other config stays null until its own setter runs, so callers of those getters
 * must handle null.
 */
package quarito.items.config;

import java.util.List;
import java.util.Map;

public final class ItemsConfigStore {
    private ItemsConfigStore() {}

    /**
     * These three start as non-null defaults, so their getters never return null, even before any
     * config has loaded; setAll keeps that by mapping null arguments back to the defaults.
     */
    private static volatile ItemsConfigModels.RaritiesConfig rarities = emptyRarities();
    private static volatile ItemsConfigModels.StatsConfig stats = emptyStats();
    private static volatile List<ItemsConfigModels.ItemBaseTierDef> baseTiers = List.of();

    /**
     * Unlike the fields above, these have no default: each stays null until its setter runs, and a
     * setter given null puts it back to null.
     */
    private static volatile ItemsConfigModels.ItemRarityDropConfig itemRarityDrop = null;
    private static volatile ItemsConfigModels.ItemLevelStepsConfig itemLevelSteps = null;
    private static volatile ItemsConfigModels.MobDropItemLevelConfig mobDropItemLevel = null;
    private static volatile ItemsConfigModels.ItemDropRulesConfig itemDropRules = null;
    private static volatile ItemsConfigModels.UpgradeRefineConfig upgradeRefine = null;
    private static volatile ItemsConfigModels.UpgradeRarityConfig upgradeRarity = null;
    private static volatile ItemsConfigModels.UpgradeItemLevelConfig upgradeItemLevel = null;
    private static volatile ItemsConfigModels.ItemBaseProgressionConfig baseProgression = null;
    private static volatile ItemsConfigModels.UpgradeRerollConfig upgradeReroll = null;
    private static volatile ItemsConfigModels.CurrencyDropRulesConfig currencyDropRules = null;
    private static volatile ItemsConfigModels.MaterialsDropConfig materialsDrop = null;
    private static volatile ItemsConfigModels.GemsConfig gems = null;
    private static volatile ItemsConfigModels.ItemDropRulesConfig gemDropRules = null;
    private static volatile ItemsConfigModels.UpgradeSocketConfig upgradeSocket = null;

    public static ItemsConfigModels.ItemRarityDropConfig itemRarityDrop() {
        return itemRarityDrop;
    }
    public static void setItemRarityDrop(ItemsConfigModels.ItemRarityDropConfig cfg) {
        itemRarityDrop = cfg;
    }

    public static ItemsConfigModels.RaritiesConfig rarities() {
        return rarities;
    }

    public static ItemsConfigModels.StatsConfig stats() {
        return stats;
    }

    /**
     * The list is always unmodifiable, either the initial List.of() or the List.copyOf made in
     * setAll, so callers cannot alter the store through it.
     */
    public static List<ItemsConfigModels.ItemBaseTierDef> baseTiers() {
        return baseTiers;
    }

    public static ItemsConfigModels.ItemLevelStepsConfig itemLevelSteps() {
        return itemLevelSteps;
    }
    public static void setItemLevelSteps(ItemsConfigModels.ItemLevelStepsConfig cfg) {
        itemLevelSteps = cfg;
    }

    public static ItemsConfigModels.MobDropItemLevelConfig mobDropItemLevel() {
        return mobDropItemLevel;
    }
    public static void setMobDropItemLevel(ItemsConfigModels.MobDropItemLevelConfig cfg) {
        mobDropItemLevel = cfg;
    }

    public static ItemsConfigModels.CurrencyDropRulesConfig currencyDropRules() {
        return currencyDropRules;
    }
    public static void setCurrencyDropRules(ItemsConfigModels.CurrencyDropRulesConfig cfg) {
        currencyDropRules = cfg;
    }

    // Null arguments fall back to the empty defaults.
    public static void setAll(
            ItemsConfigModels.RaritiesConfig r,
            ItemsConfigModels.StatsConfig s,
            List<ItemsConfigModels.ItemBaseTierDef> tiers
    ) {
        // The three assignments are separate volatile writes, so a reader running between them can
        // see the new rarities together with the old stats or tiers.
        rarities = (r == null ? emptyRarities() : r);
        stats = (s == null ? emptyStats() : s);
        // List.copyOf detaches the stored list from the caller's, so later edits to the argument
        // do not reach the store.
        baseTiers = (tiers == null ? List.of() : List.copyOf(tiers));
    }

    public static ItemsConfigModels.ItemDropRulesConfig itemDropRules() {
        return itemDropRules;
    }
    public static void setItemDropRules(ItemsConfigModels.ItemDropRulesConfig cfg) {
        itemDropRules = cfg;
    }

    /**
     * Dedicated config for refine upgrades.
     */
    public static ItemsConfigModels.UpgradeRefineConfig upgradeRefine() {
        return upgradeRefine;
    }
    public static void setUpgradeRefine(ItemsConfigModels.UpgradeRefineConfig cfg) {
        upgradeRefine = cfg;
    }

    /**
     * Dedicated config for rarity upgrades.
     */
    public static ItemsConfigModels.UpgradeRarityConfig upgradeRarity() {
        return upgradeRarity;
    }
    public static void setUpgradeRarity(ItemsConfigModels.UpgradeRarityConfig cfg) {
        upgradeRarity = cfg;
    }

    /**
     * Dedicated config for item level upgrades.
     */
    public static ItemsConfigModels.UpgradeItemLevelConfig upgradeItemLevel() {
        return upgradeItemLevel;
    }
    public static void setUpgradeItemLevel(ItemsConfigModels.UpgradeItemLevelConfig cfg) {
        upgradeItemLevel = cfg;
    }

    /**
     * Dedicated config for item base progression.
     */
    public static ItemsConfigModels.ItemBaseProgressionConfig baseProgression() {
        return baseProgression;
    }
    public static void setBaseProgression(ItemsConfigModels.ItemBaseProgressionConfig cfg) {
        baseProgression = cfg;
    }

    /**
     * Dedicated config for reroll upgrades.
     */
    public static ItemsConfigModels.UpgradeRerollConfig upgradeReroll() {
        return upgradeReroll;
    }
    public static void setUpgradeReroll(ItemsConfigModels.UpgradeRerollConfig cfg) {
        upgradeReroll = cfg;
    }

    /**
     * Dedicated config for gems.
     */
    public static ItemsConfigModels.GemsConfig gems() {
        return gems;
    }
    public static void setGems(ItemsConfigModels.GemsConfig cfg) {
        gems = cfg;
    }

    /**
     * Dedicated config for materials drop.
     */
    public static ItemsConfigModels.MaterialsDropConfig materialsDrop() {
        return materialsDrop;
    }
    public static void setMaterialsDrop(ItemsConfigModels.MaterialsDropConfig cfg) {
        materialsDrop = cfg;
    }

    /**
     * Uses the same record type as itemDropRules but is a separate field, so gem drop rules and
     * item drop rules are set and read independently.
     */
    public static ItemsConfigModels.ItemDropRulesConfig gemDropRules() {
        return gemDropRules;
    }
    public static void setGemDropRules(ItemsConfigModels.ItemDropRulesConfig cfg) {
        gemDropRules = cfg;
    }

    /**
     * Dedicated config for socket upgrades.
     */
    public static ItemsConfigModels.UpgradeSocketConfig upgradeSocket() {
        return upgradeSocket;
    }
    public static void setUpgradeSocket(ItemsConfigModels.UpgradeSocketConfig cfg) {
        upgradeSocket = cfg;
    }

    /**
     * Builds a fresh default on each call, with seven rarity ids in a fixed order and an empty
     * map.
     */
    private static ItemsConfigModels.RaritiesConfig emptyRarities() {
        return new ItemsConfigModels.RaritiesConfig(
                List.of("common", "magic", "rare", "epic", "legendary", "unique", "mystic"),
                Map.of()
        );
    }

    /**
     * Builds the default stats with the value 1 and an empty list.
     */
    private static ItemsConfigModels.StatsConfig emptyStats() {
        return new ItemsConfigModels.StatsConfig(1, List.of());
    }

    /**
     * Looks up a base tier by exact, case-sensitive id; a null or blank id, an empty tier list, or
     * an id no entry has all give null.
     */
    public static ItemsConfigModels.ItemBaseTierDef baseTierById(String id) {
        if (id == null || id.isBlank()) return null;
        // Reads the volatile field once so the whole scan runs over one list even if setAll swaps
        // it meanwhile.
        List<ItemsConfigModels.ItemBaseTierDef> tiers = baseTiers;
        if (tiers == null || tiers.isEmpty()) return null;
        // Linear scan in list order, so when ids repeat the first matching entry wins; null
        // entries are skipped.
        for (ItemsConfigModels.ItemBaseTierDef b : tiers) {
            if (b == null) continue;
            if (id.equals(b.id())) return b;
        }
        return null;
    }
}
