/*
 * Holds one client-side visibility flag that starts false, is written by the toggle key handler
 * and is read through isVisible.
 */
package quarito.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class AttributesHudState {
  private AttributesHudState() {}

  private static boolean visible = false;

  public static boolean isVisible() {
    return visible;
  }

  public static void setVisible(boolean value) {
    visible = value;
  }
}
