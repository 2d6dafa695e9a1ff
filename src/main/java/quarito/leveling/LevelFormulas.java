/*
 * Converts a level into the XP needed to leave it, floor(70 × level^2.6): level 1 needs 70 and
 * level 2 needs 424.
 */
package quarito.leveling;

public final class LevelFormulas {
    private LevelFormulas() {}

    private static final double A = 70.0;
    private static final double P = 2.6;

    public static long xpToNextLevel(int level) {
        int L = Math.max(1, level);
        double xp = A * Math.pow(L, P);
        return (long) Math.floor(xp);
    }
}
