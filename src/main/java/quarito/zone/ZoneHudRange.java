/*
 * Widens a zone's base level by two each way for display, clipped to its bounds: base 10 in 1..50
 * gives 8..12, and base 1 gives 1..3.
 */
package quarito.zone;

public final class ZoneHudRange {
    private static final int HUD_DELTA = 2;

    private ZoneHudRange() {}

    public static int min(ZoneInfo zone) {
        return Math.max(zone.minLevel, zone.baseZoneLevel - HUD_DELTA);
    }

    public static int max(ZoneInfo zone) {
        return Math.min(zone.maxLevel, zone.baseZoneLevel + HUD_DELTA);
    }
}
