/*
 * Keeps a per-thread flag that start sets and stop clears. Each thread begins false, so start and
 * stop must be paired on the same thread.
 */
package quarito.loot;

public final class LootDropFilterState {
    private LootDropFilterState() {
    }

    private static final ThreadLocal<Boolean> FILTERING_DEATH_LOOT = ThreadLocal.withInitial(() -> false);

    public static void start() {
        FILTERING_DEATH_LOOT.set(true);
    }

    public static void stop() {
        FILTERING_DEATH_LOOT.set(false);
    }

    public static boolean isFiltering() {
        return FILTERING_DEATH_LOOT.get();
    }
}
