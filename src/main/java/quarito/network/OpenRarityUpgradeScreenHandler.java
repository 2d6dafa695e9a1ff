/*
 * Listens for the empty OpenRarityUpgradeScreenPayload and, on the server's executor, opens the
 * rarity upgrade menu for the player who sent it. Until register runs, that payload has no handler
 * here.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import quarito.screen.RarityUpgradeScreenHandler;

public final class OpenRarityUpgradeScreenHandler {
    private OpenRarityUpgradeScreenHandler() {}

    public static void register() {
        // Server receives request -> open the rarity upgrade GUI
        ServerPlayNetworking.registerGlobalReceiver(OpenRarityUpgradeScreenPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                // The payload carries no data, so every sender gets the same menu, built by the
                // factory under the literal title.
                player.method_17355(RarityUpgradeScreenHandler.factory(class_2561.method_43470("Rarity Upgrade")));
            });
        });
    }
}
