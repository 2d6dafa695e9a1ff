/*
 * Builds a fresh RPG item stack for debugging from a base tier id. It looks up the tier, resolves
 * the tier's base item through the item registry, rolls base stats and affix slots, writes the
 * result into the stack's NBT and applies durability. Item level and rarity are normalized before
 * use. Each failed lookup, parse or registry check returns the empty stack instead of throwing.
 */
package quarito.debug;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

import quarito.auction.AuctionRpgPriceService;
import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.data.ItemRpgData;
import quarito.items.durability.RpgDurabilityService;
import quarito.items.nbt.ItemRpgNbt;
import quarito.items.roll.AffixRollService;
import quarito.items.roll.BaseStatsRollService;
import quarito.items.roll.ItemBaseTierLookupService;

public final class DebugItemFactory {

    private DebugItemFactory() {}

    public static class_1799 createFromTierId(String baseTierId, int itemLevel, String rarity) {
        if (baseTierId == null || baseTierId.isBlank()) return class_1799.field_8037;

        // Normalizes the requested level before any rolling, so stat pools always see a level in
        // 1..100.
        int ilvl = sanitizeDebugIlvl(itemLevel);
        String safeRarity = sanitizeRarity(rarity);

        ItemsConfigModels.ItemBaseTierDef tier = ItemBaseTierLookupService.findById(baseTierId);
        if (tier == null) return class_1799.field_8037;

        String itemId = tier.baseItem();
        if (itemId == null || itemId.isBlank()) return class_1799.field_8037;

        class_2960 id;
        try {
            // Parsing a malformed id string can throw; that case is caught and returns the empty
            // stack.
            id = class_2960.method_60654(itemId);
        } catch (Exception ex) {
            return class_1799.field_8037;
        }

        // Checks that the registry contains the id before fetching it, so an unregistered item
        // never becomes a stack.
        if (!class_7923.field_41178.method_10250(id)) return class_1799.field_8037;

        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(id));
        return createInternal(stack, tier, ilvl, safeRarity);
    }

    private static class_1799 createInternal(class_1799 stack, ItemsConfigModels.ItemBaseTierDef tier, int ilvl, String rarity) {
        if (stack == null || stack.method_7960()) return class_1799.field_8037;
        if (tier == null) return class_1799.field_8037;

        // A new random source is created on each call, so two debug items from the same tier roll
        // independently.
        class_5819 rng = class_5819.method_43047();

        ItemRpgData.BaseStats roll = BaseStatsRollService.roll(ilvl, tier.baseStatPools(), rng);

        // The data starts with refine 0, no sockets and no affixes; only base stats are rolled,
        // and the auction category key comes from the tier's item type.
        ItemRpgData data = new ItemRpgData(
                1,
                tier.id(),
                ilvl,
                rarity,
                roll,
                new ItemRpgData.Refine(0),
                new ItemRpgData.Sockets(0, 0, List.of()),
                new ItemRpgData.Affixes(List.of()),
                new ItemRpgData.Meta(null, null, null, AuctionRpgPriceService.resolveCategoryKeyFromItemType(tier.itemType()))
        );

        var rarities = ItemsConfigStore.rarities();
        var stats = ItemsConfigStore.stats();

        // Affix slots are added after the base data exists, using the rarity and stat configs and
        // the same random source.
        data = AffixRollService.addOnlyNewAffixSlots(data, stack, rarity, rarities, stats, rng);

        ItemRpgNbt.write(stack, data);

        RpgDurabilityService.apply(stack);

        return stack;
    }

    // Rounds down to a multiple of 5, within 1..100
    private static int sanitizeDebugIlvl(int itemLevel) {
        // Levels 1 to 4 all map to 1, which is not a multiple of 5. Larger levels round down: 7
        // gives 5, 23 gives 20, and 250 is capped at 100.
        if (itemLevel <= 1) return 1;
        if (itemLevel < 5) return 1;
        return Math.min(100, (itemLevel / 5) * 5);
    }

    private static String sanitizeRarity(String rarity) {
        if (rarity == null) return "common";
        // Input is trimmed and lower-cased, so " Epic " becomes "epic"; any name outside the
        // listed seven, such as "gold", falls back to "common".
        String r = rarity.trim().toLowerCase();
        return switch (r) {
            case "common", "magic", "rare", "epic", "legendary", "unique", "mystic" -> r;
            default -> "common";
        };
    }
}
