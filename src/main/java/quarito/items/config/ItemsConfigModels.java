/*
 * Holds the immutable record types that Gson fills from the JSON files loaded by
 * ItemsConfigReloadListener: each top-level config record is the root of one file, and the smaller
 * records are its nested objects, list elements or map values. No record has behaviour or
 * validation, so any range, ordering or key consistency the JSON needs must be enforced by the
 * code that reads these values. Because the Gson instance uses default field naming, each record
 * component name is also the exact JSON key it reads, and renaming a component silently stops that
 * key from loading.
 */
package quarito.items.config;

import java.util.List;
import java.util.Map;

public final class ItemsConfigModels {

    /**
     * The private constructor leaves the class as a namespace for the nested records, with no
     * instances.
     */
    private ItemsConfigModels() {}

    /**
     * One element of BaseStatPool.ranges, which ItemBaseTierDef.baseStatPools holds in turn; item
     * levels are int bounds while the stat values are double, so fractional values load intact.
     */
    public record BaseStatRange(int minItemLevel, int maxItemLevel, double minValue, double maxValue) {}

    /**
     * An element of ItemBaseTierDef.baseStatPools; the JSON supplies refinePercentByLevel and
     * ranges as plain arrays, and nothing here checks their lengths or whether the ranges overlap.
     */
    public record BaseStatPool(String stat, boolean roundToInt, List<Integer> refinePercentByLevel, List<BaseStatRange> ranges) {}

    public record IntRange(int min, int max) {}

    /**
     * The levelBias object of ItemRarityDropConfig; its fields share names with
     * GemsConfig.LevelBiasDef but the two types are distinct and not interchangeable.
     */
    public record LevelBias(boolean enabled, int everyLevels, int maxShift, double shiftChancePerStep) {}

    /**
     * Map value type for ItemRarityDropConfig.mobRarityBias; inside GemsConfig the same simple
     * name resolves to the nested GemsConfig.MobBiasDef instead.
     */
    public record MobBiasDef(int maxShift, double shiftChancePerStep) {}

    /**
     * Root of items/item_level_steps.json; rounding stays a free string, so no allowed value is
     * checked when the file loads.
     */
    public record ItemLevelStepsConfig(List<Integer> steps, String rounding) {}

    /**
     * Root of items/item_rarity_drop.json; the keys of baseWeights, mobRarityBias and clamp are
     * plain strings, and nothing here requires them to appear in itemRaritiesOrder.
     */
    public record ItemRarityDropConfig(
            int version,
            List<String> itemRaritiesOrder,
            Map<String, Integer> baseWeights,
            Map<String, MobBiasDef> mobRarityBias,
            LevelBias levelBias,
            Map<String, Integer> clamp) {}

    // rarities.json
    public record RarityDef(
            double refineMultiplier,
            int additionalAffixes,
            int maxSockets,
            int maxEnchantments,
            Map<String, Double> affixTierWeights) {}

    /**
     * Root of rarities.json; order and the rarities map are read independently, so a name listed
     * in order may have no RarityDef entry and come back as null from the map.
     */
    public record RaritiesConfig(List<String> order, Map<String, RarityDef> rarities) {}

    /**
     * One entry of MobDropItemLevelConfig.offsetStepDistribution, pairing a step offset with its
     * integer weight.
     */
    public record OffsetWeight(int offset, int weight) {}

    /**
     * Root of items/mob_drop_itemlevel.json.
     */
    public record MobDropItemLevelConfig(boolean maxAboveMobLevel, List<OffsetWeight> offsetStepDistribution) {}

    // stats.json
    public record StatDef(String key, String label, String group, String type) {}

    /**
     * Root of stats.json; version is read as a number but nothing in the loader compares it
     * against anything.
     */
    public record StatsConfig(int version, List<StatDef> stats) {}

    // base tiers
    public record AffixTierRange(double min, double max) {}

    /**
     * The components are named T1 to T5, so the JSON object must use those exact upper-case keys;
     * any tier key left out arrives as null.
     */
    public record AffixTierRanges(AffixTierRange T1, AffixTierRange T2, AffixTierRange T3, AffixTierRange T4, AffixTierRange T5) {}

    /**
     * Uses boxed Double rather than double, so a tier absent from the JSON is null and can be told
     * apart from an explicit 0.
     */
    public record GrowthPerStepPct(Double T1, Double T2, Double T3, Double T4, Double T5) {}

    /**
     * An element of ItemBaseTierDef.affixPools; tierRanges and growthPerStepPct are nested objects
     * that arrive as null when omitted.
     */
    public record AffixPoolDef(
            String key,
            int weight,
            boolean roundToInt,
            AffixTierRanges tierRanges,
            GrowthPerStepPct growthPerStepPct) {}

    /**
     * One record per JSON file under items/item_base_tiers; the loader fills id from the file name
     * when the JSON lacks it, and keeps the record only if baseItem parses and method_10250
     * accepts it.
     */
    public record ItemBaseTierDef(
            String id,
            String itemType,
            String baseItem,
            int minItemLevel,
            int maxItemLevel,
            List<String> allowedRarities,
            List<BaseStatPool> baseStatPools,
            List<AffixPoolDef> affixPools) {}

    /**
     * Map value for ItemDropRulesConfig.perMobRarity.
     */
    public record DropRule(double dropChance, int countMin, int countMax) {}

    public record ExtraDropRule(int extraCountMin, int extraCountMax, double chance) {}

    /**
     * The levelBonus object of ItemDropRulesConfig.
     */
    public record LevelBonusConfig(
            boolean enabled,
            int everyLevels,
            double dropChanceAddPerStep,
            double dropChanceMax,
            double extraCountChancePerStep,
            int extraCountMaxPerRoll) {}

    /**
     * Shared shape for two files: the loader parses both items/item_drop_rules.json and
     * items/gem_drop_rules.json into this record.
     */
    public record ItemDropRulesConfig(
            int version,
            Map<String, DropRule> perMobRarity,
            Map<String, ExtraDropRule> extraRolls,
            LevelBonusConfig levelBonus) {}

    /**
     * Element of RefineAttemptDef.cost, naming an item by string together with a required count.
     */
    public record ItemCost(String item, int count) {}

    public record RefineAttemptDef(
            int toLevel,
            double successChance,
            List<ItemCost> cost,
            int copperBase,
            int copperPerItemLevelStep,
            int orbPerItemLevelStep) {}

    public record IlvlScaling(double k) {}

    /**
     * Root of items/upgrade_refine.json; attempts is a list, so any lookup by toLevel has to
     * search it rather than index it directly.
     */
    public record UpgradeRefineConfig(
            int version,
            int maxLevel,
            Map<String, Integer> rarityMultiplier,
            List<RefineAttemptDef> attempts,
            boolean consumeOnFail,
            boolean noDowngradeOnFail) {}

    public record UpgradeRarityRules(
            boolean rerollAdditionalAffixes,
            boolean rollOnlyNewAffixSlots,
            boolean keepsRefine,
            boolean keepsSockets,
            boolean keepsItemLevel) {}

    public record UpgradeRaritySuccess(
            double defaultChance,
            double minChance,
            List<Double> byTargetIndex,
            List<Double> byItemLevelStepMultiplier) {}

    /**
     * The currency part of three cost shapes: UpgradeRarityCost, ItemLevelUpgradeCost and
     * RerollBaseCost all reuse this record.
     */
    public record RarityCurrencyCost(
            String key,
            int base,
            int perItemLevelStep,
            List<Integer> byStepIndex,
            Map<String, Double> rarityMultiplier) {}

    public record RarityMaterialCost(
            String material,
            int base,
            int perTargetRarityIndex,
            int perItemLevelStep,
            List<Integer> byStepIndex,
            Map<String, Double> rarityMultiplier) {}

    public record UpgradeRarityCost(
            RarityCurrencyCost currency,
            List<RarityMaterialCost> materials) {}

    /**
     * Root of items/upgrade_rarity.json; it carries its own rarityOrder list, separate from
     * RaritiesConfig.order.
     */
    public record UpgradeRarityConfig(
            int version,
            UpgradeRarityRules rules,
            List<String> rarityOrder,
            UpgradeRarityCost cost,
            UpgradeRaritySuccess success) {}

    public record UpgradeItemLevelSuccess(
            double defaultChance,
            List<Double> byStepIndex,
            Map<String, Double> rarityMultiplier) {}

    public record ItemLevelMaterialCost(
            String material,
            int base,
            int perItemLevelStep,
            List<Integer> byStepIndex,
            Map<String, Double> rarityMultiplier) {}

    public record ItemLevelUpgradeCost(
            RarityCurrencyCost currency,
            Map<String, Double> rarityMultiplier,
            List<ItemLevelMaterialCost> materials) {}

    /**
     * Root of items/upgrade_itemlevel.json; its rules type is declared just below, which Java
     * permits among member types.
     */
    public record UpgradeItemLevelConfig(
            int version,
            UpgradeItemLevelRules rules,
            ItemLevelUpgradeCost cost,
            UpgradeItemLevelSuccess success) {}

    public record UpgradeItemLevelRules(
            int stepIncrease,
            boolean rerollAdditionalAffixes,
            boolean keepsRefine,
            boolean keepsSockets,
            boolean keepsRarity) {}

    public record BaseProgressionStep(String next) {}

    /**
     * Root of items/item_base_progression.json; each map key points to a BaseProgressionStep whose
     * next field is another key string.
     */
    public record ItemBaseProgressionConfig(int version, Map<String, BaseProgressionStep> progression) {}

    public record RerollBaseMaterialCost(
            String material,
            int base,
            int perRarityIndex) {}

    public record RerollBaseCost(
            RarityCurrencyCost currency,
            List<RerollBaseMaterialCost> materials) {}

    public record RerollLockCurrencyCost(
            String key,
            int perLockBase,
            int perLockPerItemLevelStep) {}

    public record RerollLockMaterialCost(
            String material,
            int perLock) {}

    public record RerollLockCost(
            RerollLockCurrencyCost currency,
            List<RerollLockMaterialCost> materials) {}

    public record UpgradeSocketRules(
            boolean cannotExceedMaxSocketsByRarity,
            boolean usesAttemptsFromRarity,
            boolean onFailConsumesAttempt,
            boolean onSuccessConsumesAttempt) {}

    public record SocketSuccessChance(
            String model,
            Map<String, Double> perCurrentSockets,
            double minChance,
            double maxChance) {}

    public record SocketCurrencyCost(
            String key,
            int base,
            int perItemLevelStep,
            List<Double> socketIndexMultiplier) {}

    public record SocketMaterialCost(
            String material,
            List<Integer> byItemLevelStep,
            List<Integer> socketIndexMultiplier) {}

    public record SocketUpgradeCost(
            SocketCurrencyCost currency,
            List<SocketMaterialCost> materials) {}

    public record AttemptRestoreDef(
            String mode,
            int attempts) {}

    public record AttemptRestoreConfig(
            boolean enabled,
            String item,
            AttemptRestoreDef restore,
            String capBehavior) {}

    /**
     * Root of items/upgrade_socket.json.
     */
    public record UpgradeSocketConfig(
            int version,
            UpgradeSocketRules rules,
            SocketSuccessChance successChance,
            SocketUpgradeCost cost,
            AttemptRestoreConfig attemptRestore) {}

    /**
     * Root of items/gems.json; its nested types are scoped inside it, so TierBias uses the nested
     * MobBiasDef and not the top-level one of the same shape.
     */
    public record GemsConfig(
            int version,
            GemRules rules,
            List<String> tiers,
            Map<String, Integer> tierWeights,
            List<String> allowedItemTypes,
            Map<String, List<GemStatPoolEntry>> statPools,
            TierBias tierBias) {

        public record GemRules(boolean maxGemsEqualsSocketsOpened, boolean noDuplicateGemIdsInSameItem) {}

        public record GemStatPoolEntry(String stat, int weight, double min, double max) {}

        public record TierBias(Map<String, MobBiasDef> mobRarityBias, LevelBiasDef levelBias, Map<String, Integer> clamp) {}

        /**
         * Shadows the top-level MobBiasDef inside GemsConfig, so the two cannot be assigned to
         * each other even though their fields match.
         */
        public record MobBiasDef(int maxShift, double shiftChancePerStep) {}

        public record LevelBiasDef(boolean enabled, int everyLevels, int maxShift, double shiftChancePerStep) {}
    }

    public record UpgradeRerollRules(
            boolean rerollChangesStatTypeAndValue,
            boolean cannotRepeatSameStatKeyInSameItem) {}

    public record RerollCurrencyCostV2(
            String key,
            List<Integer> baseByStepIndex,
            List<Double> rarityMultiplier,
            List<Integer> lockExtraByStepIndex,
            List<Double> lockCountMultiplier) {}

    public record RerollMaterialCostV2(
            String item,
            List<Integer> baseByRarityIndex,
            List<Integer> byStepIndex,
            List<Integer> perLockByStepIndex,
            List<Double> lockRarityMultiplier) {}

    public record RerollMaterialsV2(
            RerollMaterialCostV2 rerollOrb,
            RerollMaterialCostV2 lockOrb) {}

    public record UpgradeRerollCostV2(
            RerollCurrencyCostV2 currency,
            RerollMaterialsV2 materials,
            IlvlScaling ilvlScaling) {}

    /**
     * Root of items/upgrade_reroll.json; its cost tree uses the V2 currency and material records
     * together with IlvlScaling.
     */
    public record UpgradeRerollConfig(
            int version,
            UpgradeRerollRules rules,
            List<String> rarityOrder,
            UpgradeRerollCostV2 cost) {}

    /**
     * Root of items/currency_drop_rules.json; copper amounts in LevelBracket and Clamp are long,
     * which allows values beyond the int range.
     */
    public record CurrencyDropRulesConfig(
            int version,
            List<LevelBracket> levelBrackets,
            Map<String, MobRarityBonus> mobRarityBonus,
            LevelBonus levelBonus,
            Clamp clamp) {

        public record LevelBracket(int minLevel, int maxLevel, long copperMin, long copperMax, int weight) {}

        public record MobRarityBonus(int extraRolls, double extraRollChance, double multMin, double multMax) {}

        public record LevelBonus(boolean enabled, int everyLevels, int maxExtraRolls, double extraRollChancePerStep) {}

        public record Clamp(long minCopper, long maxCopper) {}
    }

    /**
     * Root of items/materials_drop.json; each DropDef holds its own chance, roll and stack
     * settings, and the nested LevelBonus here is distinct from
     * CurrencyDropRulesConfig.LevelBonus.
     */
    public record MaterialsDropConfig(
            int version,
            List<DropDef> drops) {

        public record DropDef(
                String id,
                DropChance dropChance,
                Rolls rolls,
                MinMaxInt stackCountPerSuccess) {}

        public record DropChance(
                double base,
                Map<String, Double> mobRarityFlatBonus,
                LevelBonus levelBonus,
                double clampMax) {}

        public record LevelBonus(boolean enabled, int everyLevels, double addPerStep, double maxAdd) {}

        public record Rolls(
                int base,
                Map<String, Double> mobRarityChancePerTry,
                RollsLevelBonus levelBonus,
                Map<String, Integer> clamp) {}

        public record RollsLevelBonus(boolean enabled, int everyLevels, int maxTries) {}

        public record MinMaxInt(int min, int max) {}
    }
}
