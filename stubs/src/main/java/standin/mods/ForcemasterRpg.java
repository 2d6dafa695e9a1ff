/* Stand-in for the mod "forcemaster_rpg" (not the real mod): registers, as a plain item, the spell book the starter gift catalog offers. Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1829;

import standin.StandInRegistry;

public final class ForcemasterRpg implements ModInitializer {
    @Override
    public void onInitialize() {
        StandInRegistry.items("forcemaster_rpg", "forcemaster_spell_book");
        StandInRegistry.weapons("forcemaster_rpg", class_1829::new, "wooden_knuckle");
    }
}
