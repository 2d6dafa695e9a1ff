package quarito.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;

import quarito.zone.ZoneHudRange;
import quarito.zone.ZoneInfo;
import quarito.zone.ZoneService;

/**
 * HUD ZONE sync only.
 * Sends the player's current zone range (min,max) to the client when it changes.
 *
 * Zones come from ZoneService and are converted into HUD ranges via ZoneHudRange.
 */
public final class ZoneSyncService {
    private ZoneSyncService() {}

    /**
     * Last zone index sent to each player. A player with no entry has not been sent one yet.
     */
    private static final Map<UUID, Integer> LAST_ZONE = new HashMap<>();

    // Server is ~20 ticks/sec. This checks twice per second.
    private static final int CHECK_EVERY_TICKS = 10;

    public static void register() {

        // Cleanup map on disconnect (prevents memory leak)
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Dropping the entry also means a reconnecting player is sent their zone again on the
            // first check.
            LAST_ZONE.remove(handler.method_32311().method_5667());
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {

            // With 10, ticks 0, 10, 20 and so on run the check, and every other tick returns at
            // once.
            if (server.method_3780() % CHECK_EVERY_TICKS != 0) return;

            for (class_3222 player : server.method_3760().method_14571()) {
                ZoneInfo zone = ZoneService.getZone(player.method_51469(), player.method_24515());

                // MIN_VALUE stands for nothing sent yet, so the first check sends unless a zone
                // index is MIN_VALUE itself.
                int prev = LAST_ZONE.getOrDefault(player.method_5667(), Integer.MIN_VALUE);
                // Only a change of zone index triggers a send. A changed range within the same
                // index does not.
                if (prev == zone.zoneIndex) continue;

                // Recorded before sending, so the same zone is not sent again on later checks.
                LAST_ZONE.put(player.method_5667(), zone.zoneIndex);

                int min = ZoneHudRange.min(zone);
                int max = ZoneHudRange.max(zone);

                ZoneSyncServer.send(player, min, max);
            }

        });
    }
}
