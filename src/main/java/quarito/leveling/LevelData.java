/*
 * Mutable level and XP pair; the constructor clamps level to at least 1 and XP to at least 0.
 */
package quarito.leveling;

public final class LevelData {
    public int level;
    public long xp;

    public LevelData(int level, long xp) {
        this.level = Math.max(1, level);
        this.xp = Math.max(0, xp);
    }
}
