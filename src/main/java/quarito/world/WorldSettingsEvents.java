/*
 * Registers the world-settings handlers: three register() calls, a server-start hook that loads
 * world_settings.json and then calls RpgLobbyService.applyWorldSpawn, and a join hook passing
 * handler.field_14140 to RpgLobbyService.teleportNewPlayerToLobby.
 */
package quarito.world;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

public final class WorldSettingsEvents {
    private WorldSettingsEvents() {
    }

    public static void register() {
        RpgLobbyProtectionEvents.register();
        WorldSettingsCommand.register();
        SafeZonePreviewService.register();

        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // Loading first means the in-memory settings hold the file's values rather than the
            // startup defaults when applyWorldSpawn runs.
            WorldSettingsConfig.load();
            RpgLobbyService.applyWorldSpawn(server);
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            RpgLobbyService.teleportNewPlayerToLobby(handler.field_14140);
        });
    }
}
