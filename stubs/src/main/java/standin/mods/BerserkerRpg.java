/* Stand-in for the mod "berserker_rpg" (not the real mod): registers, as plain items, its spell book (starter gift catalog) and the axe the mob loadouts pick. Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1743;

import standin.StandInRegistry;

public final class BerserkerRpg implements ModInitializer {
    @Override
    public void onInitialize() {
        StandInRegistry.items("berserker_rpg", "berserker_spell_book");
        StandInRegistry.weapons("berserker_rpg", class_1743::new, "flint_berserker_axe", "flint_raid_axe");
    }
}
