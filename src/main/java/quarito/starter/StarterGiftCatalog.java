/*
 * Holds the fixed id lists that feed the two starter menus: namespaced item ids for the spell book
 * menu and bare tier ids for the weapon menu.
 */
package quarito.starter;

import java.util.List;

public final class StarterGiftCatalog {
    private StarterGiftCatalog() {
    }

    /**
     * Resolved through the item registry in this order; ids that don't resolve are dropped, so
     * later books move up a slot, and the 27-slot menu shows only the first 27.
     */
    public static final List<String> SPELL_BOOK_IDS = List.of(
        "archers:archer_spell_book",
        "archers_expansion:tundra_hunter_spell_book",
        "archers_expansion:war_hunter_spell_book",
        "archers_expansion:deadeye_hunter_spell_book",
        "berserker_rpg:berserker_spell_book",
        "elemental_wizards_rpg:aqua_spell_book",
        "elemental_wizards_rpg:terra_spell_book",
        "elemental_wizards_rpg:wind_spell_book",
        "forcemaster_rpg:forcemaster_spell_book",
        "paladins:paladin_spell_book",
        "paladins:priest_spell_book",
        "rogues:rogue_spell_book",
        "rogues:warrior_spell_book",
        "witcher_rpg:base_signs_spell_book",
        "witcher_rpg:fencing_spell_book",
        "wizards:arcane_spell_book",
        "wizards:frost_spell_book",
        "wizards:fire_spell_book"
    );

    /**
     * Each id goes to DebugItemFactory.createFromTierId twice: once to build the preview and again
     * to roll the weapon actually given.
     */
    public static final List<String> STARTER_WEAPON_TIER_IDS = List.of(
        "flint_spear",
        "composite_longbow",
        "flint_dagger",
        "flint_raid_axe",
        "novice_wand",
        "staff_wizard",
        "wand_clay",
        "wand_feather",
        "kelp_wand",
        "staff_elemental",
        "wooden_knuckle",
        "stone_double_axe",
        "iron_witcher_sword",
        "stone_claymore",
        "stone_great_hammer",
        "iron_mace",
        "acolyte_wand"
    );
}
