/* Stand-in for Spell Engine (not the real mod): the registry of spells, reachable through the registry
   manager by KEY. The stand-in spell mods register their spells in it. Written from the mod's callers. */
package net.spell_engine.api.spell.registry;

import net.minecraft.StandinRegistry;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.spell_engine.api.spell.Spell;

public final class SpellRegistry {
    private SpellRegistry() {
    }

    public static final class_5321<class_2378<Spell>> KEY = class_5321.standinOfRegistry(class_2960.method_60655("spell_engine", "spell"));

    private static final StandinRegistry<Spell> SPELLS = StandinRegistry.create(KEY, null);

    public static void register(class_2960 id, Spell spell) {
        SPELLS.standinAdd(id, spell);
    }
}
