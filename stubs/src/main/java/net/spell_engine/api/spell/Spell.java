/* Stand-in for Spell Engine (not the real mod): a spell definition. Written from the mod's callers. */
package net.spell_engine.api.spell;

import net.spell_power.api.SpellSchool;

public class Spell {
    /** The school whose power the spell scales with. */
    public SpellSchool school;

    public Spell() {
    }

    public Spell(SpellSchool school) {
        this.school = school;
    }
}
