/*
 * Registers the client handler that passes the needed and available copper to the open
 * ItemLevelScreenHandler. The update is dropped when there is no client player, when another
 * screen is open, or when the syncId differs from the open handler's. This keeps a late packet for
 * an earlier screen from changing a newer one.
 */
package quarito.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_310;

import quarito.screen.ItemLevelScreenHandler;

@Environment(EnvType.CLIENT)
public final class ItemLevelCopperSyncClient {
    private ItemLevelCopperSyncClient() {}

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(ItemLevelCopperSyncPayload.ID, (payload, ctx) -> {
            ctx.client().execute(() -> {
                class_310 client = ctx.client();
                if (client.field_1724 == null) return;

                // Update the open ItemLevel screen handler if it's the same screen sync id.
                class_1703 screenHandler = client.field_1724.field_7512;
                if (screenHandler instanceof ItemLevelScreenHandler h && screenHandler.field_7763 == payload.syncId()) {
                    h.setCopperFromServer(payload.need(), payload.have());
                }
            });
        });
    }
}
