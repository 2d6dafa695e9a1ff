/* Stand-in for the mod "elemental_wizards_rpg" (not the real mod): registers, as plain items, the spell books the starter gift catalog offers. Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;

import standin.StandInRegistry;

public final class ElementalWizardsRpg implements ModInitializer {
    @Override
    public void onInitialize() {
        StandInRegistry.items("elemental_wizards_rpg", "aqua_spell_book", "terra_spell_book", "wind_spell_book");
    }
}
