/* Stand-in for the mod "critical_strike" (not the real mod): registers its crit chance and crit damage attributes, which the mod reads by id. Written from the mod's callers. */
package standin.mods;

import net.fabricmc.api.ModInitializer;

import standin.StandInRegistry;

public final class CriticalStrike implements ModInitializer {
    @Override
    public void onInitialize() {
        // 100-based: 100 is no bonus, 125 is +25%.
        StandInRegistry.attribute("critical_strike", "chance", 100.0, 100.0, 10000.0);
        StandInRegistry.attribute("critical_strike", "damage", 100.0, 100.0, 10000.0);
    }
}
