/* Stand-in for the mod "additional_rpg_jewelry" (not the real mod): registers, as plain items, the ring and necklace the mod's jewelry base tiers name. Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;

import standin.StandInRegistry;

public final class AdditionalRpgJewelry implements ModInitializer {
    @Override
    public void onInitialize() {
        StandInRegistry.items("additional_rpg_jewelry", "malachite_ring", "malachite_necklace");
    }
}
