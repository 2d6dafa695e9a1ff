/*
 * Remembers entities created by loot distribution so that picking them up is not shared a second
 * time for ten seconds after marking. Entries are keyed by method_5667 and hold an expiry time in
 * milliseconds. An expired entry is removed only when it is next checked; entries that are never
 * checked again stay in the map.
 */
package quarito.party.loot;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1542;

public final class PartyLootDropIgnoreTracker {
    private static final long IGNORE_MS = 10_000L;

    private PartyLootDropIgnoreTracker() {
    }

    private static final Map<UUID, Long> IGNORED = new ConcurrentHashMap<>();

    public static void mark(class_1542 entity) {
        if (entity == null) {
            return;
        }

        IGNORED.put(entity.method_5667(), System.currentTimeMillis() + IGNORE_MS);
    }

    public static boolean shouldIgnore(class_1542 entity) {
        if (entity == null) {
            return false;
        }

        Long expireAt = IGNORED.get(entity.method_5667());

        if (expireAt == null) {
            return false;
        }

        // The comparison is strict, so an entity checked at exactly its expiry time is still
        // ignored.
        if (System.currentTimeMillis() > expireAt) {
            IGNORED.remove(entity.method_5667());
            return false;
        }

        return true;
    }
}
