/* Stand-in for the mod "ranged_weapon" (not the real mod): registers its ranged damage, haste and velocity attributes, which the mod reads by id. Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;

import standin.StandInRegistry;

public final class RangedWeapon implements ModInitializer {
    @Override
    public void onInitialize() {
        StandInRegistry.attribute("ranged_weapon", "damage", 0.0, 0.0, 2048.0);
        // 100-based multipliers: 100 is x1.00.
        StandInRegistry.attribute("ranged_weapon", "haste", 100.0, 1.0, 10000.0);
        StandInRegistry.attribute("ranged_weapon", "velocity", 100.0, 1.0, 10000.0);
    }
}
