/* Stand-in for Spell Engine (not the real mod): the spells known by id, so a spell registry entry resolves to its definition. Written from the mod's callers. */
package net.spell_engine.internals;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.spell_engine.api.spell.Spell;

public final class SpellRegistry {
    private SpellRegistry() {
    }

    private static final Map<class_2960, Spell> SPELLS = new LinkedHashMap<>();

    public static void register(class_2960 id, Spell spell) {
        SPELLS.put(id, spell);
    }

    public static Spell get(class_2960 id) {
        return SPELLS.get(id);
    }

    /** The spell registered under the entry's key; null for entries without a key or an unknown id. */
    public static Spell from(class_6880<Spell> entry) {
        return entry.method_40230().map(key -> SPELLS.get(key.method_29177())).orElse(null);
    }
}
