package quarito.state;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Per-entity RPG data the server sent back for the HUD's target panel, keyed by network entity
 * id. Each entry carries the time it arrived; the HUD decides how old is too old.
 */
@Environment(EnvType.CLIENT)
public final class ClientEntityRpgCache {
    private ClientEntityRpgCache() {}

    /** Past this many entries, entries older than STALE_MS are dropped on the next put. */
    private static final int PRUNE_ABOVE = 256;
    private static final long STALE_MS = 10_000L;

    private static final Map<Integer, Entry> CACHE = new HashMap<>();

    @Environment(EnvType.CLIENT)
    public record Entry(long updatedAtMs, int level, byte rarity, String profileId, float es) {}

    /**
     * Replaces any earlier entry for the id.
     */
    public static void put(int entityId, int level, byte rarity, String profileId, float es) {
        long now = System.currentTimeMillis();
        if (CACHE.size() > PRUNE_ABOVE) {
            CACHE.values().removeIf(e -> now - e.updatedAtMs() > STALE_MS);
        }
        CACHE.put(entityId, new Entry(now, level, rarity, profileId, es));
    }

    /**
     * Null when nothing was received for the id.
     */
    public static Entry get(int entityId) {
        return CACHE.get(entityId);
    }
}
