package quarito.stats;

import java.util.LinkedHashMap;

/**
 * Unspent points plus the points spent on each base stat. A null map becomes an empty one, so
 * stats() never returns null.
 */
public record PlayerBaseStatsData(int unspentPoints, LinkedHashMap<String, Integer> stats) {

    public PlayerBaseStatsData {
        if (stats == null) stats = new LinkedHashMap<>();
    }

    /**
     * No unspent points and every stat of BaseStatKeys.ALL at 0.
     */
    public static PlayerBaseStatsData empty() {
        LinkedHashMap<String, Integer> stats = new LinkedHashMap<>();
        for (String k : BaseStatKeys.ALL) {
            stats.put(k, 0);
        }
        return new PlayerBaseStatsData(0, stats);
    }

    /**
     * A stat missing from the map (or stored as null) counts as 0.
     */
    public int statOf(String key) {
        Integer v = stats.get(key);
        return v == null ? 0 : v;
    }
}
