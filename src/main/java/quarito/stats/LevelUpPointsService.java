package quarito.stats;

import net.minecraft.class_3222;

import quarito.network.BaseStatsSyncServer;

/**
 * Grants base stat points for levels gained. Nothing is spent or recomputed here; the points wait
 * as unspent until the player spends them in the hub.
 */
public final class LevelUpPointsService {
    private LevelUpPointsService() {}

    /** Unspent points granted for each level gained. */
    public static final int POINTS_PER_LEVEL = 3;

    /**
     * Called by LevelService once per XP grant with the total levels gained. Non-positive counts are
     * ignored. Example: going from level 4 to 6 grants 2 * 3 = 6 points.
     */
    public static void onLevelGained(class_3222 player, int levelsGained) {
        if (player == null || levelsGained <= 0) return;

        PlayerBaseStatsState.addUnspent(player, levelsGained * POINTS_PER_LEVEL);
        BaseStatsSyncServer.send(player);
    }
}
