package quarito.state;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The player's level, XP and zone range as last synced by the server (LevelSyncClient,
 * ZoneSyncClient). Starts at level 1 with no zone until the first syncs arrive.
 */
@Environment(EnvType.CLIENT)
public final class ClientRpgState {
    private ClientRpgState() {}

    private static int level = 1;
    private static long xp = 0L;
    private static long xpToNext = 0L;

    private static boolean hasZone = false;
    private static int zoneMin = 0;
    private static int zoneMax = 0;

    /**
     * Stored as sent; at the level cap the server sends xp and xpToNext as 0.
     */
    public static void set(int level, long xp, long xpToNext) {
        ClientRpgState.level = level;
        ClientRpgState.xp = xp;
        ClientRpgState.xpToNext = xpToNext;
    }

    public static void setZone(int min, int max) {
        zoneMin = min;
        zoneMax = max;
        hasZone = true;
    }

    public static int getLevel() {
        return level;
    }

    public static long getXp() {
        return xp;
    }

    public static long getXpToNext() {
        return xpToNext;
    }

    /**
     * False until the first zone sync, so the HUD can show a placeholder.
     */
    public static boolean hasZone() {
        return hasZone;
    }

    public static int getZoneMin() {
        return zoneMin;
    }

    public static int getZoneMax() {
        return zoneMax;
    }
}
