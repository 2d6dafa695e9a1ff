/*
 * Receives reroll copper counts and passes them to the client's open RerollScreenHandler through
 * clientSetCopper. If no player exists, the handler has another type or the syncId does not match,
 * the packet has no effect.
 */
package quarito.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

import quarito.screen.RerollScreenHandler;

@Environment(EnvType.CLIENT)
public final class RerollCopperSyncClient {
    private RerollCopperSyncClient() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(RerollCopperSyncPayload.ID, (payload, ctx) -> {
            ctx.client().execute(() -> {
                class_310 mc = ctx.client();
                if (mc.field_1724 == null) return;

                var h = mc.field_1724.field_7512;
                if (!(h instanceof RerollScreenHandler rh)) return;
                // Comparing field_7763 with syncId keeps an update from a previous reroll window
                // from landing in a newer one.
                if (rh.field_7763 != payload.syncId()) return;

                rh.clientSetCopper(payload.need(), payload.have());
            });
        });
    }
}
