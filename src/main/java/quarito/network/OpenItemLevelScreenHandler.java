/*
 * Opens the Item Level screen for the player who sends an OpenItemLevelScreenPayload, using
 * ItemLevelScreenHandler's factory with the title "Item Level", inside the server's execute.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import quarito.screen.ItemLevelScreenHandler;

public final class OpenItemLevelScreenHandler {
    private OpenItemLevelScreenHandler() {}

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(OpenItemLevelScreenPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                player.method_17355(
                        ItemLevelScreenHandler.factory(class_2561.method_43470("Item Level"))
                );
            });
        });
    }
}
