/*
 * Recomputes a player's equipment-driven attribute bonuses from scratch on each sync call. sync
 * first strips every modifier this service owns. collectTotals then walks the armor slots, the
 * main hand, the off hand (skipped behind a two-handed main hand) and the accessory slots. Each
 * readable, unbroken, slot-appropriate item feeds its base stats, affixes and gems into shared
 * flat and percent totals. resolveFinalModifiers turns each stat's totals into one additive delta
 * against the attribute's current value, and sync applies it under a fixed per-stat modifier id,
 * so repeated syncs replace rather than stack bonuses.
 */
package quarito.items.equipment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.data.ItemRpgData;
import quarito.items.nbt.ItemRpgNbt;
import quarito.items.roll.ItemBaseTierResolver;
import quarito.items.upgrade.RefineStatBonusService;
import quarito.items.upgrade.TwoHandCostHelper;
import quarito.repair.RpgRepairPriceService;

/**
 * Applies generated-item base stats, affixes, and socketed gem stats directly to player attributes.
 *
 * <p>Modifier IDs use prefix equipped_<statKey> (e.g., equipped_armor, equipped_defense_pierce_pct).
 */
public final class EquippedStatsService {
    /**
     * Namespace of every modifier id built by modifierIdOf; clearManagedModifiers relies on the
     * same value to find those modifiers again.
     */
    private static final String MOD_ID = "quarito";
    /**
     * Scales affix values on one-handed weapons only, e.g. an affix of 10 contributes 6;
     * two-handed weapons and non-weapons keep the full value.
     */
    private static final double ONE_HANDED_AFFIX_MULTIPLIER = 0.60D;

    private EquippedStatsService() {}

    /**
     * Null players are ignored. Clearing must come before collection and resolution because
     * resolveFinalModifiers reads the attribute's current value; with the old equipped modifiers
     * still present, each sync would build on its own previous bonus and compound it.
     */
    public static void sync(class_3222 player) {
        if (player == null) return;

        // Clear only managed equipped_* modifiers
        clearManagedModifiers(player);

        // 1) Collect flats/percents per storage key from equipped gear (and accessories when available)
        var collected = collectTotals(player);

        // 2) Compute modifier per attribute to achieve desired final value
        Map<String, Double> finalModifiers = resolveFinalModifiers(player, collected);

        // 3) Apply modifiers
        for (Map.Entry<String, Double> entry : finalModifiers.entrySet()) {
            String statKey = entry.getKey();
            double value = entry.getValue();

            // A zero delta leaves the attribute with no managed modifier at all, since
            // clearManagedModifiers already removed it.
            if (value == 0D) {
                continue;
            }

            // Stat keys with no mapped attribute, and attributes the player lacks, are skipped
            // without error.
            var attr = EquippedStatAttributeMapper.map(statKey);
            if (attr == null) continue;

            class_1324 instance = player.method_5996(attr);
            if (instance == null) continue;

            class_2960 modId = modifierIdOf(statKey);
            instance.method_6200(modId); // remove any previous instance to ensure idempotency
            // The modifier carries the computed delta as its amount, so the attribute ends at the
            // wanted total worked out in resolveFinalModifiers.
            instance.method_26835(new class_1322(modId, value, class_1322.class_1323.field_6328));
        }
    }

    /**
     * Builds one delta per stat so that flats are added first and percents then scale the sum:
     * wanted = (current + flat) * (1 + pct/100). Example: current 10, flat 4, pct 20 gives 14 *
     * 1.2 = 16.8, a delta of 6.8. Deltas smaller than 1e-5 in size are dropped.
     */
    private static Map<String, Double> resolveFinalModifiers(class_3222 player, CollectedStats collected) {
        Map<String, Double> out = new HashMap<>();

        // Iterate all attributes present either in flats or percents
        HashSet<String> keys = new HashSet<>();
        // A stat with only a percent still scales the current value, e.g. current 10 with pct 50
        // and no flat yields a delta of 5.
        keys.addAll(collected.flats.keySet());
        keys.addAll(collected.percents.keySet());

        for (String statKey : keys) {
            var attrEntry = EquippedStatAttributeMapper.map(statKey);
            if (attrEntry == null) continue;

            class_1324 instance = player.method_5996(attrEntry);
            if (instance == null) continue;

            double flat = collected.flats.getOrDefault(statKey, 0D);
            double pct = collected.percents.getOrDefault(statKey, 0D);

            // The four crit stats use a fixed base instead of the attribute's value, and the bonus
            // over that base is divided by 1 + base/100. For crit_damage with base 50, flat 10 and
            // pct 0: wanted 60, bonus 10, modifier 10/1.5 ≈ 6.67. For crit_chance with base 5,
            // flat 3 and pct 10: wanted 8.8, bonus 3.8, modifier ≈ 3.62.
            if (isExternalCritAttribute(statKey)) {
                double externalBase = externalCritBase(statKey);
                double wantedTotal = (externalBase + flat) * (1D + pct / 100D);
                double wantedBonus = wantedTotal - externalBase;
                double modifierToApply = wantedBonus / (1D + externalBase / 100D);
                if (Math.abs(modifierToApply) < 1.0E-5D) continue;
                out.put(statKey, modifierToApply);
                continue;
            }

            // Read after clearManagedModifiers ran, so this value contains no equipped_ modifier.
            double currentValue = instance.method_6194();
            double wantedTotal = (currentValue + flat)
                    * (1D + pct / 100D);

            double modifierToApply = wantedTotal - currentValue;
            if (Math.abs(modifierToApply) < 1.0E-5D) continue;

            out.put(statKey, modifierToApply);
        }

        return out;
    }

    private static boolean isExternalCritAttribute(String statKey) {
        return switch (statKey) {
            case "crit_chance", "spell_crit_chance", "crit_damage", "spell_crit_damage" -> true;
            default -> false;
        };
    }

    /**
     * Fixed bases are 5 for the chance stats and 50 for the damage stats. Other keys get 0, though
     * only the four crit keys reach this call.
     */
    private static double externalCritBase(String statKey) {
        return switch (statKey) {
            case "crit_chance", "spell_crit_chance" -> 5.0D;
            case "crit_damage", "spell_crit_damage" -> 50.0D;
            default -> 0.0D;
        };
    }

    /**
     * Slot order does not change the result because totals are summed. Each item is checked
     * against the slot it sits in, so a chest item held in the main hand contributes nothing.
     */
    private static CollectedStats collectTotals(class_3222 player) {
        CollectedStats totals = new CollectedStats();

        addStackStats(totals, player.method_6118(class_1304.field_6169), class_1304.field_6169); // HEAD
        addStackStats(totals, player.method_6118(class_1304.field_6174), class_1304.field_6174); // CHEST
        addStackStats(totals, player.method_6118(class_1304.field_6172), class_1304.field_6172); // LEGS
        addStackStats(totals, player.method_6118(class_1304.field_6166), class_1304.field_6166); // FEET

        class_1799 mainHand = player.method_6047();
        class_1799 offHand = player.method_6079();
        addStackStats(totals, mainHand, class_1304.field_6173); // MAINHAND

        // With a two-handed main hand, the off-hand item contributes nothing, whatever its type.
        if (!TwoHandCostHelper.isTwoHanded(mainHand)) {
            addStackStats(totals, offHand, class_1304.field_6171); // OFFHAND
        }

        addAccessoryStats(totals, player);

        return totals;
    }

    /**
     * Adds nothing when the Accessories mod is absent or its lookup fails, because getEquipped
     * then returns an empty list.
     */
    private static void addAccessoryStats(CollectedStats totals, class_3222 player) {
        List<PlayerAccessorySlots.EquippedAccessory> accessories = PlayerAccessorySlots.getEquipped(player);
        for (PlayerAccessorySlots.EquippedAccessory equipped : accessories) {
            addAccessoryStackStats(totals, equipped.stack(), equipped.slotType());
        }
    }

    /**
     * Same pipeline as addStackStats; only the slot check differs. Empty, broken or data-less
     * stacks are ignored, as are items whose type doesn't fit the ring or necklace slot.
     */
    private static void addAccessoryStackStats(CollectedStats totals, class_1799 stack, String accessorySlotType) {
        if (stack == null || stack.method_7960()) return;
        if (RpgRepairPriceService.isBroken(stack)) return;

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(stack);
        if (dataOpt.isEmpty()) return;

        ItemRpgData data = dataOpt.get();
        boolean allowed = isAllowedInAccessorySlot(stack, data, accessorySlotType);
        if (!allowed) return;

        mergeBaseStats(totals, stack, data);
        mergeAffixes(totals, stack, data);
        mergeGems(totals, stack, data);
    }

    /**
     * The tier comes from the stored base tier id, falling back to resolving it from the stack and
     * item level. A missing tier or a blank item type means not allowed, and slot types other than
     * ring and necklace never allow anything.
     */
    private static boolean isAllowedInAccessorySlot(class_1799 stack, ItemRpgData data, String accessorySlotType) {
        ItemsConfigModels.ItemBaseTierDef tier = ItemsConfigStore.baseTierById(data.baseTierId());
        if (tier == null) tier = ItemBaseTierResolver.resolveFor(stack, data.itemLevel());
        if (tier == null || tier.itemType() == null || tier.itemType().isBlank()) return false;

        String itemType = normalizeItemType(tier.itemType());
        return switch (accessorySlotType) {
            case "ring" -> itemType.equals("ring");
            case "necklace" -> isNecklaceType(itemType);
            default -> false;
        };
    }

    /**
     * Exact matches plus substring matches, so a type like gold_amulet counts; collar matches only
     * exactly.
     */
    private static boolean isNecklaceType(String itemType) {
        return itemType.equals("necklace")
                || itemType.equals("necklace2")
                || itemType.equals("collar")
                || itemType.equals("amulet")
                || itemType.equals("pendant")
                || itemType.contains("necklace")
                || itemType.contains("amulet")
                || itemType.contains("pendant");
    }

    /**
     * Skips empty stacks, items the repair service reports as broken, stacks without readable RPG
     * data and items whose type doesn't fit the slot. Only then are base stats, affixes and gems
     * merged.
     */
    private static void addStackStats(CollectedStats totals, class_1799 stack, class_1304 slot) {
        if (stack == null || stack.method_7960()) return;
        if (RpgRepairPriceService.isBroken(stack)) return;

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(stack);
        if (dataOpt.isEmpty()) return;

        ItemRpgData data = dataOpt.get();
        if (!isAllowedInSlot(stack, data, slot)) return;

        mergeBaseStats(totals, stack, data);
        mergeAffixes(totals, stack, data);
        mergeGems(totals, stack, data);
    }

    /**
     * Base stat values pass through the refine bonus service before merging, so a refined item
     * adds its effective value rather than the rolled one. The key is normalized here and again in
     * mergeStat.
     */
    private static void mergeBaseStats(CollectedStats totals, class_1799 stack, ItemRpgData data) {
        if (data.baseStats() == null || data.baseStats().rolled() == null) return;
        for (ItemRpgData.BaseStats.BaseStatLine line : data.baseStats().rolled()) {
            if (line == null) continue;

            String statKey = normalizeStatKey(line.stat());
            if (!isSupported(statKey)) continue;
            double effectiveValue = RefineStatBonusService.computeEffectiveValue(
                    stack,
                    data,
                    statKey,
                    line.value()
            );

            mergeStat(totals, statKey, effectiveValue);
        }
    }

    private static void mergeAffixes(CollectedStats totals, class_1799 stack, ItemRpgData data) {
        if (data.affixes() == null || data.affixes().rolled() == null) return;

        // The multiplier applies only to items that are classed as weapons and are not two-handed;
        // armor and accessories always get multiplier 1.
        boolean oneHandedWeapon = isWeapon(stack, data) && !TwoHandCostHelper.isTwoHanded(stack, data);
        double multiplier = oneHandedWeapon ? ONE_HANDED_AFFIX_MULTIPLIER : 1D;

        for (ItemRpgData.Affixes.AffixLine affix : data.affixes().rolled()) {
            if (affix == null) continue;
            mergeStat(totals, affix.key(), affix.value() * multiplier);
        }
    }

    private static void mergeGems(CollectedStats totals, class_1799 stack, ItemRpgData data) {
        if (data.sockets() == null || data.sockets().gems() == null) return;

        // Gem values double on two-handed items, e.g. a gem stat of 5 adds 10. This is checked for
        // every item, weapon or not.
        boolean twoHandedWeapon = TwoHandCostHelper.isTwoHanded(stack, data);
        for (ItemRpgData.Sockets.Gem gem : data.sockets().gems()) {
            if (gem == null || gem.stats() == null) continue;
            for (ItemRpgData.Sockets.GemStat stat : gem.stats()) {
                if (stat == null) continue;
                double value = stat.value();
                if (twoHandedWeapon) value *= 2D;
                mergeStat(totals, stat.stat(), value);
            }
        }
    }

    /**
     * Drops null keys, zero values, and blank or unsupported keys. Repeated keys from several
     * items are summed, e.g. two rings with 3 armor each give a flat total of 6.
     */
    private static void mergeStat(CollectedStats totals, String rawStatKey, double value) {
        if (rawStatKey == null) return;
        if (value == 0D) return;

        String rawKey = rawStatKey.trim();
        if (rawKey.isBlank()) return;

        // The flat/percent split is decided on the trimmed key before normalization. Base stat
        // keys arrive already normalized, so they count as percent only if normalization keeps the
        // _pct suffix.
        boolean isPercent = rawKey.endsWith("_pct");

        String statKey = normalizeStatKey(rawKey);
        if (statKey.isBlank()) return;
        if (!isSupported(statKey)) return;

        if (isPercent) {
            totals.percents.merge(statKey, value, Double::sum);
        } else {
            totals.flats.merge(statKey, value, Double::sum);
        }
    }

    private static boolean isWeapon(class_1799 stack, ItemRpgData data) {
        ItemsConfigModels.ItemBaseTierDef tier = ItemsConfigStore.baseTierById(data.baseTierId());
        if (tier == null) tier = ItemBaseTierResolver.resolveFor(stack, data.itemLevel());
        if (tier == null || tier.itemType() == null || tier.itemType().isBlank()) return false;
        return isWeaponType(normalizeItemType(tier.itemType()));
    }

    private static boolean isSupported(String statKey) {
        return EquippedStatAttributeMapper.isSupported(statKey);
    }

    /**
     * Armor slots need an exact normalized type. The main hand takes weapon types or mainhand, and
     * the off hand also takes shields and offhand.
     */
    private static boolean isAllowedInSlot(class_1799 stack, ItemRpgData data, class_1304 slot) {
        ItemsConfigModels.ItemBaseTierDef tier = ItemsConfigStore.baseTierById(data.baseTierId());
        if (tier == null) tier = ItemBaseTierResolver.resolveFor(stack, data.itemLevel());
        if (tier == null || tier.itemType() == null || tier.itemType().isBlank()) return false;

        String itemType = normalizeItemType(tier.itemType());
        return switch (slot) {
            case field_6169 /* HEAD */ -> itemType.equals("helmet");
            case field_6174 /* CHEST */ -> itemType.equals("chest");
            case field_6172 /* LEGS */ -> itemType.equals("legs");
            case field_6166 /* FEET */ -> itemType.equals("boots");
            case field_6173 /* MAINHAND */ -> isWeaponType(itemType) || itemType.equals("mainhand");
            case field_6171 /* OFFHAND */ -> isShieldType(itemType) || isWeaponType(itemType) || itemType.equals("offhand");
            default -> false;
        };
    }

    /**
     * Folds synonyms onto the four armor names used by isAllowedInSlot, e.g. Chestplate becomes
     * chest. Other values are only trimmed and lower-cased, and null becomes empty.
     */
    private static String normalizeItemType(String value) {
        if (value == null) return "";

        return switch (value.trim().toLowerCase()) {
            case "head", "helmet" -> "helmet";
            case "chest", "chestplate", "body" -> "chest";
            case "legs", "leggings", "pants" -> "legs";
            case "feet", "boot", "boots" -> "boots";
            default -> value.trim().toLowerCase();
        };
    }

    /**
     * Uses a substring match, so compound types such as greatsword or battleaxe count as weapons.
     */
    private static boolean isWeaponType(String itemType) {
        return itemType.contains("sword")
                || itemType.contains("axe")
                || itemType.contains("mace")
                || itemType.contains("spear")
                || itemType.contains("dagger")
                || itemType.contains("wand")
                || itemType.contains("staff")
                || itemType.contains("bow")
                || itemType.contains("crossbow")
                || itemType.contains("weapon")
                || itemType.contains("polearm");
    }

    private static boolean isShieldType(String itemType) {
        return itemType.equals("shield") || itemType.equals("offhand_shield");
    }

    /**
     * Removes only the ids built by modifierIdOf for supported stats, leaving other modifiers on
     * the same attributes untouched.
     */
    private static void clearManagedModifiers(class_3222 player) {
        for (String statKey : EquippedStatAttributeMapper.SUPPORTED_STATS) {
            var attr = EquippedStatAttributeMapper.map(statKey);
            if (attr == null) continue;
            class_1324 instance = player.method_5996(attr);
            if (instance == null) continue;
            instance.method_6200(modifierIdOf(statKey));
        }
    }

    private static String normalizeStatKey(String statKey) {
        return EquippedStatAttributeMapper.normalizeStatKey(statKey);
    }

    /**
     * The id is stable per stat, e.g. armor gives quarito:equipped_armor, so removing by id before
     * adding replaces the previous bonus.
     */
    private static class_2960 modifierIdOf(String statKey) {
        return class_2960.method_60655(MOD_ID, "equipped_" + statKey);
    }

    /**
     * Per-sync accumulator keyed by normalized stat key. Flats and percents are kept apart because
     * resolveFinalModifiers adds one and multiplies by the other.
     */
    private static final class CollectedStats {
        final Map<String, Double> flats = new HashMap<>();
        final Map<String, Double> percents = new HashMap<>();
    }
}
