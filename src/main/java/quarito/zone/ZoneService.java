/*
 * Turns a block position into a zone and a level. The horizontal distance from the world spawn,
 * divided by the configured zone size, picks a zone index, and computeSmoothedLevel derives that
 * zone's level from the per-dimension settings. The level is rebuilt on each call by walking every
 * zone from 0 up to the index, so with the same settings, the same seed, dimension and zone always
 * give the same level, and consecutive zones differ by at most 4.
 */
package quarito.zone;

import java.util.Random;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_5321;

import quarito.world.WorldSettingsConfig;
import quarito.world.WorldSettingsModels;

/**
 * Calcula la zona y su nivel BASE (suavizado) desde config:
 * - Usa distancia al spawn del mundo.
 * - Aplica curva de progresión.
 * - Añade jitter determinista por zona.
 * - Limita cambios bruscos entre zonas consecutivas.
 */
public final class ZoneService {

    private ZoneService() {}

    public static ZoneInfo getZone(class_3218 world, class_2338 pos) {
        class_5321<class_1937> dim = world.method_27983();

        WorldSettingsModels.DimensionZoneDef settings = settingsFor(world);

        int minLevel = settings.minLevel();
        int maxLevel = settings.maxLevel();
        // Clamped to at least 1 so the division below can never be by zero.
        int zoneSize = Math.max(1, settings.zoneSize());
        int maxZones = settings.maxZones();
        double curveExp = settings.curveExp();

        double dist = distanceFromSpawn(world, pos);
        // Each zoneSize blocks of distance is one zone, e.g. 750 blocks with zoneSize 256 is zone
        // 2; the index is capped at maxZones - 1, or at 0 when maxZones is 0 or less.
        int rawZoneIndex = (int) Math.floor(dist / zoneSize);
        int zoneIndex = class_3532.method_15340(rawZoneIndex, 0, Math.max(0, maxZones - 1));

        int finalLevel = computeSmoothedLevel(world.method_8412(), dim.method_29177().toString(), zoneIndex, minLevel, maxLevel, maxZones, curveExp);
        return new ZoneInfo(dim.method_29177().toString(), zoneIndex, minLevel, maxLevel, finalLevel);
    }

    private static WorldSettingsModels.DimensionZoneDef settingsFor(class_3218 world) {
        WorldSettingsModels.ZoneSettingsDef zones = WorldSettingsConfig.zones();
        class_5321<class_1937> dim = world.method_27983();
        // The Nether and the End use their own settings, and every other dimension uses the
        // overworld ones.
        if (dim == class_1937.field_25180) return zones.nether();
        if (dim == class_1937.field_25181) return zones.end();
        return zones.overworld();
    }

    /**
     * Ignores height, so only the x and z offsets from the world spawn count.
     */
    private static double distanceFromSpawn(class_3218 world, class_2338 pos) {
        class_2338 spawn = world.method_43126();
        double dx = pos.method_10263() - spawn.method_10263();
        double dz = pos.method_10260() - spawn.method_10260();
        return Math.sqrt(dx * dx + dz * dz);
    }

    // ================== SUAVIZADO / CURVA ==================

    private static int computeSmoothedLevel(long worldSeed,
                                            String dimId,
                                            int zoneIndex,
                                            int minLevel,
                                            int maxLevel,
                                            int maxZones,
                                            double curveExp) {

        // With one zone or none there is no curve to walk, so the top level is used directly.
        if (maxZones <= 1) return maxLevel;

        int prev = minLevel;

        // Each step needs the previous zone's level, so the walk always starts from zone 0 and
        // costs one pass per zone up to zoneIndex.
        for (int z = 0; z <= zoneIndex; z++) {
            // progreso 0..1 con clamp para evitar exp() con t>1
            double t = (double) z / (double) (maxZones - 1);
            double curved = Math.pow(class_3532.method_15350(t, 0.0, 1.0), curveExp);

            // Interpolates between the bounds along t to the power curveExp, e.g. with min 1, max
            // 100, 11 zones and exponent 1, zone 1 has t=0.1 and a base of round(1 + 99*0.1)=11.
            int baseLevel = (int) Math.round(minLevel + (maxLevel - minLevel) * curved);
            baseLevel = class_3532.method_15340(baseLevel, minLevel, maxLevel);

            // jitter determinista por zona (±2 niveles)
            int noise = noiseForZone(worldSeed, dimId, z);
            int target = class_3532.method_15340(baseLevel + noise, minLevel, maxLevel);

            // Zone 0 takes its target directly and starts the chain.
            if (z == 0) {
                prev = target;
            } else {
                // salto máximo entre zonas consecutivas (suavizado extra)
                int maxDelta = maxDeltaForZone(worldSeed, dimId, z); // 1..4
                int diff = target - prev;

                // A target further than maxDelta away is approached in one capped step, e.g. prev
                // 1, target 11 and maxDelta 3 give 4, and the remaining gap carries into the
                // following zones.
                if (diff > maxDelta) {
                    prev = Math.min(maxLevel, prev + maxDelta);
                } else if (diff < -maxDelta) {
                    prev = Math.max(minLevel, prev - maxDelta);
                } else {
                    prev = target;
                }
            }
        }

        return prev;
    }

    private static int noiseForZone(long worldSeed, String dimId, int zoneIndex) {
        long mix = worldSeed;
        // Reseeded from the world seed, the dimension and the zone, so each zone's noise is fixed
        // without any stored state; maxDeltaForZone uses the same scheme with other multipliers.
        mix ^= (long) dimId.hashCode() * 31L;
        mix ^= (long) zoneIndex * 1000003L;

        Random r = new Random(mix);
        return r.nextInt(5) - 2; // [-2..+2]
    }

    private static int maxDeltaForZone(long worldSeed, String dimId, int zoneIndex) {
        long mix = worldSeed;
        mix ^= (long) dimId.hashCode() * 131L;
        mix ^= (long) zoneIndex * 9973L;

        Random r = new Random(mix);
        return 1 + r.nextInt(4); // [1..4]
    }
}
