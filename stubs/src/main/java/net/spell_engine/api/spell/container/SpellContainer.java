/* Stand-in for Spell Engine (not the real mod): the spells an item holds. Written from the mod's callers. */
package net.spell_engine.api.spell.container;

import java.util.List;

public record SpellContainer(ContentType content, boolean is_proxy, String pool, int max_spell_count, List<String> spell_ids) {
    public enum ContentType { ANY, MAGIC, ARCHERY }
}
