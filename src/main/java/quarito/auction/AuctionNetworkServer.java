/*
 * Registers the server handlers for buy and sell-all requests, each run on the server thread
 * through execute. Both first require RpgHubScreenGuard.canUseStation and send the not-in-hub
 * message otherwise. Both then require the player's field_7512 handler to be an
 * AuctionHouseScreenHandler and drop the request without reply if it is not.
 */
package quarito.auction;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import quarito.screen.RpgHubScreenGuard;

public final class AuctionNetworkServer {
    private AuctionNetworkServer() {
    }

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(AuctionBuyPayload.ID, (payload, context) -> context.server().execute(() -> {
            var player = context.player();
            if (!RpgHubScreenGuard.canUseStation(player)) {
                RpgHubScreenGuard.sendNotInHubMessage(player);
                return;
            }
            var handler = player.field_7512;
            if (!(handler instanceof AuctionHouseScreenHandler auctionHouse)) {
                return;
            }
            // After the buy, method_7623 is called on the handler, and a fresh limit snapshot is
            // sent so the client's cached limits are replaced.
            AuctionHouseService.buy(player, payload.entryId(), payload.amount());
            auctionHouse.method_7623();
            ServerPlayNetworking.send(player, new AuctionLimitStatusPayload(AuctionPurchaseLimitService.snapshot(player)));
        }));
        ServerPlayNetworking.registerGlobalReceiver(AuctionSellAllPayload.ID, (payload, context) -> context.server().execute(() -> {
            var player = context.player();
            if (!RpgHubScreenGuard.canUseStation(player)) {
                RpgHubScreenGuard.sendNotInHubMessage(player);
                return;
            }
            var handler = player.field_7512;
            if (!(handler instanceof AuctionHouseScreenHandler auctionHouse)) {
                return;
            }
            // Sell-all works on the handler's own sell inventory and sends no limit update.
            AuctionSellAllService.sellAll(player, auctionHouse.getSellInventory());
            auctionHouse.method_7623();
        }));
    }
}
