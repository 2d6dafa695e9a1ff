/*
 * Decides who may use the auction house: any non-null player may open it, and trading follows the
 * same rule as opening.
 */
package quarito.auction;

import net.minecraft.class_3222;

public final class AuctionHouseAccessService {
    private AuctionHouseAccessService() {}

    public static boolean canOpen(class_3222 player) {
        if (player == null) {
            return false;
        }

        return true;
    }

    public static boolean canTrade(class_3222 player) {
        return canOpen(player);
    }
}
