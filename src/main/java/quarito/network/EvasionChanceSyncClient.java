/*
 * Registers the client handler that stores the evasion chance from the server, a 0..1 value, in
 * ClientCombatState, with the store run through the client's execute.
 */
package quarito.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import quarito.state.ClientCombatState;

@Environment(EnvType.CLIENT)
public final class EvasionChanceSyncClient {
    private EvasionChanceSyncClient() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(EvasionChanceSyncPayload.ID, (payload, ctx) -> {
            ctx.client().execute(() -> ClientCombatState.setEvasionChance01(payload.chance01()));
        });
    }
}
