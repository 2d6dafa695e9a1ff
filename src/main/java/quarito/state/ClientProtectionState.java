/*
 * Holds five static protection values that one set call overwrites together, so each sync replaces
 * all five at once. Each value reads 0 until the first sync arrives.
 */
package quarito.state;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The five protection percentages as last synced by ProtectionSyncClient (each 0..40 as
 * ProtectionSync produces them).
 */
@Environment(EnvType.CLIENT)
public final class ClientProtectionState {
    private ClientProtectionState() {}

    private static int generic = 0;
    private static int fire = 0;
    private static int blast = 0;
    private static int fall = 0;
    private static int projectile = 0;

    /**
     * The argument order is generic, fire, blast, fall, projectile. Values are stored as given,
     * with no clamping to 0..40.
     */
    public static void set(int generic, int fire, int blast, int fall, int projectile) {
        ClientProtectionState.generic = generic;
        ClientProtectionState.fire = fire;
        ClientProtectionState.blast = blast;
        ClientProtectionState.fall = fall;
        ClientProtectionState.projectile = projectile;
    }
}
