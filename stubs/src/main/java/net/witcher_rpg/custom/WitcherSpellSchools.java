/* Stand-in for Witcher RPG (not the real mod): its sign schools, each powered by the sign's intensity attribute plus
   the intensity of all signs. Written from the mod's callers. */
package net.witcher_rpg.custom;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.spell_power.api.SpellSchool;
import net.witcher_rpg.entity.attribute.WitcherAttributes;

public final class WitcherSpellSchools {
    private WitcherSpellSchools() {
    }

    public static final SpellSchool AARD = sign("aard", WitcherAttributes.AARD_INTENSITY);
    public static final SpellSchool IGNI = sign("igni", WitcherAttributes.IGNI_INTENSITY);

    /** Called once at start so the schools exist before any spell names them. */
    public static void init() {
    }

    private static SpellSchool sign(String name, class_6880<class_1320> intensity) {
        return new SpellSchool(class_2960.method_60655("witcher_rpg", name), intensity) {
            @Override
            public double power(class_1309 entity) {
                double all = entity.method_5996(WitcherAttributes.SIGN_INTENSITY) == null ? 0.0 : entity.method_45325(WitcherAttributes.SIGN_INTENSITY);
                return super.power(entity) + all;
            }
        };
    }
}
