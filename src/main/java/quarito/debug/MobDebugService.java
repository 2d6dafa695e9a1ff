/*
 * Keeps a per-player mob debug toggle and throttles debug logging. A log for a different entity
 * than the last one always passes, but repeats for the same entity pass at most once per cooldown.
 * State lives in three concurrent maps keyed by player UUID; toggling or removing a player clears
 * the throttle entries.
 */
package quarito.debug;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

public final class MobDebugService {

    private MobDebugService() {}

    private static final Map<UUID, Boolean> ENABLED = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> LAST_ENTITY = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> LAST_TICK = new ConcurrentHashMap<>();

    private static final long COOLDOWN_TICKS = 20L;

    public static boolean isEnabled(class_3222 player) {
        return ENABLED.getOrDefault(player.method_5667(), false);
    }

    public static void setEnabled(class_3222 player, boolean enabled) {
        UUID id = player.method_5667();
        ENABLED.put(id, enabled);
        // Clearing the throttle state means the first log after a toggle always passes.
        LAST_ENTITY.remove(id);
        LAST_TICK.remove(id);
    }

    public static boolean shouldLog(class_3222 player, int entityId, long tickNow) {
        UUID id = player.method_5667();

        // The sentinel defaults make the first call pass: either the entity differs, or the old
        // tick lies far outside the cooldown.
        int lastEntity = LAST_ENTITY.getOrDefault(id, Integer.MIN_VALUE);
        long lastTick = LAST_TICK.getOrDefault(id, -999999L);

        if (entityId != lastEntity) {
            LAST_ENTITY.put(id, entityId);
            LAST_TICK.put(id, tickNow);
            return true;
        }

        // Example: a log at tick 100 for entity 7 blocks entity 7 at tick 110 (10 < 20); at tick
        // 120 it passes and the timestamp moves to 120.
        if (tickNow - lastTick < COOLDOWN_TICKS) return false;

        LAST_TICK.put(id, tickNow);
        return true;
    }

    /**
     * Removes all three entries for the UUID so the maps do not keep entries for players who have
     * left.
     */
    public static void onPlayerRemoved(UUID id) {
        ENABLED.remove(id);
        LAST_ENTITY.remove(id);
        LAST_TICK.remove(id);
    }
}
