/*
 * Pushes a player's vigor units to their client as a VigorSyncPayload, clamped to
 * 0..VigorService.MAX_VIGOR_UNITS; a null player sends nothing.
 */
package quarito.vigor;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class VigorSyncServer {

    private VigorSyncServer() {
    }

    public static void send(class_3222 player, int units) {
        if (player == null) {
            return;
        }

        ServerPlayNetworking.send(
                player,
                new VigorSyncPayload(Math.max(0, Math.min(VigorService.MAX_VIGOR_UNITS, units)))
        );
    }
}
