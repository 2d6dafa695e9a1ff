/*
 * Clamps the refine copper amounts to at least zero and sends them, tagged with the expected
 * syncId, to the given player.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class RefineCopperSyncServer {
    private RefineCopperSyncServer() {}

    public static void send(class_3222 player, int expectedSyncId, long need, long have) {
        // Example: have -1 is sent as 0; values of zero or more pass through unchanged.
        if (need < 0) need = 0;
        if (have < 0) have = 0;

        ServerPlayNetworking.send(player, new RefineCopperSyncPayload(expectedSyncId, need, have));
    }
}
