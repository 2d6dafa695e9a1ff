/*
 * Decides whether a player meets the item-level requirement for a stack. requiresItemLevel first
 * exempts any item whose registry ID is in ALLOWED_ITEM_IDS. It then demands a level for IDs in
 * BLOCKED_ITEM_IDS and for items matching the armor, shield or weapon type checks; every other
 * item is free to use. canUse compares the level stored in the stack's data, read through
 * ItemRpgNbt, with the player's level from PlayerLevelState, raising each to at least 1. The only
 * state is the two fixed ID sets, which are filled once at class initialization.
 */
package quarito.items;

import java.util.OptionalInt;
import java.util.Set;

import net.minecraft.class_1738;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import quarito.items.nbt.ItemRpgNbt;
import quarito.leveling.PlayerLevelState;

public final class EquipmentRequirementService {
    private EquipmentRequirementService() {
    }

    /**
     * Lists registry IDs that are exempt from any level requirement. This check runs before the
     * blocked set and the type checks, so an ID here is free even if it matches a weapon or armor
     * type or also appears in BLOCKED_ITEM_IDS. Each entry must match the full namespace:path
     * string built by getItemId, and because Set.of rejects duplicates, listing an ID twice makes
     * class initialization fail.
     */
    private static final Set<String> ALLOWED_ITEM_IDS = Set.of(
            "farmersdelight:flint_knife",
            "farmersdelight:iron_knife",
            "farmersdelight:golden_knife",
            "farmersdelight:diamond_knife",
            "farmersdelight:netherite_knife",

            "minecraft:wolf_armor",
            "minecraft:wooden_shovel",
            "minecraft:wooden_pickaxe",
            "minecraft:wooden_axe",
            "minecraft:wooden_hoe",
            "minecraft:stone_shovel",
            "minecraft:stone_pickaxe",
            "minecraft:stone_axe",
            "minecraft:stone_hoe",
            "minecraft:golden_shovel",
            "minecraft:golden_pickaxe",
            "minecraft:golden_axe",
            "minecraft:golden_hoe",
            "minecraft:iron_shovel",
            "minecraft:iron_pickaxe",
            "minecraft:iron_axe",
            "minecraft:iron_hoe",
            "minecraft:diamond_shovel",
            "minecraft:diamond_pickaxe",
            "minecraft:diamond_axe",
            "minecraft:diamond_hoe",
            "minecraft:iron_horse_armor",
            "minecraft:golden_horse_armor",
            "minecraft:diamond_horse_armor",
            "minecraft:leather_horse_armor",

            "betternether:cincinnasite_pickaxe",
            "betternether:cincinnasite_axe",
            "betternether:cincinnasite_shovel",
            "betternether:cincinnasite_hoe",
            "betternether:cincinnasite_shears",
            "betternether:cincinnasite_helmet",
            "betternether:nether_ruby_pickaxe",
            "betternether:nether_ruby_axe",
            "betternether:nether_ruby_shovel",
            "betternether:nether_ruby_hoe",
            "betternether:nether_ruby_sword",
            "betternether:cincinnasite_pickaxe_diamond",
            "betternether:cincinnasite_axe_diamond",
            "betternether:cincinnasite_shovel_diamond",
            "betternether:cincinnasite_hoe_diamond",
            "betternether:flaming_ruby_pickaxe",
            "betternether:flaming_ruby_axe",
            "betternether:flaming_ruby_shovel",
            "betternether:flaming_ruby_hoe",

            "jewerly:gem_vein"
    );

    /**
     * Lists registry IDs that need an item level even though none of the armor, shield or weapon
     * type checks match them. Matching is exact string equality on the full ID, and the same
     * duplicate rule applies as for the allowed set.
     */
    private static final Set<String> BLOCKED_ITEM_IDS = Set.of(
            "additional_rpg_jewelry:dripstone_necklace",
            "additional_rpg_jewelry:malachite_necklace",
            "additional_rpg_jewelry:malachite_ring",
            "additional_rpg_jewelry:meteorite_silver_sapphire_necklace",
            "additional_rpg_jewelry:meteorite_silver_sapphire_ring",
            "additional_rpg_jewelry:netherite_aquamarine_necklace",
            "additional_rpg_jewelry:netherite_aquamarine_ring",
            "additional_rpg_jewelry:netherite_malachite_necklace",
            "additional_rpg_jewelry:netherite_malachite_ring",
            "additional_rpg_jewelry:netherite_rage_necklace",
            "additional_rpg_jewelry:netherite_rage_ring",
            "additional_rpg_jewelry:rage_necklace",
            "additional_rpg_jewelry:rage_ring",
            "additional_rpg_jewelry:silver_sapphire_necklace",
            "additional_rpg_jewelry:silver_sapphire_ring",
            "additional_rpg_jewelry:spell_vampire_necklace",
            "additional_rpg_jewelry:spell_vampire_ring",
            "additional_rpg_jewelry:steel_jade_necklace",
            "additional_rpg_jewelry:steel_jade_ring",
            "additional_rpg_jewelry:unique_earth_necklace",
            "additional_rpg_jewelry:unique_earth_ring",
            "additional_rpg_jewelry:unique_forest_necklace",
            "additional_rpg_jewelry:unique_forest_ring",
            "additional_rpg_jewelry:unique_ocean_necklace",
            "additional_rpg_jewelry:unique_ocean_ring",
            "additional_rpg_jewelry:unique_rage_necklace",
            "additional_rpg_jewelry:unique_rage_ring",
            "additional_rpg_jewelry:unique_sky_necklace",
            "additional_rpg_jewelry:unique_sky_ring",
            "additional_rpg_jewelry:unique_witcher_necklace",
            "additional_rpg_jewelry:unique_witcher_ring",
            "additional_rpg_jewelry:vampire_necklace",
            "additional_rpg_jewelry:vampire_ring",

            "arsenal:unique_shield_1",
            "arsenal:unique_shield_2",
            "arsenal:unique_shield_sw",

            "bosses_of_mass_destruction:earthdive_spear",

            "jewelry:citrine_necklace",
            "jewelry:citrine_ring",
            "jewelry:copper_ring",
            "jewelry:diamond_necklace",
            "jewelry:diamond_ring",
            "jewelry:emerald_necklace",
            "jewelry:gold_ring",
            "jewelry:iron_ring",
            "jewelry:jade_necklace",
            "jewelry:jade_ring",
            "jewelry:netherite_citrine_necklace",
            "jewelry:netherite_citrine_ring",
            "jewelry:netherite_jade_necklace",
            "jewelry:netherite_jade_ring",
            "jewelry:netherite_ruby_necklace",
            "jewelry:netherite_ruby_ring",
            "jewelry:netherite_sapphire_necklace",
            "jewelry:netherite_sapphire_ring",
            "jewelry:netherite_tanzanite_necklace",
            "jewelry:netherite_tanzanite_ring",
            "jewelry:netherite_topaz_necklace",
            "jewelry:netherite_topaz_ring",
            "jewelry:ruby_necklace",
            "jewelry:ruby_ring",
            "jewelry:sapphire_necklace",
            "jewelry:sapphire_ring",
            "jewelry:tanzanite_necklace",
            "jewelry:tanzanite_ring",
            "jewelry:topaz_necklace",
            "jewelry:topaz_ring",
            "jewelry:unique_arcane_necklace",
            "jewelry:unique_arcane_ring",
            "jewelry:unique_archer_necklace",
            "jewelry:unique_archer_ring",
            "jewelry:unique_attack_necklace",
            "jewelry:unique_attack_ring",
            "jewelry:unique_crit_necklace",
            "jewelry:unique_crit_ring",
            "jewelry:unique_dex_necklace",
            "jewelry:unique_dex_ring",
            "jewelry:unique_fire_necklace",
            "jewelry:unique_fire_ring",
            "jewelry:unique_frost_necklace",
            "jewelry:unique_frost_ring",
            "jewelry:unique_healing_necklace",
            "jewelry:unique_healing_ring",
            "jewelry:unique_spell_necklace",
            "jewelry:unique_spell_ring",
            "jewelry:unique_tank_necklace",
            "jewelry:unique_tank_ring",

            "paladins:diamond_kite_shield",
            "paladins:golden_kite_shield",
            "paladins:iron_kite_shield",
            "paladins:netherite_kite_shield",
            "paladins:ruby_kite_shield",

            "iceandfire:cockatrice_scepter",

            "elemental_wizards_rpg:wand_aqua",
            "wizards:staff_arcane",
            "wizards:wand_arcane",
            "elemental_wizards_rpg:wand_wind",
            "elemental_wizards_rpg:wand_terra",
            "elemental_wizards_rpg:wand_netherite_wind",
            "elemental_wizards_rpg:wand_netherite_terra",
            "elemental_wizards_rpg:wand_netherite_aqua",
            "elemental_wizards_rpg:wand_feather",
            "elemental_wizards_rpg:wand_clay",
            "wizards:staff_wizard",
            "elemental_wizards_rpg:staff_wind",
            "elemental_wizards_rpg:staff_terra",
            "elemental_wizards_rpg:staff_netherite_wind",
            "elemental_wizards_rpg:staff_netherite_terra",
            "elemental_wizards_rpg:staff_netherite_aqua",
            "elemental_wizards_rpg:staff_elemental",
            "elemental_wizards_rpg:staff_aqua",
            "wizards:wand_novice",
            "wizards:wand_netherite_frost",
            "wizards:staff_netherite_frost",
            "wizards:wand_netherite_fire",
            "wizards:staff_netherite_fire",
            "wizards:wand_netherite_arcane",
            "wizards:staff_netherite_arcane",
            "elemental_wizards_rpg:wand_kelp",
            "wizards:wand_frost",
            "wizards:staff_frost",
            "wizards:wand_fire",
            "wizards:staff_fire",

            "elemental_wizards_rpg:unique_staff_1",
            "arsenal:unique_staff_heal_2",
            "paladins:ruby_holy_staff",
            "paladins:netherite_holy_wand",
            "paladins:netherite_holy_staff",
            "paladins:holy_wand",
            "paladins:holy_staff",
            "arsenal:unique_staff_heal_sw",
            "paladins:diamond_holy_wand",
            "paladins:diamond_holy_staff",
            "arsenal:unique_staff_heal_1",
            "paladins:acolyte_wand"
    );


    /**
     * Returns true for a null player, an empty stack or any item that needs no level. An item that
     * needs a level but has no readable level data is refused outright. Example: required 5 with
     * player level 3 gives false, and with player level 5 gives true.
     */
    public static boolean canUse(class_3222 player, class_1799 stack) {
        if (player == null || stack == null || stack.method_7960()) {
            return true;
        }

        if (!requiresItemLevel(stack)) {
            return true;
        }

        OptionalInt requiredLevelOpt = getRequiredLevel(stack);
        if (requiredLevelOpt.isEmpty()) {
            return false;
        }

        return getPlayerLevel(player) >= requiredLevelOpt.getAsInt();
    }

    /**
     * The allowed-ID check runs first and overrides every later test. The remaining tests are
     * joined with ||, so a single match is enough to require a level.
     */
    public static boolean requiresItemLevel(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return false;
        }

        if (isAllowedByItemId(stack)) {
            return false;
        }

        return isBlockedByItemId(stack)
                || isArmor(stack)
                || isShield(stack)
                || isVanillaWeapon(stack);
    }


    /**
     * Levels below 1 are raised to 1, so a stored 0 or -3 both become 1. An empty result therefore
     * means ItemRpgNbt.read found no data; it never stands for a zero level.
     */
    public static OptionalInt getRequiredLevel(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return OptionalInt.empty();
        }

        return ItemRpgNbt.read(stack)
                .map(data -> OptionalInt.of(Math.max(1, data.itemLevel())))
                .orElseGet(OptionalInt::empty);
    }

    /**
     * A null player counts as level 1, and stored levels below 1 are also raised to 1. Because
     * getRequiredLevel never returns less than 1, a requirement of 1 is always met.
     */
    public static int getPlayerLevel(class_3222 player) {
        if (player == null) {
            return 1;
        }

        return Math.max(1, PlayerLevelState.get(player).level);
    }

    private static boolean isArmor(class_1799 stack) {
        // The test uses instanceof, so subclasses of class_1738 also count. The same holds for the
        // shield and weapon checks below.
        return stack.method_7909() instanceof class_1738;
    }

    private static boolean isShield(class_1799 stack) {
        return stack.method_7909() instanceof net.minecraft.class_1819;
    }

    /**
     * An item that is an instance of any of the four classes counts, but the allowed set can still
     * exempt it by ID.
     */
    private static boolean isVanillaWeapon(class_1799 stack) {
        class_1792 item = stack.method_7909();

        return item instanceof class_1829
                || item instanceof class_1753
                || item instanceof class_1764
                || item instanceof class_1835;
    }

    private static boolean isAllowedByItemId(class_1799 stack) {
        return ALLOWED_ITEM_IDS.contains(getItemId(stack));
    }

    private static boolean isBlockedByItemId(class_1799 stack) {
        return BLOCKED_ITEM_IDS.contains(getItemId(stack));
    }

    private static String getItemId(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return "";
        }

        // Looks up the stack's item in the class_7923.field_41178 registry and converts the
        // resulting identifier to a string, the form in which both ID sets are written.
        return class_7923.field_41178.method_10221(stack.method_7909()).toString();
    }

}
