package quarito.stats;

import java.util.LinkedHashMap;

import net.minecraft.class_2487;

public final class PlayerBaseStatsNbt {
    private PlayerBaseStatsNbt() {}

    private static final String ROOT = "quarito";
    private static final String BASE_STATS = "base_stats";
    private static final String UNSPENT = "unspent";
    private static final String STATS = "stats";

    /**
     * Layout is quarito -> base_stats -> unspent, stats -> {key: points}. A null, missing or empty
     * compound at any step yields empty stats. Only keys of BaseStatKeys.ALL are read, in that
     * order; missing keys read as 0 and negatives as 0.
     */
    public static PlayerBaseStatsData read(class_2487 playerNbt) {
        if (playerNbt == null) return PlayerBaseStatsData.empty();

        class_2487 root = playerNbt.method_10562(ROOT);
        if (root == null || root.method_33133()) return PlayerBaseStatsData.empty();

        class_2487 baseStats = root.method_10562(BASE_STATS);
        if (baseStats == null || baseStats.method_33133()) return PlayerBaseStatsData.empty();

        int unspent = baseStats.method_10545(UNSPENT) ? baseStats.method_10550(UNSPENT) : 0;

        class_2487 stats = baseStats.method_10562(STATS);
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        for (String k : BaseStatKeys.ALL) {
            int v = (stats != null && stats.method_10545(k)) ? stats.method_10550(k) : 0;
            map.put(k, Math.max(0, v));
        }

        return new PlayerBaseStatsData(Math.max(0, unspent), map);
    }

    public static void write(class_2487 playerNbt, PlayerBaseStatsData data) {
        if (playerNbt == null || data == null) return;

        class_2487 root = playerNbt.method_10562(ROOT);
        // Other entries under ROOT (leveling, vigor) are kept. Only BASE_STATS is replaced whole.
        if (root == null) root = new class_2487();

        class_2487 stats = new class_2487();
        for (String k : BaseStatKeys.ALL) {
            stats.method_10569(k, Math.max(0, data.statOf(k)));
        }

        class_2487 baseStats = new class_2487();
        baseStats.method_10569(UNSPENT, Math.max(0, data.unspentPoints()));
        baseStats.method_10566(STATS, stats);

        root.method_10566(BASE_STATS, baseStats);
        playerNbt.method_10566(ROOT, root);
    }
}
