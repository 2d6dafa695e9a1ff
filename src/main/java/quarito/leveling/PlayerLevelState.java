/*
 * Keeps level data on the player object itself, which must implement Holder, or the cast throws
 * ClassCastException. set stores a fresh clamped LevelData, never the caller's instance, and null
 * resets to level 1 with 0 XP.
 */
package quarito.leveling;

import net.minecraft.class_3222;

public final class PlayerLevelState {
    public interface Holder {
        LevelData quarito$getLevelData();
        void quarito$setLevelData(LevelData data);
    }

    private PlayerLevelState() {}

    public static LevelData get(class_3222 player) {
        return ((Holder) player).quarito$getLevelData();
    }

    public static void set(class_3222 player, LevelData data) {
        if (data == null) {
            ((Holder) player).quarito$setLevelData(new LevelData(1, 0));
            return;
        }

        ((Holder) player).quarito$setLevelData(
                new LevelData(Math.max(1, data.level), Math.max(0L, data.xp))
        );
    }
}
