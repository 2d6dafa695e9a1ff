/*
 * Tabs of the hub screen; only STATS switches in place, the others open separate screens.
 */
package quarito.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum RpgHubTab {
    STATS,
    ITEM_LEVEL,
    REFINE,
    RARITY,
    REROLL,
    SOCKETS,
    AUCTION,
}
