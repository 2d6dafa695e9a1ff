/*
 * Sends the needed and available copper for a screen to one player, raising negative amounts to 0
 * first, so a need of -5 is sent as 0.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class ItemLevelCopperSyncServer {
    private ItemLevelCopperSyncServer() {}

    public static void send(class_3222 player, int syncId, long need, long have) {
        need = Math.max(0L, need);
        have = Math.max(0L, have);
        ServerPlayNetworking.send(player, new ItemLevelCopperSyncPayload(syncId, need, have));
    }
}
