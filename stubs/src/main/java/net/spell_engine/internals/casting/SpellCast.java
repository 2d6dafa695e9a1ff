/* Stand-in for Spell Engine (not the real mod): spell cast phases. Written from the mod's callers. */
package net.spell_engine.internals.casting;

public final class SpellCast {
    private SpellCast() {
    }

    public enum Action {
        /** A tick of a channelled spell. */
        CHANNEL,
        /** The cast is finished and the spell goes off. */
        RELEASE
    }
}
