/*
 * Updates the client's open refine menu with copper amounts from the server. The update is dropped
 * when there is no player, when the open handler is not a RefineScreenHandler, or when its
 * field_7763 differs from the payload's syncId.
 */
package quarito.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

import quarito.screen.RefineScreenHandler;

@Environment(EnvType.CLIENT)
public final class RefineCopperSyncClient {
    private RefineCopperSyncClient() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(RefineCopperSyncPayload.ID, (payload, ctx) -> {
            ctx.client().execute(() -> {
                class_310 mc = ctx.client();
                // With no field_1724 there is no open handler to inspect, so the task exits early.
                if (mc.field_1724 == null) return;

                var h = mc.field_1724.field_7512;
                if (!(h instanceof RefineScreenHandler rh)) return;
                // A stale packet for a menu since replaced by another refine menu has a different
                // syncId and is ignored here.
                if (rh.field_7763 != payload.syncId()) return;

                rh.clientSetCopper(payload.need(), payload.have());
            });
        });
    }
}
