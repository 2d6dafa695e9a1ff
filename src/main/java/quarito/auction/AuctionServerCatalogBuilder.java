/*
 * Builds the auction catalog for one player. Each configured auction entry whose item string
 * parses as an id known to class_7923.field_41178 becomes an AuctionClientEntry with a display
 * name, a category guessed from the id path, and a preview stack made for that player. One
 * buy-only entry per AuctionRpgCategory is then appended, priced by the player's level. The
 * combined list is sorted by display name ignoring case and returned unmodifiable. RPG entries
 * carry icon ids taken from configured base tiers, or one fixed vanilla item per category when no
 * tier matches.
 */
package quarito.auction;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.leveling.PlayerLevelState;

public final class AuctionServerCatalogBuilder {
    private AuctionServerCatalogBuilder() {}

    public static List<AuctionClientEntry> buildFor(class_3222 player) {
        List<AuctionClientEntry> out = new ArrayList<>();

        // The configured entries are copied into a new ArrayList, so the loop walks a snapshot of
        // what getAll returned.
        List<AuctionHouseEntry> baseEntries = new ArrayList<>(AuctionHouseConfigService.getAll());
        for (AuctionHouseEntry entry : baseEntries) {
            class_2960 itemId = class_2960.method_12829(entry.item());
            // An entry is dropped without error if its item string does not parse (method_12829
            // gives null) or the registry does not contain the id. A typo in config therefore
            // hides one entry instead of failing the whole catalog.
            if (itemId == null || !class_7923.field_41178.method_10250(itemId)) continue;

            class_1792 item = class_7923.field_41178.method_10223(itemId);
            // The preview is built with an amount of 1 and for this player, so its content may
            // differ from player to player.
            class_1799 preview = AuctionHouseStackFactory.create(entry, item, player, 1);

            out.add(new AuctionClientEntry(
                entry.id(),
                entry.item(),
                resolveDisplayName(entry, item),
                entry.buyPriceCopper(),
                entry.sellPriceCopper(),
                entry.effectiveBuyAmountPerPrice(),
                entry.effectiveSellAmountPerPrice(),
                entry.buyEnabled(),
                entry.sellEnabled(),
                entry.maxBuyPerTransaction(),
                entry.maxSellPerTransaction(),
                entry.maxBuyPerWindow(),
                entry.buyWindowSeconds(),
                inferCategory(itemId),
                List.of(entry.item()),
                preview
            ));
        }

        // RPG entries are added before the sort, so they fall among the config entries by name
        // rather than at the end.
        addRpgEntries(out, player);
        // List.sort is stable, so entries with equal names, compared without case, keep the order
        // in which they were added.
        out.sort(Comparator.comparing(AuctionClientEntry::displayName, String.CASE_INSENSITIVE_ORDER));
        return List.copyOf(out);
    }

    private static void addRpgEntries(List<AuctionClientEntry> out, class_3222 player) {
        // Levels below 1 are priced as level 1, e.g. a stored level of 0 gives
        // getBuyPrice(category, 1).
        int level = Math.max(1, PlayerLevelState.get(player).level);
        for (AuctionRpgCategory category : AuctionRpgCategory.values()) {
            long buy = AuctionRpgPriceService.getBuyPrice(category, level);
            // Each RPG entry has "minecraft:air" as its item and an empty preview
            // (class_1799.field_8037). It buys one unit per price with selling disabled, a limit
            // of 1 per transaction, maxBuyPerWindow 0 over a 0 second window, and the category
            // "RPG Gear".
            out.add(new AuctionClientEntry(
                category.entryId(),
                "minecraft:air",
                category.displayName(),
                buy,
                0L,
                1,
                1,
                true,
                false,
                1,
                1,
                0,
                0L,
                "RPG Gear",
                resolveRpgIconItems(category),
                class_1799.field_8037
            ));
        }
    }

    private static String resolveDisplayName(AuctionHouseEntry entry, class_1792 item) {
        // A configured name is used only when it has non-whitespace text; null or blank falls back
        // to the item's own name.
        if (entry.displayName() != null && !entry.displayName().isBlank()) {
            return entry.displayName();
        }
        // Any exception from method_7848 or getString yields "Unknown", so one bad item cannot
        // abort building the catalog.
        try {
            class_2561 name = item.method_7848();
            return name == null ? "Unknown" : name.getString();
        } catch (Exception ignored) {
            return "Unknown";
        }
    }

    private static List<String> resolveRpgIconItems(AuctionRpgCategory category) {
        List<String> out = new ArrayList<>();
        // Tiers are skipped when they are null, have a blank base item, have an itemType outside
        // the category, or have an id that does not parse or is not registered. Duplicate base
        // items are added once, in first-seen order.
        for (ItemsConfigModels.ItemBaseTierDef tier : ItemsConfigStore.baseTiers()) {
            if (tier == null || tier.baseItem() == null || tier.baseItem().isBlank()) continue;
            if (!matchesRpgCategory(tier.itemType(), category)) continue;

            class_2960 id = class_2960.method_12829(tier.baseItem());
            if (id == null || !class_7923.field_41178.method_10250(id)) continue;
            if (!out.contains(tier.baseItem())) out.add(tier.baseItem());
        }
        // When no tier qualifies, the switch returns one fixed vanilla item per category. It names
        // all eight constants with no default, so a new AuctionRpgCategory constant will not
        // compile until it is handled here and in matchesRpgCategory.
        if (!out.isEmpty()) return List.copyOf(out);
        return switch (category) {
            case WEAPON_1H -> List.of("minecraft:iron_sword");
            case WEAPON_2H -> List.of("minecraft:bow");
            case RING -> List.of("minecraft:emerald");
            case NECKLACE -> List.of("minecraft:amethyst_shard");
            case HEAD -> List.of("minecraft:iron_helmet");
            case CHEST -> List.of("minecraft:iron_chestplate");
            case LEGS -> List.of("minecraft:iron_leggings");
            case BOOTS -> List.of("minecraft:iron_boots");
        };
    }

    private static boolean matchesRpgCategory(String itemType, AuctionRpgCategory category) {
        if (itemType == null || itemType.isBlank()) return false;
        // Type strings are trimmed and lowercased with Locale.ROOT, so " Helmet " matches HEAD.
        String t = itemType.trim().toLowerCase(Locale.ROOT);
        return switch (category) {
            // WEAPON_1H accepts any type that is neither a jewelry or armor word nor a two-handed
            // word, so an unlisted type such as "dagger" counts as one-handed.
            case WEAPON_1H -> isWeaponType(t) && !isTwoHanded(t);
            case WEAPON_2H -> isTwoHanded(t);
            case RING -> t.equals("ring");
            case NECKLACE -> t.equals("necklace");
            case HEAD -> t.equals("head") || t.equals("helmet");
            case CHEST -> t.equals("chest") || t.equals("chestplate");
            case LEGS -> t.equals("legs") || t.equals("leggings");
            case BOOTS -> t.equals("boot") || t.equals("boots") || t.equals("feet");
        };
    }

    /**
     * None of these names appears in isWeaponType's exclusion list, so every two-handed type is
     * also a weapon and WEAPON_2H needs only this check.
     */
    private static boolean isTwoHanded(String t) {
        return t.equals("bow") || t.equals("crossbow") || t.equals("spear") || t.equals("double_axe")
            || t.equals("staff") || t.equals("claymore") || t.equals("great_hammer") || t.equals("glaive");
    }

    /**
     * A weapon is defined by exclusion: any type other than the ring, necklace and armor words
     * listed here.
     */
    private static boolean isWeaponType(String t) {
        return !(t.equals("ring") || t.equals("necklace")
            || t.equals("head") || t.equals("helmet")
            || t.equals("chest") || t.equals("chestplate")
            || t.equals("legs") || t.equals("leggings")
            || t.equals("boot") || t.equals("boots") || t.equals("feet"));
    }

    /**
     * Substring tests on the id path run in order and the first match wins. For example,
     * "diamond_pickaxe" contains "axe" and gives "Weapons", "iron_ingot" gives "Materials", and a
     * path matching no word gives "Misc".
     */
    private static String inferCategory(class_2960 id) {
        String path = id.method_12832().toLowerCase(Locale.ROOT);
        if (path.contains("sword") || path.contains("axe") || path.contains("bow") || path.contains("crossbow")) return "Weapons";
        if (path.contains("helmet") || path.contains("chestplate") || path.contains("leggings") || path.contains("boots")) return "Armor";
        if (path.contains("potion") || path.contains("food") || path.contains("bread") || path.contains("apple")) return "Consumables";
        if (path.contains("gem") || path.contains("ore") || path.contains("ingot") || path.contains("fragment")) return "Materials";
        return "Misc";
    }
}
