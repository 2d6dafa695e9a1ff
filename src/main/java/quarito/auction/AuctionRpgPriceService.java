/*
 * Prices RPG items for the auction house by mapping each item to an AuctionRpgCategory. That
 * category gives a buy price scaled by player level. It also gives a sell price built from item
 * level, rarity, refine, opened sockets and affix tiers, then scaled by remaining durability.
 * Category lookup tries the meta key, then the base tier's item type, then keywords in the base
 * tier id. All results pass through ceilPrice, so prices round up, are never negative, and are 0
 * when the item cannot be priced.
 */
package quarito.auction;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.class_1799;

import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.data.ItemRpgData;
import quarito.items.nbt.ItemRpgNbt;
import quarito.items.roll.ItemBaseTierResolver;
import quarito.items.upgrade.TwoHandCostHelper;

public final class AuctionRpgPriceService {

    private AuctionRpgPriceService() {}

    /**
     * True only when RPG data can be read and a category resolves; stacks failing either fall
     * through to the normal auction entry path in the sell services.
     */
    public static boolean isSellableRpgItem(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;

        return ItemRpgNbt.read(stack).isPresent() && resolveCategory(stack) != null;
    }

    /**
     * Category base price times the level step multiplier, rounded up; e.g. base 200 with
     * multiplier 1.25 gives 250. A null category yields 0.
     */
    public static long getBuyPrice(AuctionRpgCategory category, int playerLevel) {
        if (category == null) return 0L;

        long basePrice = AuctionRpgConfigService.basePrice(category);
        double multiplier = AuctionRpgConfigService.buyStepMultiplier(playerLevel);

        return ceilPrice(basePrice * multiplier);
    }

    /**
     * Scales the full-condition price by remaining durability; e.g. 1125 at half durability gives
     * 562.5, rounded up to 563.
     */
    public static long getSellPrice(class_1799 stack) {
        long maxPrice = getMaxSellPrice(stack);
        if (maxPrice <= 0L) return 0L;

        double durabilityRate = durabilityRate(stack);

        return ceilPrice(maxPrice * durabilityRate);
    }

    /**
     * Base price times item-level rate times the sell base rate (a negative base rate counts as
     * 0), then times one plus the summed bonuses. Example: base 1000, level rate 1.5 and base rate
     * 0.5 give 750; bonuses of 0.25 and 0.25 give 750 * 1.5 = 1125. No RPG data, no category or a
     * non-positive base price gives 0.
     */
    public static long getMaxSellPrice(class_1799 stack) {
        if (stack == null || stack.method_7960()) return 0L;

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(stack);
        if (dataOpt.isEmpty()) return 0L;

        ItemRpgData data = dataOpt.get();
        AuctionRpgCategory category = resolveCategory(stack, data);
        if (category == null) return 0L;

        long basePrice = AuctionRpgConfigService.basePrice(category);
        if (basePrice <= 0L) return 0L;

        AuctionRpgModels.AuctionRpgConfig cfg = AuctionRpgConfigService.get();

        double itemLevelRate = AuctionRpgConfigService.sellItemLevelRate(data.itemLevel());
        double sellBaseRate = cfg.sellBaseRate();

        double baseValue = basePrice * itemLevelRate * Math.max(0D, sellBaseRate);

        double bonusRate = 0D;
        bonusRate += AuctionRpgConfigService.sellRarityRate(data.rarity());
        bonusRate += AuctionRpgConfigService.sellRefineStepRate(refineLevel(data));
        bonusRate += AuctionRpgConfigService.sellOpenedSocketStepRate(openedSockets(data));
        bonusRate += affixTierRate(data);

        return ceilPrice(baseValue * (1D + bonusRate));
    }

    public static String resolveCategoryKeyFromItemType(String itemType) {
        AuctionRpgCategory category = resolveCategoryFromItemType(itemType);
        return category == null ? "" : category.key();
    }

    /**
     * Exact match on the trimmed, lowercased type: jewelry and armor names first, then a fixed
     * two-handed list; any other non-blank type, known or not, becomes WEAPON_1H.
     */
    private static AuctionRpgCategory resolveCategoryFromItemType(String itemType) {
        if (itemType == null || itemType.isBlank()) return null;

        String type = itemType.trim().toLowerCase(Locale.ROOT);

        if (type.equals("ring")) return AuctionRpgCategory.RING;
        if (type.equals("necklace")) return AuctionRpgCategory.NECKLACE;

        if (type.equals("head") || type.equals("helmet")) return AuctionRpgCategory.HEAD;
        if (type.equals("chest") || type.equals("chestplate")) return AuctionRpgCategory.CHEST;
        if (type.equals("legs") || type.equals("leggings")) return AuctionRpgCategory.LEGS;
        if (type.equals("boot") || type.equals("boots") || type.equals("feet")) return AuctionRpgCategory.BOOTS;

        if (type.equals("bow")
                || type.equals("crossbow")
                || type.equals("spear")
                || type.equals("double_axe")
                || type.equals("staff")
                || type.equals("claymore")
                || type.equals("great_hammer")
                || type.equals("glaive")) {
            return AuctionRpgCategory.WEAPON_2H;
        }

        return AuctionRpgCategory.WEAPON_1H;
    }

    /**
     * A meta auctionCategory overrides every other rule; it is trimmed, lowercased and compared
     * with each key(), and no match returns null so tier-based lookup runs.
     */
    private static AuctionRpgCategory resolveCategoryFromMeta(ItemRpgData data) {
        if (data == null || data.meta() == null) return null;

        String key = data.meta().auctionCategory();
        if (key == null || key.isBlank()) return null;

        for (AuctionRpgCategory category : AuctionRpgCategory.values()) {
            if (category.key().equals(key.trim().toLowerCase(Locale.ROOT))) return category;
        }

        return null;
    }

    public static AuctionRpgCategory resolveCategory(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;

        Optional<ItemRpgData> dataOpt = ItemRpgNbt.read(stack);
        if (dataOpt.isEmpty()) return null;

        return resolveCategory(stack, dataOpt.get());
    }

    /**
     * Fraction of durability left, clamped to [0, 1]; e.g. method_7936 of 100 and method_7919 of
     * 25 give 0.75. When method_7963 is false or method_7936 is not positive, the stack counts as
     * full.
     */
    private static double durabilityRate(class_1799 stack) {
        if (stack == null || stack.method_7960()) return 0D;

        if (!stack.method_7963()) return 1D;

        int maxDamage = stack.method_7936();
        if (maxDamage <= 0) return 1D;

        int damage = Math.max(0, stack.method_7919());
        int remaining = Math.max(0, maxDamage - damage);

        return Math.max(0D, Math.min(1D, (double) remaining / maxDamage));
    }

    /**
     * Adds the configured rate for each rolled affix, looked up by trimmed, uppercased tier. Blank
     * or unknown tiers add nothing and negative rates count as 0; e.g. two affixes of a tier rated
     * 0.1 add 0.2.
     */
    private static double affixTierRate(ItemRpgData data) {
        if (data == null || data.affixes() == null || data.affixes().rolled() == null) return 0D;

        AuctionRpgModels.AuctionRpgConfig cfg = AuctionRpgConfigService.get();
        if (cfg.sellAffixTierRates() == null || cfg.sellAffixTierRates().isEmpty()) return 0D;

        double total = 0D;

        for (ItemRpgData.Affixes.AffixLine affix : data.affixes().rolled()) {
            if (affix == null) continue;
            if (affix.tier() == null || affix.tier().isBlank()) continue;

            Double rate = cfg.sellAffixTierRates().get(affix.tier().trim().toUpperCase());
            if (rate == null) continue;

            total += Math.max(0D, rate);
        }

        return total;
    }

    /**
     * Tries the meta key, then the tier from baseTierId, then one resolved from the stack and item
     * level, then the id keyword scan. Among weapons, TwoHandCostHelper rather than a fixed type
     * list decides two-handed.
     */
    public static AuctionRpgCategory resolveCategory(class_1799 stack, ItemRpgData data) {
        if (stack == null || stack.method_7960() || data == null) return null;

        AuctionRpgCategory fromMeta = resolveCategoryFromMeta(data);
        if (fromMeta != null) return fromMeta;

        ItemsConfigModels.ItemBaseTierDef tier = ItemsConfigStore.baseTierById(data.baseTierId());
        if (tier == null) {
            tier = ItemBaseTierResolver.resolveFor(stack, data.itemLevel());
        }

        if (tier == null || tier.itemType() == null || tier.itemType().isBlank()) {
            return resolveCategoryFromBaseTierId(data.baseTierId());
        }

        String type = tier.itemType().trim().toLowerCase(Locale.ROOT);

        if (type.equals("ring")) return AuctionRpgCategory.RING;
        if (type.equals("necklace")) return AuctionRpgCategory.NECKLACE;

        if (type.equals("head") || type.equals("helmet")) return AuctionRpgCategory.HEAD;
        if (type.equals("chest") || type.equals("chestplate")) return AuctionRpgCategory.CHEST;
        if (type.equals("legs") || type.equals("leggings")) return AuctionRpgCategory.LEGS;
        if (type.equals("boot") || type.equals("boots") || type.equals("feet")) return AuctionRpgCategory.BOOTS;

        return TwoHandCostHelper.isTwoHanded(stack, data)
                ? AuctionRpgCategory.WEAPON_2H
                : AuctionRpgCategory.WEAPON_1H;
    }

    private static int refineLevel(ItemRpgData data) {
        if (data == null || data.refine() == null) return 0;
        return Math.max(0, data.refine().level());
    }

    private static int openedSockets(ItemRpgData data) {
        if (data == null || data.sockets() == null) return 0;
        return Math.max(0, data.sockets().opened());
    }

    private static int socketedGems(ItemRpgData data) {
        if (data == null || data.sockets() == null || data.sockets().gems() == null) return 0;
        return Math.max(0, data.sockets().gems().size());
    }

    /**
     * Rounds up to whole units (12.01 becomes 13); NaN, infinities and non-positive values give 0,
     * and values at or past Long.MAX_VALUE are capped there rather than overflowing the cast.
     */
    private static long ceilPrice(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return 0L;
        if (value <= 0D) return 0L;
        if (value >= Long.MAX_VALUE) return Long.MAX_VALUE;
        return (long) Math.ceil(value);
    }

    /**
     * First keyword match wins, and two-handed keywords come first, so an id like iron_double_axe
     * is WEAPON_2H despite also containing axe. An id with no keyword returns null and the item is
     * not sellable as RPG.
     */
    private static AuctionRpgCategory resolveCategoryFromBaseTierId(String id) {
        if (id == null || id.isBlank()) return null;

        String key = id.trim().toLowerCase(Locale.ROOT);

        if (key.contains("ring")) return AuctionRpgCategory.RING;
        if (key.contains("necklace") || key.contains("amulet")) return AuctionRpgCategory.NECKLACE;

        if (key.contains("helmet") || key.contains("head")) return AuctionRpgCategory.HEAD;
        if (key.contains("chestplate") || key.contains("chest")) return AuctionRpgCategory.CHEST;
        if (key.contains("leggings") || key.contains("legs")) return AuctionRpgCategory.LEGS;
        if (key.contains("boots") || key.contains("feet")) return AuctionRpgCategory.BOOTS;

        if (key.contains("bow")
                || key.contains("crossbow")
                || key.contains("spear")
                || key.contains("staff")
                || key.contains("claymore")
                || key.contains("great_hammer")
                || key.contains("glaive")
                || key.contains("double_axe")) {
            return AuctionRpgCategory.WEAPON_2H;
        }

        if (key.contains("wand")
                || key.contains("sword")
                || key.contains("dagger")
                || key.contains("axe")
                || key.contains("mace")
                || key.contains("weapon")) {
            return AuctionRpgCategory.WEAPON_1H;
        }

        return null;
    }
}
