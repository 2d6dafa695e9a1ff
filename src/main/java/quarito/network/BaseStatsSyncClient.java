/*
 * Receives base-stat sync packets on the client, copies the points and stats into
 * ClientBaseStatsState and, when an RpgHubScreen is the screen in client.field_1755, calls its
 * onBaseStatsUpdated.
 */
package quarito.network;

import java.util.LinkedHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_437;

import quarito.screen.RpgHubScreen;
import quarito.state.ClientBaseStatsState;

@Environment(EnvType.CLIENT)
public final class BaseStatsSyncClient {
    private BaseStatsSyncClient() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(BaseStatsSyncPayload.ID, (payload, context) -> {
            // The update runs through client().execute, on the client's own thread, before
            // touching client state and the screen.
            context.client().execute(() -> {
                // LinkedHashMap keeps entries in wire order; a repeated key keeps its first
                // position but takes the last value.
                LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
                for (BaseStatsSyncPayload.StatEntry e : payload.stats()) {
                    map.put(e.key(), e.value());
                }
                ClientBaseStatsState.set(payload.unspentPoints(), map);
                class_310 client = context.client();
                class_437 screen = client.field_1755;
                if (screen instanceof RpgHubScreen hub) {
                    hub.onBaseStatsUpdated();
                }
            });
        });
    }
}
