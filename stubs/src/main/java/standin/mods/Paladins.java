/* Stand-in for the mod "paladins" (not the real mod): registers, as plain items, its spell books (starter gift catalog) and the weapons the mob loadouts pick. Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1792;
import net.minecraft.class_1829;

import standin.StandInRegistry;

public final class Paladins implements ModInitializer {
    @Override
    public void onInitialize() {
        StandInRegistry.items("paladins", "paladin_spell_book", "priest_spell_book");
        StandInRegistry.weapons("paladins", class_1829::new, "stone_great_hammer", "iron_mace", "stone_claymore");
        StandInRegistry.weapons("paladins", class_1792::new, "acolyte_wand");
    }
}
