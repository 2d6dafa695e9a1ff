/*
 * Sends a player their current base stats and unspent points.
 */
package quarito.network;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import quarito.stats.PlayerBaseStatsData;
import quarito.stats.PlayerBaseStatsState;

public final class BaseStatsSyncServer {
    private BaseStatsSyncServer() {
    }

    public static void send(class_3222 player) {
        PlayerBaseStatsData data = PlayerBaseStatsState.get(player);
        // Entries follow the stats map's iteration order, which the client keeps by rebuilding a
        // LinkedHashMap.
        List<BaseStatsSyncPayload.StatEntry> list = data.stats().entrySet().stream()
                .map(e -> new BaseStatsSyncPayload.StatEntry(e.getKey(), e.getValue())).toList();
        ServerPlayNetworking.send(player, new BaseStatsSyncPayload(data.unspentPoints(), list));
    }
}
