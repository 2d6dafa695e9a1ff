/*
 * On each player disconnect, queues RpgPetService.storeActivePetsOnLogout for that player through
 * server.execute.
 */
package quarito.mount;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

public final class RpgPetConnectionEvents {
    private RpgPetConnectionEvents() {
    }

    public static void register() {
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> server.execute(() -> RpgPetService.storeActivePetsOnLogout(handler.field_14140)));
    }
}
