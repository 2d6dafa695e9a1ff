/*
 * Registers the client receiver for ZoneSyncPayload. On the client thread it stores the received
 * min and max level in ClientRpgState through setZone.
 */
package quarito.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import quarito.state.ClientRpgState;

@Environment(EnvType.CLIENT)
public final class ZoneSyncClient {
    private ZoneSyncClient() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(
                ZoneSyncPayload.ID,
                (payload, context) -> context.client().execute(() ->
                        ClientRpgState.setZone(payload.minLevel(), payload.maxLevel())
                )
        );
    }
}
