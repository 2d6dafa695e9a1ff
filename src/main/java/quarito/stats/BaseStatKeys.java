package quarito.stats;

import java.util.List;

/**
 * The nine base stats a player can spend points on. The order is the hub's row order, and
 * PlayerBaseStatsState.set stores the stats in this order, so the sync sends them in it too.
 */
public final class BaseStatKeys {
    private BaseStatKeys() {}

    public static final List<String> ALL = List.of(
            "strength",
            "dexterity",
            "intelligence",
            "vitality",
            "constitution",
            "agility",
            "will",
            "faith",
            "arcane"
    );

    /**
     * Exact, case-sensitive match against ALL; null is never valid.
     */
    public static boolean isValid(String key) {
        return key != null && ALL.contains(key);
    }
}
