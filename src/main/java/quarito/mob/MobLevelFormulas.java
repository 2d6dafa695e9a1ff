/*
 * Turns a mob's position into a level through ZoneService.getZone. It adds a seeded per-mob offset
 * and an optional trial bonus, then passes the result with the zone's minLevel and maxLevel to
 * class_3532.method_15340.
 */
package quarito.mob;

import java.util.Random;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3532;

import quarito.rpg.MobVariantOverrideRegistry;
import quarito.zone.ZoneInfo;
import quarito.zone.ZoneService;

public final class MobLevelFormulas {
    private static final int OMINOUS_TRIAL_LEVEL_BONUS = 5;

    private MobLevelFormulas() {}

    public static int zoneLevelFor(class_3218 world, class_1309 mob) {
        class_2338 pos = mob.method_24515();

        // Progression order:
        // 1) Zone average level
        ZoneInfo zone = ZoneService.getZone(world, pos);

        // 2) Deterministic per-mob jitter: [-2, +2]
        int jitter = jitterForMob(world.method_8412(), zone.dimensionKey, zone.zoneIndex, mob.method_5667().getMostSignificantBits());
        int rawLevel = zone.baseZoneLevel + jitter;

        // 3) Ominous-trial-only bonus for mobs not explicitly data-authored by variant rules.
        if (TrialSpawnerMobTracker.isOminousTrialMob(mob) && MobVariantOverrideRegistry.find(mob) == null) {
            rawLevel += OMINOUS_TRIAL_LEVEL_BONUS;
        }

        return class_3532.method_15340(rawLevel, zone.minLevel, zone.maxLevel);
    }

    private static int jitterForMob(long worldSeed, String dimId, int zoneIndex, long mobUuidMostSigBits) {
        // Only the UUID's most significant bits enter the mix, so two mobs that share those bits
        // in the same zone get the same jitter.
        long mix = worldSeed
                ^ ((long) dimId.hashCode() * 31L)
                ^ ((long) zoneIndex * 1000003L)
                ^ mobUuidMostSigBits;

        Random r = new Random(mix);
        // nextInt(5) yields 0 to 4, and subtracting 2 gives -2 to +2. Equal seed, dimension, zone
        // and UUID bits always give equal jitter, so a reloaded mob lands on the same level.
        return r.nextInt(5) - 2;
    }
}
