/* Stand-in for the mod "waystones" (not the real mod): registers its waystone blocks with their items, so blocks of the waystones namespace exist. Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;

import standin.StandInRegistry;

public final class Waystones implements ModInitializer {
    @Override
    public void onInitialize() {
        for (String path : new String[] {"waystone", "mossy_waystone", "sandy_waystone", "deepslate_waystone"}) {
            StandInRegistry.block("waystones", path, StandInRegistry.solidBlock(5.0F, 2000.0F));
        }
    }
}
