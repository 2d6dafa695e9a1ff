/* Stand-in for Spell Power (not the real mod): its secondary attributes (generic multiplier, haste, crit, resistance). Written from the mod's callers. */
package net.spell_power.api;

import net.minecraft.class_1320;
import net.minecraft.class_6880;

import standin.StandInRegistry;

public final class SpellPowerAttributes {
    private SpellPowerAttributes() {
    }

    /** 100-based multipliers: 100 means no change. */
    public static final class_6880<class_1320> GENERIC = register("generic", 100.0);
    public static final class_6880<class_1320> HASTE = register("haste", 100.0);
    public static final class_6880<class_1320> CRITICAL_CHANCE = register("critical_chance", 100.0);
    public static final class_6880<class_1320> CRITICAL_DAMAGE = register("critical_damage", 100.0);
    /** Flat magic resistance points, read by {@link SpellResistance#resist}. */
    public static final class_6880<class_1320> RESISTANCE = register("resistance.generic", 0.0);

    /** Called once at start so the constants above are registered. */
    public static void init() {
    }

    static class_6880<class_1320> register(String name, double fallback) {
        return StandInRegistry.attribute("spell_power", name, fallback, 0.0, 10000.0);
    }
}
