/* Stand-in for Spell Engine (not the real mod): an entity that can be in the middle of casting a spell. Written from the mod's callers. */
package net.spell_engine.internals.casting;

public interface SpellCasterEntity {
    boolean isCastingSpell();
}
