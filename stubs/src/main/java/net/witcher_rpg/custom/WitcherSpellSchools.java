/* Stand-in for Witcher RPG (not the real mod): its sign schools, each powered by the sign's intensity attribute. Written from the mod's callers. */
package net.witcher_rpg.custom;

import net.minecraft.class_2960;
import net.spell_power.api.SpellSchool;
import net.witcher_rpg.entity.attribute.WitcherAttributes;

public final class WitcherSpellSchools {
    private WitcherSpellSchools() {
    }

    public static final SpellSchool AARD = new SpellSchool(class_2960.method_60655("witcher_rpg", "aard"), WitcherAttributes.AARD_INTENSITY);
    public static final SpellSchool IGNI = new SpellSchool(class_2960.method_60655("witcher_rpg", "igni"), WitcherAttributes.IGNI_INTENSITY);

    /** Called once at start so the schools exist before any spell names them. */
    public static void init() {
    }
}
