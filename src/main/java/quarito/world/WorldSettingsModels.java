/*
 * Plain records that fix the shape of world_settings.json: Gson in WorldSettingsConfig maps each
 * record component to a JSON key of the same name, nesting lobby, safe zones, spawn, jail and
 * per-dimension zone settings under one root. Missing object values arrive as null, which is why
 * WorldSettingsConfig.sanitize checks each part. DimensionZoneDef is the only record with a
 * derived value.
 */
package quarito.world;

import java.util.List;

public final class WorldSettingsModels {
    private WorldSettingsModels() {
    }

    public record WorldSettingsConfigData(
        LobbyAreaDef lobbyArea,
        List<SafeZoneDef> safeZones,
        TeleportPointDef spawn,
        TeleportPointDef jail,
        ZoneSettingsDef zones
    ) {
    }

    public record LobbyAreaDef(
        String world,
        double x,
        double z,
        double radius,
        double minY,
        double maxY
    ) {
    }

    public record SafeZoneDef(
        String id,
        String world,
        double x,
        double z,
        double radius,
        double minY,
        double maxY
    ) {
    }

    public record TeleportPointDef(
        String world,
        double x,
        double y,
        double z,
        float yaw,
        float pitch,
        double radius,
        boolean setWorldSpawn,
        boolean teleportNewPlayers
    ) {
    }

    public record ZoneSettingsDef(
        DimensionZoneDef overworld,
        DimensionZoneDef nether,
        DimensionZoneDef end
    ) {
    }

    public record DimensionZoneDef(
        int radius,
        int zoneSize,
        int minLevel,
        int maxLevel,
        double curveExp
    ) {
        /**
         * Integer division of radius by zoneSize with a floor of 1: 12000 / 256 gives 46, 100 /
         * 256 gives 0 and so returns 1; a zoneSize of zero or less returns 1 instead of dividing.
         */
        public int maxZones() {
            if (zoneSize <= 0) {
                return 1;
            }

            return Math.max(1, radius / zoneSize);
        }
    }
}
