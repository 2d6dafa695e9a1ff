/*
 * Applies server copper counts to the rarity upgrade menu the client currently has open. The
 * receiver checks that a player exists, that the open handler is a RarityUpgradeScreenHandler and
 * that its field_7763 matches the payload's syncId. Only then does it call setCopperFromServer
 * with need and have.
 */
package quarito.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1703;

import quarito.screen.RarityUpgradeScreenHandler;

@Environment(EnvType.CLIENT)
public final class RarityCopperSyncClient {
    private RarityCopperSyncClient() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(RarityCopperSyncPayload.ID, (payload, ctx) -> {
            ctx.client().execute(() -> {
                var mc = ctx.client();
                // Nothing can be updated while field_1724 is null, so the packet is dropped.
                if (mc.field_1724 == null) return;

                // The handler is read inside the executor task, at apply time, so a menu that
                // closed before the task ran fails the instanceof check and is skipped.
                class_1703 sh = mc.field_1724.field_7512;
                if (sh instanceof RarityUpgradeScreenHandler h) {
                    // Avoid updating the wrong handler if windows mismatch
                    if (h.field_7763 != payload.syncId()) return;
                    h.setCopperFromServer(payload.need(), payload.have());
                }
            });
        });
    }
}
