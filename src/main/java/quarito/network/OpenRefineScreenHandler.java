/*
 * When an OpenRefineScreenPayload arrives, schedules a task on the server executor that opens the
 * refine menu for the sending player. register must be called once for the receiver to exist.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import quarito.screen.RefineScreenHandler;

public final class OpenRefineScreenHandler {
    private OpenRefineScreenHandler() {}

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(OpenRefineScreenPayload.ID, (payload, context) -> {
            context.server().execute(() -> {
                class_3222 player = context.player();
                // The factory supplies the menu and the literal "Refine" becomes its title;
                // nothing from the payload is read.
                player.method_17355(RefineScreenHandler.factory(class_2561.method_43470("Refine")));
            });
        });
    }
}
