/*
 * Builds a random auction item for a player in a chosen category. generateForPlayer derives an
 * item level from the player's level and picks a base tier whose item-level range covers that
 * level and whose itemType fits the category. It then rolls a rarity and hands everything to
 * ItemRollService.rollNewItem. The player's method_59922() generator drives every roll, and any
 * step that finds nothing returns class_1799.field_8037.
 */
package quarito.auction;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.roll.ItemLevelDropService;
import quarito.items.roll.ItemRarityRollService;
import quarito.items.roll.ItemRollService;
import quarito.leveling.PlayerLevelState;

public final class AuctionRpgGenerationService {

    private AuctionRpgGenerationService() {}

    public static class_1799 generateForPlayer(class_3222 player, AuctionRpgCategory category) {
        if (player == null || category == null) {
            return class_1799.field_8037;
        }

        // The player level is floored at 1 and passed where a mob level is expected, so the item
        // level scales with the buyer.
        int playerLevel = Math.max(1, PlayerLevelState.get(player).level);
        class_5819 mcRng = player.method_59922();

        int baseIlvl = ItemLevelDropService.baseIlvlFromMobLevel(playerLevel);
        int rolledIlvl = ItemLevelDropService.rollDropIlvl(baseIlvl, mcRng);

        // Null means no configured tier both covers rolledIlvl and fits the category.
        ItemsConfigModels.ItemBaseTierDef tierDef = pickBaseTier(category, rolledIlvl, mcRng);
        if (tierDef == null) {
            return class_1799.field_8037;
        }

        // tierDef.baseItem() must parse and be present in class_7923.field_41178, otherwise
        // generation stops instead of building from an unknown id.
        class_2960 itemId = class_2960.method_12829(tierDef.baseItem());
        if (itemId == null || !class_7923.field_41178.method_10250(itemId)) {
            return class_1799.field_8037;
        }

        class_1792 item = class_7923.field_41178.method_10223(itemId);
        class_1799 base = new class_1799(item);

        String rarityId = rollRarity(playerLevel, mcRng);

        return ItemRollService.rollNewItem(
                base,
                rolledIlvl,
                rarityId,
                tierDef,
                ItemsConfigStore.rarities(),
                ItemsConfigStore.stats(),
                mcRng
        );
    }

    /**
     * With no rarity drop config the result is "common". Otherwise the roll passes fixed "normal"
     * and 0.0 arguments and a fresh java.util.Random seeded with mcRng.method_43055().
     */
    private static String rollRarity(int playerLevel, class_5819 mcRng) {
        ItemsConfigModels.ItemRarityDropConfig cfg = ItemsConfigStore.itemRarityDrop();
        if (cfg == null) {
            return "common";
        }

        return ItemRarityRollService.rollItemRarity(
                cfg,
                playerLevel,
                "normal",
                0.0,
                new Random(mcRng.method_43055())
        );
    }

    /**
     * Keeps tiers whose inclusive minItemLevel..maxItemLevel range contains ilvl and whose type
     * matches, then picks one with rng.method_43048(candidates.size()); returns null when none
     * qualify.
     */
    private static ItemsConfigModels.ItemBaseTierDef pickBaseTier(AuctionRpgCategory category, int ilvl, class_5819 rng) {
        List<ItemsConfigModels.ItemBaseTierDef> candidates = new ArrayList<>();
        for (ItemsConfigModels.ItemBaseTierDef tier : ItemsConfigStore.baseTiers()) {
            if (tier == null) continue;
            if (ilvl < tier.minItemLevel() || ilvl > tier.maxItemLevel()) continue;
            if (!matchesCategory(tier, category)) continue;
            candidates.add(tier);
        }

        if (candidates.isEmpty()) {
            return null;
        }

        return candidates.get(rng.method_43048(candidates.size()));
    }

    private static boolean matchesCategory(ItemsConfigModels.ItemBaseTierDef tier, AuctionRpgCategory category) {
        if (tier == null || category == null) {
            return false;
        }

        // Trimming and Locale.ROOT lowercasing make matching ignore case and padding; a missing or
        // blank type matches no category.
        String type = tier.itemType() == null ? "" : tier.itemType().trim().toLowerCase(Locale.ROOT);
        if (type.isBlank()) {
            return false;
        }

        return switch (category) {
            // WEAPON_1H is a catch-all, so any type not named as armour, jewellery or two-handed
            // lands here, including an unlisted one such as "shield".
            case WEAPON_1H -> isWeaponType(type) && !isTwoHandedType(type);
            case WEAPON_2H -> isTwoHandedType(type);
            case RING -> type.equals("ring");
            case NECKLACE -> type.equals("necklace");
            case HEAD -> type.equals("head") || type.equals("helmet");
            case CHEST -> type.equals("chest") || type.equals("chestplate");
            case LEGS -> type.equals("legs") || type.equals("leggings");
            case BOOTS -> type.equals("boot") || type.equals("boots") || type.equals("feet");
        };
    }

    /**
     * Normalises again so raw strings work; only the eight listed types count as two-handed, so
     * "CrossBow" matches.
     */
    private static boolean isTwoHandedType(String type) {
        if (type == null || type.isBlank()) {
            return false;
        }

        String key = type.trim().toLowerCase(Locale.ROOT);
        return key.equals("bow")
                || key.equals("crossbow")
                || key.equals("spear")
                || key.equals("double_axe")
                || key.equals("staff")
                || key.equals("claymore")
                || key.equals("great_hammer")
                || key.equals("glaive");
    }

    /**
     * Works by exclusion, so it must reject every armour and jewellery name that matchesCategory
     * accepts, or those items would also appear under WEAPON_1H.
     */
    private static boolean isWeaponType(String type) {
        if (type == null || type.isBlank()) {
            return false;
        }

        String key = type.trim().toLowerCase(Locale.ROOT);
        return !key.equals("ring")
                && !key.equals("necklace")
                && !key.equals("head")
                && !key.equals("helmet")
                && !key.equals("chest")
                && !key.equals("chestplate")
                && !key.equals("legs")
                && !key.equals("leggings")
                && !key.equals("boot")
                && !key.equals("boots")
                && !key.equals("feet");
    }
}
