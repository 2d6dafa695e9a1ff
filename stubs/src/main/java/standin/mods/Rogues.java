/* Stand-in for the mod "rogues" (not the real mod): registers, as plain items, its spell books (starter gift catalog) and the dagger the mob loadouts pick. Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1743;
import net.minecraft.class_1829;

import standin.StandInRegistry;

public final class Rogues implements ModInitializer {
    @Override
    public void onInitialize() {
        StandInRegistry.items("rogues", "rogue_spell_book", "warrior_spell_book");
        StandInRegistry.weapons("rogues", class_1829::new, "flint_dagger");
        StandInRegistry.weapons("rogues", class_1743::new, "stone_double_axe", "iron_double_axe");
    }
}
