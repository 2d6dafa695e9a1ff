/*
 * Sends a ZoneSyncPayload with the given min and max level to one player, with no clamping or null
 * check.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class ZoneSyncServer {
    private ZoneSyncServer() {}

    public static void send(class_3222 player, int minLevel, int maxLevel) {
        ServerPlayNetworking.send(player, new ZoneSyncPayload(minLevel, maxLevel));
    }
}
