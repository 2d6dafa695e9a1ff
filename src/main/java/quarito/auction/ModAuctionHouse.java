/*
 * Loads the auction and RPG configs first, then registers the screen handler type, the open-screen
 * receiver and the auction network handlers, in that order.
 */
package quarito.auction;

public final class ModAuctionHouse {
    private ModAuctionHouse() { }

    public static void register() {
        AuctionHouseConfigService.load();
        AuctionRpgConfigService.load();
        ModAuctionScreenHandlers.register();
        OpenAuctionHouseScreenHandler.register();
        AuctionNetworkServer.register();
    }
}
