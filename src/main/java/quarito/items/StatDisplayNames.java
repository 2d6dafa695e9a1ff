/*
 * Turns stat keys into display labels and formats stat values. displayName normalizes the key
 * through EquippedStatAttributeMapper and matches it against a fixed table; for anything else it
 * builds a title-cased label from the raw key. formatValue prints whole numbers without decimals
 * and other values with two, adding a percent sign only for keys ending in _pct. fallback answers
 * Unknown and isPercentStat answers false for null or blank keys.
 */
package quarito.items;

import java.util.Locale;

import quarito.items.equipment.EquippedStatAttributeMapper;

public final class StatDisplayNames {
    private StatDisplayNames() {
    }

    /**
     * Matching uses the normalized key, but the fallback works from rawStatKey, so an unmatched
     * key is labeled from its original spelling.
     */
    public static String displayName(String rawStatKey) {
        String k = EquippedStatAttributeMapper.normalizeStatKey(rawStatKey);
        // safe trims and lowercases the normalized key, so table matches ignore case and
        // surrounding spaces.
        return switch (safe(k)) {
            case "life_flat" -> "Life";
            case "life_regen_per_sec" -> "Life Regeneration";
            case "melee_dmg" -> "Melee Damage";
            case "increased_attack_speed" -> "Attack Speed";
            case "armor" -> "Armor";
            case "magic_resistance" -> "Magic Resistance";
            case "ranged_damage" -> "Ranged Damage";
            case "ranged_haste" -> "Ranged Haste";
            case "accuracy" -> "Accuracy";
            case "crit_chance" -> "Critical Chance";
            case "crit_damage" -> "Critical Damage";
            case "physical_penetration" -> "Physical Penetration";
            case "magic_penetration" -> "Magic Penetration";
            case "energy_shield_max" -> "Energy Shield";
            case "energy_shield_recharge_rate" -> "Energy Shield Recharge Rate";
            case "energy_shield_delay_reduction" -> "Energy Shield Recovery";
            case "movement_speed_bonus" -> "Movement Speed";
            case "block_chance" -> "Block Chance";
            case "spell_weapon_scaling" -> "Spell Weapon Scaling";
            case "spell_crit_chance" -> "Spell Critical Chance";
            case "spell_crit_damage" -> "Spell Critical Damage";
            case "spell_haste" -> "Spell Haste";
            case "spell_power_arcane" -> "Arcane Power";
            case "spell_power_fire" -> "Fire Power";
            case "spell_power_frost" -> "Frost Power";
            case "spell_power_air" -> "Air Power";
            case "spell_power_earth" -> "Earth Power";
            case "spell_power_water" -> "Water Power";
            case "healing_power" -> "Healing Power";
            case "sign_intensity" -> "Sign Intensity";
            case "intensity_aard" -> "Aard Intensity";
            case "intensity_axii" -> "Axii Intensity";
            case "intensity_igni" -> "Igni Intensity";
            case "intensity_quen" -> "Quen Intensity";
            case "intensity_yrden" -> "Yrden Intensity";
            case "fuse_healing" -> "Healing Fuse";
            case "fuse_arcane" -> "Arcane Fuse";
            case "fuse_fire" -> "Fire Fuse";
            case "fuse_water" -> "Water Fuse";
            case "fuse_earth" -> "Earth Fuse";
            case "fuse_frost" -> "Frost Fuse";
            case "fuse_air" -> "Air Fuse";
            case "spell_vampire" -> "Spell Vampire";
            case "life_steal" -> "Life Steal";
            case "reflect" -> "Damage Reflect";
            case "rage" -> "Rage";
            case "adrenaline" -> "Adrenaline";
            default -> fallback(rawStatKey);
        };
    }

    public static String formatValue(String rawStatKey, double v) {
        return fmtNum(v) + percentSuffix(rawStatKey);
    }

    /**
     * Reads the raw key, not the normalized one, so armor_pct gets a % and armor does not; case is
     * ignored through safe.
     */
    public static boolean isPercentStat(String rawStatKey) {
        if (rawStatKey == null || rawStatKey.isBlank()) {
            return false;
        }
        return safe(rawStatKey).endsWith("_pct");
    }

    private static String percentSuffix(String rawStatKey) {
        return isPercentStat(rawStatKey) ? "%" : "";
    }

    private static String fallback(String rawStatKey) {
        if (rawStatKey == null || rawStatKey.isBlank()) {
            return "Unknown";
        }

        // Example: life_steal_pct becomes life_steal, then life steal, and finally Life Steal.
        String s = rawStatKey.trim().toLowerCase(Locale.ROOT);
        s = s.replace("_flat", "").replace("_pct", "").replace("_", " ");

        String[] parts = s.split(" ");
        StringBuilder b = new StringBuilder();
        for (String p : parts) {
            // Skips the empty pieces left by doubled underscores; a__b splits into a, an empty
            // piece, and b.
            if (p.isBlank()) {
                continue;
            }
            if (!b.isEmpty()) {
                b.append(" ");
            }
            b.append(p.substring(0, 1).toUpperCase(Locale.ROOT));
            if (p.length() > 1) {
                b.append(p.substring(1));
            }
        }
        // A key that is only a suffix, such as _pct, leaves nothing behind and yields Unknown.
        return b.isEmpty() ? "Unknown" : b.toString();
    }

    private static String fmtNum(double v) {
        // NaN and infinities print as 0 instead of NaN or Infinity.
        if (Double.isNaN(v) || Double.isInfinite(v)) {
            return "0";
        }
        // Values within 1e-5 of a whole number print as integers, so 2.000001 gives 2, while 2.5
        // gives 2.50.
        if (Math.abs(v - Math.rint(v)) < 1e-5) {
            return String.valueOf((long) Math.rint(v));
        }
        // Locale.ROOT keeps the decimal separator a period whatever the default locale is.
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String safe(String s) {
        return (s == null) ? "" : s.trim().toLowerCase(Locale.ROOT);
    }
}
