/*
 * Client side of the protection sync. On each ProtectionSyncPayload it hands the five percentages
 * to ClientProtectionState, in the order the server computed them.
 */
package quarito.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import quarito.state.ClientProtectionState;

@Environment(EnvType.CLIENT)
public class ProtectionSyncClient {
    private ProtectionSyncClient() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(ProtectionSyncPayload.ID, (payload, context) -> {
            // Runs on the client executor, so ClientProtectionState is written from the client's
            // own thread rather than inside the receiver callback.
            context.client().execute(() -> {
                ClientProtectionState.set(
                        payload.genericPct(),
                        payload.firePct(),
                        payload.blastPct(),
                        payload.fallPct(),
                        payload.projectilePct()
                );
            });
        });
    }
}
