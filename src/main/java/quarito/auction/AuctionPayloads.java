/*
 * Registers the codecs for four client-to-server and two server-to-client auction payloads with
 * Fabric's payload type registry. A payload type must be registered before Fabric will send it or
 * deliver it to a receiver.
 */
package quarito.auction;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class AuctionPayloads {
    private AuctionPayloads() {
    }

    public static void register() {
        PayloadTypeRegistry.playC2S().register(OpenAuctionHouseScreenPayload.ID, OpenAuctionHouseScreenPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(AuctionBuyPayload.ID, AuctionBuyPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(AuctionSellPayload.ID, AuctionSellPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(AuctionSellAllPayload.ID, AuctionSellAllPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(AuctionLimitStatusPayload.ID, AuctionLimitStatusPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(AuctionCatalogSyncPayload.ID, AuctionCatalogSyncPayload.CODEC);
    }
}
