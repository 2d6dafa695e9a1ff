package quarito.stats;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What one spent point of each base stat gives. DerivedFromBaseStatsService.recompute applies this
 * table and tooltipLines describes it, so the hub's tooltips and the applied modifiers cannot
 * drift apart.
 *
 * <p>Every effect is a flat add of points * perPoint on each attribute named by statKeys. The keys
 * are the canonical keys of EquippedStatAttributeMapper, so a stat reaches the same attribute that
 * gear with that key would. Percent effects are on attributes the hub sheet already shows as
 * percents (move speed, penetration, block and 100-based recharge rate), so +1 raw shows as +1%
 * there, or as multipliers (attack speed and 100-based spell haste), where +1 raw adds 0.01.
 */
public final class BaseStatScaling {
    private BaseStatScaling() {}

    /**
     * label is the hub sheet's row name for the attribute.
     */
    record Effect(String label, double perPoint, boolean percent, List<String> statKeys) {}

    private static final Map<String, List<Effect>> EFFECTS = new LinkedHashMap<>();

    static {
        EFFECTS.put("strength", List.of(
                new Effect("Melee Damage", 0.5, false, List.of("melee_dmg")),
                new Effect("Physical Penetration", 0.2, true, List.of("physical_penetration"))
        ));
        EFFECTS.put("dexterity", List.of(
                new Effect("Ranged Damage", 0.5, false, List.of("ranged_damage")),
                new Effect("Accuracy", 2.0, false, List.of("accuracy"))
        ));
        EFFECTS.put("intelligence", List.of(
                new Effect("Spell Power (Fire, Frost, Earth, Air, Water)", 0.5, false, List.of(
                        "spell_power_fire", "spell_power_frost", "spell_power_earth",
                        "spell_power_air", "spell_power_water")),
                new Effect("Spell Haste", 0.5, true, List.of("spell_haste"))
        ));
        EFFECTS.put("vitality", List.of(
                new Effect("Max Health", 3.0, false, List.of("life_flat")),
                new Effect("Life Regen /s", 0.05, false, List.of("life_regen_per_sec"))
        ));
        EFFECTS.put("constitution", List.of(
                new Effect("Armor", 1.0, false, List.of("armor")),
                new Effect("Magic Resistance", 1.0, false, List.of("magic_resistance"))
        ));
        EFFECTS.put("agility", List.of(
                new Effect("Attack Speed", 0.5, true, List.of("increased_attack_speed")),
                new Effect("Move Speed", 0.2, true, List.of("movement_speed_bonus"))
        ));
        EFFECTS.put("will", List.of(
                new Effect("Energy Shield", 2.0, false, List.of("energy_shield_max")),
                new Effect("ES Recharge Rate", 1.0, true, List.of("energy_shield_recharge_rate"))
        ));
        EFFECTS.put("faith", List.of(
                new Effect("Healing Power", 0.5, false, List.of("healing_power")),
                new Effect("Block Chance", 0.1, true, List.of("block_chance"))
        ));
        EFFECTS.put("arcane", List.of(
                new Effect("Spell Power (Arcane)", 0.5, false, List.of("spell_power_arcane")),
                new Effect("Magic Penetration", 0.2, true, List.of("magic_penetration"))
        ));
    }

    /**
     * Empty for a key outside BaseStatKeys.ALL.
     */
    static List<Effect> effects(String key) {
        List<Effect> list = key == null ? null : EFFECTS.get(key);
        return list == null ? List.of() : list;
    }

    /**
     * The stat's name as the hub shows it, then one "+N Label per point" line per effect.
     * Example for vitality: "Vitality", "+3 Max Health per point", "+0.05 Life Regen /s per point".
     */
    public static List<String> tooltipLines(String key) {
        List<Effect> effects = effects(key);
        if (effects.isEmpty()) return List.of();

        List<String> lines = new ArrayList<>(effects.size() + 1);
        lines.add(displayName(key));
        for (Effect e : effects) {
            lines.add("+" + fmt(e.perPoint()) + (e.percent() ? "% " : " ") + e.label() + " per point");
        }
        return lines;
    }

    /**
     * Same labels as the hub's rows: arcane is shown as "Umbra".
     */
    private static String displayName(String key) {
        if (key.equals("arcane")) return "Umbra";
        return key.substring(0, 1).toUpperCase(Locale.ROOT) + key.substring(1);
    }

    /**
     * Shortest plain form: 3.0 gives "3", 0.50 gives "0.5".
     */
    private static String fmt(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }
}
