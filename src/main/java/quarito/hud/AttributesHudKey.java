/*
 * Registers a client key binding, with K as the default key, and checks it at the end of every
 * client tick. A press opens RpgHubScreen when no screen is shown and closes it when the hub is
 * the current screen. Each change also updates the flag in AttributesHudState.
 */
package quarito.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import org.lwjgl.glfw.GLFW;

import quarito.screen.RpgHubScreen;

@Environment(EnvType.CLIENT)
public final class AttributesHudKey {
  private static class_304 toggleKey;

  private AttributesHudKey() {}

  public static void register() {
    toggleKey =
        KeyBindingHelper.registerKeyBinding(
            new class_304(
                "key.quarito.toggle_attributes", GLFW.GLFW_KEY_K, "category.quarito"));

    ClientTickEvents.END_CLIENT_TICK.register(
        client -> {
          // The loop runs while the binding reports a press, so each press queued since the last
          // tick toggles once.
          while (toggleKey.method_1436()) {
            toggle(client);
          }
        });
  }

  private static void toggle(class_310 client) {
    if (client == null || client.field_1724 == null) {
      return;
    }

    if (client.field_1755 == null) {
      client.method_1507(new RpgHubScreen());
      AttributesHudState.setVisible(true);
      return;
    }

    // When some other screen is open, neither the screen nor the flag changes.
    if (client.field_1755 instanceof RpgHubScreen) {
      client.method_1507(null);
      AttributesHudState.setVisible(false);
      return;
    }
  }
}
