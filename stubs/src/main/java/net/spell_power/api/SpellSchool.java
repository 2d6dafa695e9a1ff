/* Stand-in for Spell Power (not the real mod): a magic school and the attribute holding its power. Written from the mod's callers. */
package net.spell_power.api;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_2960;
import net.minecraft.class_6880;

public class SpellSchool {
    public final class_2960 id;
    /** The attribute whose value is the caster's power in this school. */
    public final class_6880<class_1320> attributeEntry;

    public SpellSchool(class_2960 id, class_6880<class_1320> attributeEntry) {
        this.id = id;
        this.attributeEntry = attributeEntry;
    }

    /** The entity's power in this school: its value of the school's attribute (0 without the attribute). */
    public double power(class_1309 entity) {
        return entity.method_5996(attributeEntry) == null ? 0.0 : entity.method_45325(attributeEntry);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
