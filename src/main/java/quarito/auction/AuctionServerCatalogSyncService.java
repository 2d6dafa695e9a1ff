/*
 * Builds the player's catalog with AuctionServerCatalogBuilder and sends all of it in one
 * AuctionCatalogSyncPayload through ServerPlayNetworking; a null player sends nothing.
 */
package quarito.auction;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

/**
 * Sends the authoritative catalog to a single player.
 */
public final class AuctionServerCatalogSyncService {
    private AuctionServerCatalogSyncService() {}

    public static void sendTo(class_3222 player) {
        if (player == null) return;
        List<AuctionClientEntry> entries = AuctionServerCatalogBuilder.buildFor(player);
        ServerPlayNetworking.send(player, new AuctionCatalogSyncPayload(entries));
    }
}
