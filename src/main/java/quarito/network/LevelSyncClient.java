/*
 * Registers the client handler that stores the level, the xp and the xp needed for the next level
 * from each LevelSyncPayload into ClientRpgState, through the client's execute.
 */
package quarito.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import quarito.state.ClientRpgState;

@Environment(EnvType.CLIENT)
public final class LevelSyncClient {
    private LevelSyncClient() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(LevelSyncPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                ClientRpgState.set(payload.level(), payload.xp(), payload.xpToNext());
            });
        });
    }
}
