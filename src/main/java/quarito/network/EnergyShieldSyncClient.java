/*
 * Registers the client receiver that copies incoming energy shield current and max into
 * ClientCombatState on the client thread.
 */
package quarito.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import quarito.state.ClientCombatState;

@Environment(EnvType.CLIENT)
public final class EnergyShieldSyncClient {
    private EnergyShieldSyncClient() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(EnergyShieldSyncPayload.ID, (payload, ctx) -> {
            ctx.client().execute(() -> ClientCombatState.setEnergyShield(payload.current(), payload.max()));
        });
    }
}
