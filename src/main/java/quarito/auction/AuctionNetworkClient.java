/*
 * Registers the client's handlers for the two server-to-client auction payloads. Each handler runs
 * its work on the client thread through execute. A limit status replaces the cache in
 * AuctionLimitClientState. A catalog sync updates AuctionClientCatalog and, when the open screen
 * is the auction house screen, tells that screen to refresh.
 */
package quarito.auction;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_437;

import quarito.screen.AuctionHouseHandledScreen;

@Environment(EnvType.CLIENT)
public final class AuctionNetworkClient {
    private AuctionNetworkClient() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(AuctionLimitStatusPayload.ID, (payload, context) -> context.client().execute(() -> {
            AuctionLimitClientState.apply(payload.entries());
        }));
        ClientPlayNetworking.registerGlobalReceiver(AuctionCatalogSyncPayload.ID, (payload, context) -> context.client().execute(() -> {
            AuctionClientCatalog.setFromServer(payload.entries());
            class_437 currentScreen = context.client().field_1755;
            if (currentScreen instanceof AuctionHouseHandledScreen auctionHouseHandledScreen) {
                auctionHouseHandledScreen.quarito$refreshCatalogFromServer();
            }
        }));
    }
}
