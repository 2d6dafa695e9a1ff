/*
 * Client-side receiver that pushes SocketCopperSyncPayload values into the open
 * SocketGemScreenHandler. Each payload is handed to the client thread, which checks that a player
 * exists, that the open screen handler is a SocketGemScreenHandler and that its window sync id
 * matches the payload. Only then are need and have passed to clientSetCopper. A payload that fails
 * any check is dropped without an error.
 */
package quarito.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1703;

import quarito.screen.SocketGemScreenHandler;

@Environment(EnvType.CLIENT)
public final class SocketCopperSyncClient {
    private SocketCopperSyncClient() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(
                SocketCopperSyncPayload.ID,
                (payload, ctx) -> {
                    // Work is moved onto the client thread because it reads the player and the
                    // screen handler, which are client state.
                    ctx.client().execute(() -> {
                        var client = ctx.client();
                        if (client.field_1724 == null) return;

                        class_1703 screenHandler = client.field_1724.field_7512;
                        if (!(screenHandler instanceof SocketGemScreenHandler handler)) return;

                        // Only apply if this payload is for the currently open handler window.
                        if (handler.field_7763 != payload.syncId()) return;

                        handler.clientSetCopper(payload.need(), payload.have());
                    });
                }
        );
    }
}
