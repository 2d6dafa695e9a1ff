/*
 * Registers the client handler that stores the copper balance from each MoneySyncPayload in
 * ClientMoneyState, running the update through the client's execute.
 */
package quarito.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import quarito.state.ClientMoneyState;

@Environment(EnvType.CLIENT)
public final class MoneyClientReceiver {
    private MoneyClientReceiver() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(MoneySyncPayload.ID, (payload, ctx) -> {
            ctx.client().execute(() -> ClientMoneyState.set(payload.copper()));
        });
    }
}
