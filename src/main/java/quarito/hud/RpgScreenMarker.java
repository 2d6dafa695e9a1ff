/*
 * Empty client-only marker interface with no methods and no state.
 */
package quarito.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public interface RpgScreenMarker {
}
