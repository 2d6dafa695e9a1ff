/* Stand-in for the mod "rogues" (not the real mod): registers, as plain items, its spell books (starter gift catalog) and the dagger the mob loadouts pick. Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;

import standin.StandInRegistry;

public final class Rogues implements ModInitializer {
    @Override
    public void onInitialize() {
        StandInRegistry.items("rogues", "rogue_spell_book", "warrior_spell_book", "flint_dagger");
    }
}
