/*
 * Decides whether a mob from an ominous trial spawner triggers a boss spawn at its block position.
 * It skips players and any entity whose id path contains "boss". It needs tracker data marked
 * ominous and enforces a 1200-tick cooldown per spawner key. It then compares a deterministic roll
 * against 1%. On success it records the tick for that spawner before asking
 * OminousTrialBrutalBossService to spawn.
 */
package quarito.mob;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

public final class OminousTrialBrutalBossHook {

    private OminousTrialBrutalBossHook() {}

    private static final Map<String, Long> LAST_BOSS_BY_SPAWNER = new HashMap<>();
    private static final long BOSS_LOCKOUT_TICKS = 20L * 60L; // 1 minute
    private static final double SPAWN_CHANCE = 0.01D;

    public static void register() {}

    public static void tryRollBoss(class_3218 serverWorld, class_1309 mob) {
        if (mob instanceof class_1657) return;
        class_2960 entityId = class_7923.field_41177.method_10221(mob.method_5864());
        // Keeps boss entities from rolling further bosses.
        if (entityId.method_12832().contains("boss")) {
            return;
        }

        TrialSpawnerMobTracker.TrialMobData trialData = TrialSpawnerMobTracker.get(mob).orElse(null);
        if (trialData == null) return;
        if (!trialData.ominous()) return;

        long now = serverWorld.method_8503().method_3780();
        String spawnerKey = trialData.spawnerKey();

        long lastBossTick = LAST_BOSS_BY_SPAWNER.getOrDefault(spawnerKey, Long.MIN_VALUE);
        // Long.MIN_VALUE means this spawner has never triggered, and checking it first avoids the
        // overflow of now minus MIN_VALUE. For example, a last boss at tick 1000 blocks the
        // spawner until tick 2200.
        if (lastBossTick != Long.MIN_VALUE && now - lastBossTick < BOSS_LOCKOUT_TICKS) {
            return;
        }

        double roll = rollForMob(
                serverWorld.method_8412(),
                spawnerKey,
                entityId.toString(),
                mob.method_5667().getMostSignificantBits()
        );

        if (roll >= SPAWN_CHANCE) return;

        LAST_BOSS_BY_SPAWNER.put(spawnerKey, now);
        OminousTrialBrutalBossService.spawnRandomLowTierBoss(serverWorld, mob.method_24515());
    }

    /**
     * The roll depends only on these inputs, so calling again for the same mob in the same spawner
     * gives the same result instead of a new chance.
     */
    private static double rollForMob(long worldSeed, String spawnerKey, String entityId, long mobUuidBits) {
        long mix = worldSeed
                ^ ((long) spawnerKey.hashCode() * 31L)
                ^ ((long) entityId.hashCode() * 37L)
                ^ mobUuidBits
                ^ 0xB177A11L;
        return new Random(mix).nextDouble();
    }
}
