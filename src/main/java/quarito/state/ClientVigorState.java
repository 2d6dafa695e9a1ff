package quarito.state;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Vigor units as last synced. 2 units are 1 visual vigor, so the 0..200 units show as 0..100.
 */
@Environment(EnvType.CLIENT)
public final class ClientVigorState {
    private ClientVigorState() {}

    private static final int MAX_UNITS = 200;
    private static final int UNITS_PER_VISUAL = 2;

    private static int units = 0;

    /**
     * Clamped to 0..200, the same range VigorData keeps on the server.
     */
    public static void setUnits(int value) {
        units = Math.max(0, Math.min(value, MAX_UNITS));
    }

    /**
     * Double division keeps half points: 7 units give 3.5.
     */
    public static double getVisualVigor() {
        return units / (double) UNITS_PER_VISUAL;
    }
}
