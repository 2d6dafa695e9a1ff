/*
 * Registers a receiver for OpenRerollScreenPayload that opens the reroll menu for the requesting
 * player. Opening is deferred through execute rather than done inside the receiver callback.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import quarito.screen.RerollScreenHandler;

/** Opens RerollScreenHandler on the server for the requesting player. */
public class OpenRerollScreenHandler {
    private OpenRerollScreenHandler() {}

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(OpenRerollScreenPayload.ID, (payload, ctx) -> {
            // The task goes through the player's field_13995 executor and not context.server();
            // the player is fetched again inside the task before the menu is opened.
            ctx.player().field_13995.execute(() -> {
                class_3222 player = ctx.player();
                player.method_17355(RerollScreenHandler.factory(class_2561.method_43470("Reroll")));
            });
        });
    }
}
