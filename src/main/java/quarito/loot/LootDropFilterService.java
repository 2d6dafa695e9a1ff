/*
 * Decides whether a mob death-loot item stack should be removed, through one static predicate,
 * shouldRemove, that runs its checks in a fixed order. It returns at the first rule that matches:
 * the allow list of exact ids keeps the stack, then the "quarito" namespace keeps it, then the
 * block list of exact ids removes it, then instanceof checks on the item, then a check of the
 * slots named by its attribute modifiers. Every id check looks the stack's item up in
 * class_7923.field_41178 with method_10221 and compares the "namespace:path" text. No mutable
 * state is kept: both id sets are immutable and built once at class initialization.
 */
package quarito.loot;

import java.util.Set;

import net.minecraft.class_1738;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

public final class LootDropFilterService {
    /**
     * The private constructor means no instance can exist; every member is static.
     */
    private LootDropFilterService() {
    }

    /**
     * Exact item IDs blocked from mob death loot.
     */
    private static final Set<String> BLOCKED_ITEM_IDS = Set.of(
        "rogues:flint_dagger",
        "paladins:stone_great_hammer",
        "rogues:stone_double_axe",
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
        "jewelry:sapphire",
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
     * Returns true if this stack should be removed from custom mob drops.
     */
    public static boolean shouldRemove(class_1799 stack) {
        // A null or empty stack (method_7960 true) is kept. This also keeps the registry lookups
        // below from running on a null stack.
        if (stack == null || stack.method_7960()) {
            return false;
        }

        // The allow list is checked first, so it overrides every later rule. An allowed id returns
        // false even when its item would match a type check or carry slot modifiers.
        if (isAllowedByItemId(stack)) {
            return false;
        }

        // Anything in the quarito namespace is kept before the block list and type checks.
        // This mod's own armor or slot-modified gear is therefore never stripped.
        if (isQuariToItem(stack)) {
            return false;
        }

        // The block list runs before the type checks, so a listed id is removed whatever its class
        // or components. This catches items that the checks below would let through.
        if (isBlockedByItemId(stack)) {
            return true;
        }

        // The item is fetched once and reused for the whole instanceof chain.
        class_1792 item = stack.method_7909();

        // Armor
        if (item instanceof class_1738) {
            // instanceof also matches subclasses of class_1738, so derived item classes are
            // removed too.
            return true;
        }
        // Weapons
        if (item instanceof class_1829
                || item instanceof class_1743
                || item instanceof class_1753
                || item instanceof class_1764
                || item instanceof class_1835) {
            // Matching any one of these five classes, or a subclass of one, is enough to remove
            // the stack.
            return true;
        }
        // Catch tools/weapons that still provide equipment attributes.
        if (hasEquipmentAttributeModifiers(stack)) {
            // This is the last fallback, for items of other classes. Stacks without a qualifying
            // modifier entry fall through to the keep result below.
            return true;
        }

        // This is reached only when no rule matched, so the stack stays in the drops.
        return false;
    }

    /**
     * Only the namespace of the registry id is compared, so every path under "quarito"
     * matches.
     */
    private static boolean isQuariToItem(class_1799 stack) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        // Only method_12836, the namespace, is compared, and by exact equality. "quarito:anything"
        // returns true, while "quarito_extra:x" returns false.
        return id.method_12836().equals("quarito");
    }

    private static boolean isBlockedByItemId(class_1799 stack) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        // The id's toString has the same "namespace:path" form as the set entries. The match is
        // exact and case-sensitive, with no wildcard or prefix handling.
        return BLOCKED_ITEM_IDS.contains(id.toString());
    }

    @SuppressWarnings("deprecation")
    private static boolean hasEquipmentAttributeModifiers(class_1799 stack) {
        // Reads the class_9334.field_49636 component from the stack. A stack without it gets null,
        // which is handled just below.
        class_9285 modifiers = stack.method_57824(class_9334.field_49636);
        // With no modifier component there is nothing to inspect, so this check does not remove
        // the stack.
        if (modifiers == null) {
            return false;
        }

        // anyMatch stops at the first entry whose slot name qualifies. An empty modifier list
        // yields false.
        return modifiers.comp_2393().stream().anyMatch(entry -> {
            // method_15434 gives the slot as a string. Only the six names below count, and an
            // entry with any other name does not make the stack removable.
            String slot = entry.comp_2397().method_15434();
            return slot.equals("mainhand")
                    || slot.equals("offhand")
                    || slot.equals("head")
                    || slot.equals("chest")
                    || slot.equals("legs")
                    || slot.equals("feet");
        });
    }

    /**
     * Exact item IDs that are always allowed through mob-drop filtering.
     * Takes priority over all removal rules.
     */
    private static boolean isAllowedByItemId(class_1799 stack) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        // This is the same registry lookup and "namespace:path" text as isBlockedByItemId, checked
        // against ALLOWED_ITEM_IDS instead.
        return ALLOWED_ITEM_IDS.contains(id.toString());
    }

    /**
     * This field is declared below the method that reads it. That works because it is only read
     * from a method, after class initialization has set it. Like BLOCKED_ITEM_IDS, it is built
     * with Set.of, which throws at class initialization if an entry is duplicated or null. Adding
     * the same id twice would therefore make the class fail to load.
     */
    private static final Set<String> ALLOWED_ITEM_IDS = Set.of(
            // Wolf Armor
            "minecraft:wolf_armor",
            // Vanilla Tools (shovels, pickaxes, axes, hoes)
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
            // Horse Armor
            "minecraft:iron_horse_armor",
            "minecraft:golden_horse_armor",
            "minecraft:diamond_horse_armor",
            "minecraft:leather_horse_armor",
            "minecraft:saddle",
            // Better Nether Tools
            "betternether:cincinnasite_pickaxe",
            "betternether:cincinnasite_axe",
            "betternether:cincinnasite_shovel",
            "betternether:cincinnasite_hoe",
            "betternether:cincinnasite_shears",
            "betternether:nether_ruby_pickaxe",
            "betternether:nether_ruby_axe",
            "betternether:nether_ruby_shovel",
            "betternether:nether_ruby_hoe",
            "betternether:cincinnasite_pickaxe_diamond",
            "betternether:cincinnasite_axe_diamond",
            "betternether:cincinnasite_shovel_diamond",
            "betternether:cincinnasite_hoe_diamond",
            "betternether:flaming_ruby_pickaxe",
            "betternether:flaming_ruby_axe",
            "betternether:flaming_ruby_shovel",
            "betternether:flaming_ruby_hoe"
    );

}
