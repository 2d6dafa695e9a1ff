/*
 * Reads and writes a player's LevelData inside the player's NBT compound. write keeps the existing
 * quarito compound but replaces its leveling entry as a whole.
 */
package quarito.leveling;

import net.minecraft.class_2487;

public final class PlayerLevelNbt {
    private PlayerLevelNbt() {}

    private static final String ROOT = "quarito";
    private static final String LEVELING = "leveling";
    private static final String LEVEL = "level";
    private static final String XP = "xp";

    /**
     * Layout is quarito -> leveling -> level, xp. A null, missing or empty compound at any
     * step yields level 1, xp 0.
     */
    public static LevelData read(class_2487 playerNbt) {
        if (playerNbt == null) return new LevelData(1, 0);

        class_2487 root = playerNbt.method_10562(ROOT);
        if (root == null || root.method_33133()) return new LevelData(1, 0);

        class_2487 leveling = root.method_10562(LEVELING);
        if (leveling == null || leveling.method_33133()) return new LevelData(1, 0);

        // Each key is checked separately, so a compound holding only xp keeps level 1. LevelData
        // then clamps a stored level below 1 and negative XP.
        int level = leveling.method_10545(LEVEL) ? leveling.method_10550(LEVEL) : 1;
        long xp = leveling.method_10545(XP) ? leveling.method_10537(XP) : 0L;

        return new LevelData(level, xp);
    }

    public static void write(class_2487 playerNbt, LevelData data) {
        if (playerNbt == null || data == null) return;

        // The existing root is reused so its other entries survive, while leveling is rebuilt from
        // scratch on each write.
        class_2487 root = playerNbt.method_10562(ROOT);
        if (root == null) root = new class_2487();

        class_2487 leveling = new class_2487();
        leveling.method_10569(LEVEL, Math.max(1, data.level));
        leveling.method_10544(XP, Math.max(0L, data.xp));

        root.method_10566(LEVELING, leveling);
        // Put back at the end because root may be a newly created compound.
        playerNbt.method_10566(ROOT, root);
    }
}
