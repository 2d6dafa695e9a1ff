/* Stand-in for Spell Engine (not the real mod): its initializer and server config. Written from the mod's callers. */
package net.spell_engine;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.spell_engine.api.entity.EvasionLogic;
import net.spell_engine.api.entity.SpellEngineAttributes;
import net.spell_engine.config.ServerConfig;

public class SpellEngineMod implements ModInitializer {
    public static final String ID = "spell_engine";

    public static ServerConfig config = new ServerConfig();

    @Override
    public void onInitialize() {
        // Registers spell_engine:evasion_chance, which every living entity's attributes include.
        SpellEngineAttributes.init();
        // An evaded hit does no damage at all.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> !EvasionLogic.tryEvade(entity, amount, source));
    }
}
