/* Stand-in for the mod "archers" (not the real mod): registers, as plain items, its spell book (starter gift catalog) and the bows the mob loadouts pick. Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1829;

import standin.StandInRegistry;

public final class Archers implements ModInitializer {
    @Override
    public void onInitialize() {
        StandInRegistry.items("archers", "archer_spell_book");
        StandInRegistry.weapons("archers", class_1753::new, "composite_longbow");
        StandInRegistry.weapons("archers", class_1764::new, "rapid_crossbow");
        StandInRegistry.weapons("archers", class_1829::new, "flint_spear");
    }
}
