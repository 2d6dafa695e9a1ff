/*
 * Sends a SocketCopperSyncPayload to one player. It returns early on a null player and clamps
 * negative need or have to zero before sending.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class SocketCopperSyncServer {
    private SocketCopperSyncServer() {}

    public static void send(class_3222 player, int syncId, long need, long have) {
        if (player == null) return;
        need = Math.max(0L, need);
        have = Math.max(0L, have);

        ServerPlayNetworking.send(player, new SocketCopperSyncPayload(syncId, need, have));
    }
}
