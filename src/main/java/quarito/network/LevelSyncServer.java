/*
 * Sends the given level and xp values to one player as a LevelSyncPayload, with no checks on the
 * values.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class LevelSyncServer {
    private LevelSyncServer() {}

    public static void send(class_3222 player, int level, long xp, long xpToNext) {
        ServerPlayNetworking.send(player, new LevelSyncPayload(level, xp, xpToNext));
    }
}
