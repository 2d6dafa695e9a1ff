/*
 * Immutable result of ZoneService.getZone, holding the dimension id, the clamped zone index, the
 * dimension's configured level bounds and the smoothed level for that zone.
 */
package quarito.zone;

public final class ZoneInfo {
    public final String dimensionKey;
    public final int zoneIndex;
    public final int minLevel;
    public final int maxLevel;

    /**
     * Nivel BASE de la zona (suavizado).
     */
    public final int baseZoneLevel;

    public ZoneInfo(String dimensionKey, int zoneIndex, int minLevel, int maxLevel, int baseZoneLevel) {
        this.dimensionKey = dimensionKey;
        this.zoneIndex = zoneIndex;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
        this.baseZoneLevel = baseZoneLevel;
    }
}
