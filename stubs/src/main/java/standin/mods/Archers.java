/* Stand-in for the mod "archers" (not the real mod): registers, as plain items, its spell book (starter gift catalog) and the bows the mob loadouts pick. Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;

import standin.StandInRegistry;

public final class Archers implements ModInitializer {
    @Override
    public void onInitialize() {
        StandInRegistry.items("archers", "archer_spell_book", "rapid_crossbow", "composite_longbow");
    }
}
