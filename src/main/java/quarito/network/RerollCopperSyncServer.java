/*
 * Sends a RerollCopperSyncPayload to one player with a window sync id and the copper needed and
 * held. Negative amounts are clamped to zero first, so a need of -5 goes out as 0.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class RerollCopperSyncServer {
    private RerollCopperSyncServer() {}

    public static void send(
            class_3222 player,
            int syncId,
            long need,
            long have
    ) {
        need = Math.max(0L, need);
        have = Math.max(0L, have);

        ServerPlayNetworking.send(
                player,
                new RerollCopperSyncPayload(syncId, need, have)
        );
    }
}
