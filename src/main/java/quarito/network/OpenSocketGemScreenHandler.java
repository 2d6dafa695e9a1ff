/*
 * Receives OpenSocketGemScreenPayload and, on the server executor, opens the socket gem menu for
 * the sender. register must run once to install the receiver.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import quarito.screen.SocketGemScreenHandler;

public final class OpenSocketGemScreenHandler {
    private OpenSocketGemScreenHandler() {}

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(OpenSocketGemScreenPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                // The literal "Sockets" is passed as the menu title to the factory; the empty
                // payload has nothing else to contribute.
                player.method_17355(SocketGemScreenHandler.factory(class_2561.method_43470("Sockets")));
            });
        });
    }
}
