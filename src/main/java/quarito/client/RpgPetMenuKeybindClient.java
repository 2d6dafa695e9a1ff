/*
 * Registers a client key binding, by default B, and checks it at the end of every client tick.
 * While the binding reports a press and both client.field_1724 and client.field_1687 are non-null,
 * it sends an OpenRpgPetMenuPayload to the server.
 */
package quarito.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

import quarito.network.OpenRpgPetMenuPayload;

/**
 * Configurable RPG key for opening the pet menu.
 *
 * Default key code is 66 (B).
 */
@Environment(EnvType.CLIENT)
public final class RpgPetMenuKeybindClient {
    /**
     * Assigned only by register, which must run before the tick handler fires.
     */
    private static class_304 openPetMenuKey;

    private RpgPetMenuKeybindClient() {
    }

    public static void register() {
        openPetMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quarito.open_pet_menu",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_B,
                "category.quarito"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Sends one payload for each pass where method_1436 reports true.
            while (openPetMenuKey.method_1436()) {
                if (client.field_1724 == null) {
                    // Returning leaves the whole tick handler, so no payload is sent in this tick.
                    return;
                }

                if (client.field_1687 == null) {
                    return;
                }

                ClientPlayNetworking.send(new OpenRpgPetMenuPayload());
            }
        });
    }
}
