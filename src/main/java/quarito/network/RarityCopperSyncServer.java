/*
 * Sends the rarity copper sync packet to one player after clamping negative amounts to zero.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class RarityCopperSyncServer {
    private RarityCopperSyncServer() {}

    public static void send(class_3222 player, int expectedSyncId, long need, long have) {
        // Example: need -5 and have 30 are sent as 0 and 30, so the client never receives a
        // negative count from this path.
        if (need < 0) need = 0;
        if (have < 0) have = 0;

        ServerPlayNetworking.send(player, new RarityCopperSyncPayload(expectedSyncId, need, have));
    }
}
