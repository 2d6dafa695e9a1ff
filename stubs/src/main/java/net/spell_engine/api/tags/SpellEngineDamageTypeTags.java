/* Stand-in for Spell Engine (not the real mod): its damage type tags. Written from the mod's callers. */
package net.spell_engine.api.tags;

import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public final class SpellEngineDamageTypeTags {
    private SpellEngineDamageTypeTags() {
    }

    /** Damage types that evasion can avoid (data/spell_engine/tags/damage_type/evadable.json). */
    public static final class_6862<class_8110> EVADABLE =
            class_6862.method_40092(class_7924.field_42534, class_2960.method_60655("spell_engine", "evadable"));
}
