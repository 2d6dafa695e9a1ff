/* Stand-in for the mod "archers_expansion" (not the real mod): registers, as plain items, the spell books the starter gift catalog offers. Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;

import standin.StandInRegistry;

public final class ArchersExpansion implements ModInitializer {
    @Override
    public void onInitialize() {
        StandInRegistry.items("archers_expansion", "tundra_hunter_spell_book", "war_hunter_spell_book", "deadeye_hunter_spell_book");
    }
}
