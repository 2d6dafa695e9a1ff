/* Stand-in for Spell Engine (not the real mod): server config flags. Written from the mod's callers. */
package net.spell_engine.config;

public class ServerConfig {
    /** Whether an entity that is casting a spell can still evade. */
    public boolean attribute_evasion_allowed_while_spell_casting = true;
    /** Whether an entity that is using an item (drawing a bow, eating, blocking) can still evade. */
    public boolean attribute_evasion_allowed_while_item_usage = true;
}
