/* Stand-in for Spell Engine (not the real mod): the targets a cast found. Written from the mod's callers. */
package net.spell_engine.internals.target;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_243;

public final class SpellTarget {
    private SpellTarget() {
    }

    /** The entities hit by the cast and the point it was aimed at (null when aimed at entities only). */
    public record SearchResult(List<class_1297> entities, class_243 location) {
        public SearchResult {
            entities = List.copyOf(entities);
        }

        public static SearchResult of(List<class_1297> entities) {
            return new SearchResult(entities, null);
        }
    }
}
