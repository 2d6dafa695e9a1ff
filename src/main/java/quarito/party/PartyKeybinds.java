/*
 * Registers two client key bindings, P opening PartyScreen and O toggling the party HUD, and
 * handles them plus invite replies at the end of each client tick. While an invite is pending and
 * no screen is open, Enter sends an accept and Backspace a decline, each then clearing the invite.
 * keysHeldFromScreen carries across ticks so keys pressed while a screen was open do not answer
 * the invite once it closes.
 */
package quarito.party;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class PartyKeybinds {
    private static class_304 openPartyKey;
    private static class_304 togglePartyHudKey;
    private static boolean keysHeldFromScreen;

    private PartyKeybinds() {
    }

    public static void register() {
        openPartyKey = new class_304(
                "key.quarito.party",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_P,
                "category.quarito"
        );

        togglePartyHudKey = new class_304(
                "key.quarito.party_hud",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_O,
                "category.quarito"
        );

        KeyBindingHelper.registerKeyBinding(togglePartyHudKey);

        KeyBindingHelper.registerKeyBinding(openPartyKey);
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Runs before the invite check, so both bindings work whether or not an invite is
            // pending.
            while (openPartyKey.method_1436()) {
                client.method_1507(new PartyScreen());
            }
            while (togglePartyHudKey.method_1436()) {
                PartyHudOverlay.toggleMembersHud();
            }

            if (!PartyClientState.hasInvite()) {
                return;
            }

            // Any open screen suspends invite replies and marks the keys as possibly held.
            if (client.field_1755 != null) {
                keysHeldFromScreen = true;
                return;
            }

            // Pending invite: Enter accepts, Backspace declines
            long handle = client.method_22683().method_4490();
            boolean enterDown = class_3675.method_15987(handle, GLFW.GLFW_KEY_ENTER);
            boolean backspaceDown = class_3675.method_15987(handle, GLFW.GLFW_KEY_BACKSPACE);
            // Keys still held from a screen that just closed are ignored until released.
            if (keysHeldFromScreen) {
                // The flag clears only on a tick with both keys released, so a key held through a
                // screen closing must be let go and pressed again.
                if (enterDown || backspaceDown) {
                    return;
                }
                keysHeldFromScreen = false;
            }
            // Enter is checked before Backspace; if both are down in one tick, both branches run.
            if (enterDown) {
                PartyClientNetworking.sendAccept();
                PartyClientState.clearInvite();
            }

            if (backspaceDown) {
                PartyClientNetworking.sendDecline();
                PartyClientState.clearInvite();
            }
        });
    }
}
