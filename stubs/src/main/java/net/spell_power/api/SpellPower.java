/* Stand-in for Spell Power (not the real mod): an entity's power in a magic school, read from the
   school's attribute. Written from the mod's callers. */
package net.spell_power.api;

import net.minecraft.class_1309;

public final class SpellPower {
    private SpellPower() {
    }

    public static Result getSpellPower(SpellSchool school, class_1309 entity) {
        return new Result(school, school.power(entity));
    }

    public record Result(SpellSchool school, double baseValue) {
    }
}
