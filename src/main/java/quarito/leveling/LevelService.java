/*
 * Central path for a player's level progress. It reads and writes LevelData through
 * PlayerLevelState, turns added XP into level-ups with LevelFormulas, reports gained levels to
 * LevelUpPointsService, and pushes the state to the client with sync. Level is capped at
 * MAX_LEVEL, where stored XP is forced to 0. Every path that stores data also calls sync.
 */
package quarito.leveling;

import net.minecraft.class_3222;

import quarito.network.LevelSyncServer;
import quarito.stats.LevelUpPointsService;

public final class LevelService {
    private LevelService() {}

    public static final int MAX_LEVEL = 100;

    public static LevelData get(class_3222 player) {
        return PlayerLevelState.get(player);
    }

    /**
     * A null player or a zero or negative amount is ignored, without a sync. The loop spends XP
     * one level at a time. Example: at level 1 with 0 XP, adding 500 spends 70 to reach level 2
     * (430 left), then 424 to reach level 3 (6 left). It stops there because level 3 needs 1218.
     */
    public static void addXp(class_3222 player, long amount) {
        if (player == null || amount <= 0) return;

        LevelData data = PlayerLevelState.get(player);

        // At the cap no XP accrues, but the state is still normalized and re-sent.
        if (data.level >= MAX_LEVEL) {
            data.level = MAX_LEVEL;
            data.xp = 0;
            PlayerLevelState.set(player, data);
            sync(player);
            return;
        }

        int oldLevel = data.level;
        data.xp += amount;

        while (data.level < MAX_LEVEL) {
            long needed = LevelFormulas.xpToNextLevel(data.level);
            if (data.xp < needed) break;

            data.xp -= needed;
            data.level++;
        }

        // Reaching the cap discards leftover XP, so the stored state matches what sync reports.
        if (data.level >= MAX_LEVEL) {
            data.level = MAX_LEVEL;
            data.xp = 0;
        }

        PlayerLevelState.set(player, data);

        // A multi-level jump is reported in a single call with its full count.
        int levelsGained = data.level - oldLevel;
        if (levelsGained > 0) {
            LevelUpPointsService.onLevelGained(player, levelsGained);
        }

        sync(player);
    }

    /**
     * Define o XP atual dentro do level atual.
     *
     * - qualquer valor passado vira valor dentro do level atual
     * - limita o valor para ficar abaixo do XP necessário do próximo nível,
     *   evitando subir de nível automaticamente
     */
    public static void setCurrentLevelXp(class_3222 player, long xp) {
        if (player == null) return;

        LevelData data = PlayerLevelState.get(player);

        if (data.level >= MAX_LEVEL) {
            data.level = MAX_LEVEL;
            data.xp = 0;
            PlayerLevelState.set(player, data);
            sync(player);
            return;
        }

        // Example: at level 1 (needed 70), 500 becomes 69 and -5 becomes 0. No level-up or points
        // are ever triggered here.
        long needed = LevelFormulas.xpToNextLevel(data.level);

        // A barra pode ficar quase cheia, mas nunca completa.
        data.xp = Math.max(0, Math.min(xp, Math.max(0, needed - 1)));

        PlayerLevelState.set(player, data);
        sync(player);
    }

    public static void sync(class_3222 player) {
        if (player == null) return;

        LevelData data = PlayerLevelState.get(player);

        // At the cap the client gets level 100 with 0 XP and 0 needed, instead of a formula value.
        if (data.level >= MAX_LEVEL) {
            LevelSyncServer.send(player, MAX_LEVEL, 0, 0);
            return;
        }

        long xpToNext = LevelFormulas.xpToNextLevel(data.level);
        LevelSyncServer.send(player, data.level, data.xp, xpToNext);
    }
}
