/*
 * Translates item stat keys into entity attribute entries. normalizeStatKey first folds alias
 * spellings, such as the _pct and _flat variants, into one canonical key; isSupported checks that
 * key against a fixed set, and map resolves it either to a class_5134 field or to an entry looked
 * up by identifier through entry. map returns null for blank, unknown or unresolved keys, so
 * callers must handle null.
 */
package quarito.items.equipment;

import java.util.Locale;
import java.util.Set;

import net.minecraft.class_1320;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import quarito.attributes.ModAttributes;

public final class EquippedStatAttributeMapper {

    private EquippedStatAttributeMapper() {
    }

    /**
     * Canonical keys, after normalization, that isSupported accepts; membership here does not
     * guarantee that map returns an attribute, since an id lookup may find nothing.
     */
    public static final Set<String> SUPPORTED_STATS = Set.of(
            "life_flat",
            "life_regen_per_sec",
            "melee_dmg",
            "increased_attack_speed",
            "armor",
            "magic_resistance",
            "ranged_damage",
            "ranged_haste",
            "accuracy",
            "crit_chance",
            "crit_damage",
            "physical_penetration",
            "magic_penetration",
            "energy_shield_max",
            "energy_shield_recharge_rate",
            "energy_shield_delay_reduction",
            "movement_speed_bonus",
            "block_chance",

            "spell_weapon_scaling",
            "spell_crit_chance",
            "spell_crit_damage",
            "spell_haste",
            "spell_power_arcane",
            "spell_power_frost",
            "spell_power_fire",
            "spell_power_air",
            "spell_power_earth",
            "spell_power_water",
            "healing_power",
            "intensity_aard",
            "intensity_axii",
            "intensity_igni",
            "intensity_quen",
            "intensity_yrden",

            "fuse_healing",
            "fuse_arcane",
            "fuse_fire",
            "fuse_water",
            "fuse_earth",
            "fuse_frost",
            "fuse_air",
            "spell_vampire",
            "life_steal",
            "reflect",
            "rage",
            "adrenaline",
            "sign_intensity"
    );

    /**
     * Normalizes rawStatKey, then picks the attribute for the canonical key. Example: "ARMOR_PCT"
     * normalizes to "armor" and returns class_5134.field_23724; "crit_chance_flat" becomes
     * "crit_chance" and resolves the critical_strike:chance id through entry.
     */
    public static class_6880<class_1320> map(String rawStatKey) {
        String statKey = normalizeStatKey(rawStatKey);
        // Null or all-whitespace input normalizes to an empty string, so it returns null here
        // without reaching the switch.
        if (statKey.isBlank()) {
            return null;
        }

        return switch (statKey) {
            // Three keys use class_5134 constants directly and never go through the id lookup, so
            // they cannot come back null.
            case "life_flat" -> class_5134.field_23716;
            // ModAttributes ids and the namespaced ids below resolve through entry and yield null
            // when the lookup has no entry for that id.
            case "life_regen_per_sec" -> entry(ModAttributes.LIFE_REGEN_PER_SEC_ID);
            case "melee_dmg" -> class_5134.field_23721;
            case "increased_attack_speed" -> entry(ModAttributes.INCREASED_ATTACK_SPEED_ID);
            case "armor" -> class_5134.field_23724;
            case "magic_resistance" -> entry(class_2960.method_60655("spell_power", "resistance.generic"));
            case "ranged_damage" -> entry(class_2960.method_60655("ranged_weapon", "damage"));
            case "ranged_haste" -> entry(class_2960.method_60655("ranged_weapon", "haste"));
            case "accuracy" -> entry(ModAttributes.ACCURACY_ID);
            case "crit_chance" -> entry(class_2960.method_60655("critical_strike", "chance"));
            case "crit_damage" -> entry(class_2960.method_60655("critical_strike", "damage"));
            case "physical_penetration" -> entry(ModAttributes.PHYSICAL_PENETRATION_ID);
            case "magic_penetration" -> entry(ModAttributes.MAGIC_PENETRATION_ID);
            case "energy_shield_max" -> entry(ModAttributes.ENERGY_SHIELD_MAX_ID);
            case "energy_shield_recharge_rate" -> entry(ModAttributes.ENERGY_SHIELD_RECHARGE_RATE_ID);
            case "energy_shield_delay_reduction" -> entry(ModAttributes.ENERGY_SHIELD_RECHARGE_DELAY_REDUCTION_ID);
            case "movement_speed_bonus" -> entry(ModAttributes.MOVE_SPEED_BONUS_ID);
            case "block_chance" -> entry(ModAttributes.BLOCK_CHANCE_ID);

            // The spell_power, witcher_rpg and more_rpg_classes ids are built from namespace and
            // path strings; a typo in either gives null rather than an error.
            case "spell_crit_chance" -> entry(class_2960.method_60655("spell_power", "critical_chance"));
            case "spell_crit_damage" -> entry(class_2960.method_60655("spell_power", "critical_damage"));
            case "spell_haste" -> entry(class_2960.method_60655("spell_power", "haste"));
            case "spell_power_arcane" -> entry(class_2960.method_60655("spell_power", "arcane"));
            case "spell_power_frost" -> entry(class_2960.method_60655("spell_power", "frost"));
            case "spell_power_fire" -> entry(class_2960.method_60655("spell_power", "fire"));
            case "spell_power_air" -> entry(class_2960.method_60655("spell_power", "air"));
            case "spell_power_earth" -> entry(class_2960.method_60655("spell_power", "earth"));
            case "spell_power_water" -> entry(class_2960.method_60655("spell_power", "water"));
            case "healing_power" -> entry(class_2960.method_60655("spell_power", "healing"));
            case "intensity_aard" -> entry(class_2960.method_60655("witcher_rpg", "aard_intensity"));
            case "sign_intensity" -> entry(class_2960.method_60655("witcher_rpg", "sign_intensity"));
            case "intensity_axii" -> entry(class_2960.method_60655("witcher_rpg", "axii_intensity"));
            case "intensity_igni" -> entry(class_2960.method_60655("witcher_rpg", "igni_intensity"));
            case "intensity_quen" -> entry(class_2960.method_60655("witcher_rpg", "quen_intensity"));
            case "intensity_yrden" -> entry(class_2960.method_60655("witcher_rpg", "yrden_intensity"));
            case "adrenaline" -> entry(class_2960.method_60655("witcher_rpg", "adrenaline_modifier"));

            case "fuse_healing" -> entry(class_2960.method_60655("more_rpg_classes", "healing_fuse_modifier"));
            case "fuse_arcane" -> entry(class_2960.method_60655("more_rpg_classes", "arcane_fuse_modifier"));
            case "fuse_fire" -> entry(class_2960.method_60655("more_rpg_classes", "fire_fuse_modifier"));
            case "fuse_water" -> entry(class_2960.method_60655("more_rpg_classes", "water_fuse_modifier"));
            case "fuse_earth" -> entry(class_2960.method_60655("more_rpg_classes", "earth_fuse_modifier"));
            case "fuse_frost" -> entry(class_2960.method_60655("more_rpg_classes", "frost_fuse_modifier"));
            case "fuse_air" -> entry(class_2960.method_60655("more_rpg_classes", "air_fuse_modifier"));
            case "spell_vampire" -> entry(class_2960.method_60655("more_rpg_classes", "spell_vampire"));
            case "life_steal" -> entry(class_2960.method_60655("more_rpg_classes", "lifesteal_modifier"));
            case "reflect" -> entry(class_2960.method_60655("more_rpg_classes", "damage_reflect_modifier"));
            case "rage" -> entry(class_2960.method_60655("more_rpg_classes", "rage_modifier"));
            // Keys outside these cases, including unknown keys returned unchanged by
            // normalizeStatKey, yield null.
            default -> null;
        };
    }

    /**
     * Normalizes before the set lookup, so aliases such as "life_pct" count as supported; a true
     * result does not mean map returns non-null.
     */
    public static boolean isSupported(String rawStatKey) {
        return SUPPORTED_STATS.contains(normalizeStatKey(rawStatKey));
    }

    /**
     * Returns "" for null; otherwise matches the trimmed, lowercased key against alias groups and
     * returns their canonical key. Both _pct and _flat aliases collapse into the same key, so that
     * distinction is lost after this call.
     */
    public static String normalizeStatKey(String rawStatKey) {
        if (rawStatKey == null) {
            return "";
        }

        // Locale.ROOT keeps the lowercasing independent of the default locale.
        return switch (rawStatKey.trim().toLowerCase(Locale.ROOT)) {
            // life_pct and health_flat both become life_flat, so percentage and flat life resolve
            // to the same attribute.
            case "life", "life_pct", "health_flat", "max_health_flat" -> "life_flat";
            case "life_regen_pct", "life_regen_flat" -> "life_regen_per_sec";
            case "damage_pct", "melee_damage_pct", "attack_damage_pct", "damage_flat", "melee_damage_flat", "attack_damage_flat" -> "melee_dmg";
            case "attack_speed_pct", "attack_speed_flat" -> "increased_attack_speed";
            case "armor_pct", "armor_flat" -> "armor";
            case "magic_resistance_pct", "magic_resistance_flat" -> "magic_resistance";
            case "ranged_damage_pct", "ranged_damage_flat" -> "ranged_damage";
            case "ranged_haste_pct", "ranged_haste_flat" -> "ranged_haste";
            case "accuracy_pct", "accuracy_flat" -> "accuracy";
            case "crit_chance_pct", "crit_chance_flat" -> "crit_chance";
            case "crit_damage_pct", "crit_damage_flat" -> "crit_damage";
            case "penetration_pct", "penetration_flat" -> "physical_penetration";
            case "magic_penetration_pct", "magic_penetration_flat" -> "magic_penetration";
            case "energy_shield_pct", "energy_shield_flat" -> "energy_shield_max";
            case "energy_shield_recharge_rate_pct", "energy_shield_recharge_rate_flat" -> "energy_shield_recharge_rate";
            case "energy_shield_delay_reduction_pct", "energy_shield_delay_reduction_flat" -> "energy_shield_delay_reduction";
            case "move_speed_pct", "movement_speed_pct", "move_speed_flat", "movement_speed_flat" -> "movement_speed_bonus";
            case "block_chance_pct", "block_chance_flat" -> "block_chance";
            case "spell_weapon_scaling_pct", "spell_weapon_scaling_flat" -> "spell_weapon_scaling";
            case "spell_crit_chance_pct", "spell_crit_chance_flat" -> "spell_crit_chance";
            case "spell_crit_damage_pct", "spell_crit_damage_flat" -> "spell_crit_damage";
            case "spell_haste_pct", "spell_haste_flat" -> "spell_haste";
            case "spell_power_arcane_pct", "spell_power_arcane_flat" -> "spell_power_arcane";
            case "spell_power_frost_pct", "spell_power_frost_flat" -> "spell_power_frost";
            case "spell_power_fire_pct", "spell_power_fire_flat" -> "spell_power_fire";
            case "spell_power_air_pct", "spell_power_air_flat" -> "spell_power_air";
            case "spell_power_earth_pct", "spell_power_earth_flat" -> "spell_power_earth";
            case "spell_power_water_pct", "spell_power_water_flat" -> "spell_power_water";
            case "healing_power_pct", "healing_power_flat" -> "healing_power";
            // Canonical keys such as sign_intensity and intensity_aard are listed beside their
            // aliases so that any casing of them maps to the lowercase form.
            case "sign_intensity", "sign_intensity_pct" -> "sign_intensity";
            case "intensity_aard_pct", "intensity_aard" -> "intensity_aard";
            case "intensity_axii_pct", "intensity_axii" -> "intensity_axii";
            case "intensity_igni_pct", "intensity_igni" -> "intensity_igni";
            case "intensity_quen_pct", "intensity_quen" -> "intensity_quen";
            case "intensity_yrden_pct", "intensity_yrden" -> "intensity_yrden";
            // Fuse aliases reverse the word order, e.g. fire_fuse becomes fuse_fire.
            case "healing_fuse" -> "fuse_healing";
            case "water_fuse" -> "fuse_water";
            case "fire_fuse" -> "fuse_fire";
            case "frost_fuse" -> "fuse_frost";
            case "earth_fuse" -> "fuse_earth";
            case "air_fuse" -> "fuse_air";
            case "arcane_fuse" -> "fuse_arcane";
            case "spell_vampire_pct", "spell_vampire_flat" -> "spell_vampire";
            case "life_steal_pct", "life_steal_flat" -> "life_steal";
            case "reflect_pct", "damage_reflect_pct", "damage_reflect_flat", "reflect_flat" -> "reflect";
            case "rage_pct", "rage_flat" -> "rage";
            case "adrenaline_pct", "adrenaline_flat" -> "adrenaline";
            // Unmatched keys are returned trimmed but not lowercased, so "Armor" comes back as
            // "Armor" and is then rejected by isSupported and map, while "armor" passes through as
            // itself.
            default -> rawStatKey.trim();
        };
    }

    /**
     * Looks up id in class_7923.field_41190 and turns an empty Optional into null, which map
     * passes straight to its caller.
     */
    private static class_6880<class_1320> entry(class_2960 id) {
        return class_7923.field_41190.method_55841(id).orElse(null);
    }
}
