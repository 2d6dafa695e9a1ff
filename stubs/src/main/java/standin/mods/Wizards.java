/* Stand-in for the mod "wizards" (not the real mod): registers, as plain items, its spell books (starter gift catalog) and the wand the mob loadouts pick. Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;

import standin.StandInRegistry;

public final class Wizards implements ModInitializer {
    @Override
    public void onInitialize() {
        StandInRegistry.items("wizards", "arcane_spell_book", "frost_spell_book", "fire_spell_book", "wand_novice");
    }
}
