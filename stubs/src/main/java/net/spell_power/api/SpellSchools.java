/* Stand-in for Spell Power (not the real mod): the built-in schools, each with its power attribute spell_power:<school>. Written from the mod's callers. */
package net.spell_power.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_2960;

public final class SpellSchools {
    private SpellSchools() {
    }

    private static final List<SpellSchool> ALL = new ArrayList<>();

    public static final SpellSchool ARCANE = register("arcane");
    public static final SpellSchool FIRE = register("fire");
    public static final SpellSchool FROST = register("frost");
    public static final SpellSchool HEALING = register("healing");
    public static final SpellSchool LIGHTNING = register("lightning");
    public static final SpellSchool SOUL = register("soul");
    public static final SpellSchool EARTH = register("earth");
    public static final SpellSchool WATER = register("water");
    public static final SpellSchool AIR = register("air");

    /** Called once at start so the schools and their attributes are registered. */
    public static void init() {
    }

    public static List<SpellSchool> all() {
        return Collections.unmodifiableList(ALL);
    }

    private static SpellSchool register(String name) {
        SpellSchool school = new SpellSchool(class_2960.method_60655("spell_power", name), SpellPowerAttributes.register(name, 0.0));
        ALL.add(school);
        return school;
    }
}
