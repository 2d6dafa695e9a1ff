package quarito.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The base stats as last synced by BaseStatsSyncClient, read by the hub screen. Empty with no
 * points until the first sync.
 */
@Environment(EnvType.CLIENT)
public final class ClientBaseStatsState {
    private ClientBaseStatsState() {}

    private static int unspent = 0;
    private static Map<String, Integer> stats = Map.of();

    /**
     * Keeps a copy in the order given (the server's BaseStatKeys order). Null stores no stats.
     */
    public static void set(int unspentPoints, LinkedHashMap<String, Integer> map) {
        unspent = Math.max(0, unspentPoints);
        stats = map == null ? Map.of() : Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    public static int unspent() {
        return unspent;
    }

    /**
     * Read-only view.
     */
    public static Map<String, Integer> stats() {
        return stats;
    }
}
