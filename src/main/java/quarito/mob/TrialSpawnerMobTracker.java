/*
 * Tracks which mobs came from a trial spawner, keyed by UUID, along with a spawner key, position,
 * ominous flag and creation tick. markMob records the entry, drops cached RPG data, and queues a
 * task on the server. That task recomputes and applies the mob's RPG profile, marks it applied
 * and, for ominous mobs, tries the boss roll. cleanup removes entries older than 12000 ticks.
 */
package quarito.mob;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public final class TrialSpawnerMobTracker {

    private TrialSpawnerMobTracker() {}

    public record TrialMobData(
            String spawnerKey,
            class_2338 spawnerPos,
            boolean ominous,
            long createdAtTick
    ) {}

    private static final Map<UUID, TrialMobData> TRIAL_MOBS = new HashMap<>();

    private static final long TTL_TICKS = 20L * 60L * 10L; // 10 minutes

    public static void markMob(class_3218 world, UUID mobUuid, class_2338 spawnerPos, boolean ominous) {
        TRIAL_MOBS.put(mobUuid, new TrialMobData(makeSpawnerKey(world, spawnerPos), spawnerPos.method_10062(), ominous, world.method_8503().method_3780()));
        // Dropped now so that any lookup before the queued task runs recomputes instead of reusing
        // older data.
        MobRpgDataStore.invalidate(mobUuid);

        // The task runs later through the server's executor, so the mob may be gone or dead by
        // then. The checks below handle that case.
        world.method_8503().execute(() -> {
            class_1297 entity = world.method_14190(mobUuid);
            if (!(entity instanceof class_1309 mob)) return;
            if (!mob.method_5805()) return;

            // Invalidated again because a lookup between queuing and running could have cached
            // data in the meantime.
            MobRpgDataStore.invalidate(mobUuid);

            MobRpgDataStore.MobRpgData data = MobRpgDataStore.getOrCompute(world, mob);
            if (data == null) return;

            MobProfileRuntimeApplier.apply(world, mob, data);
            // Called only after apply succeeds, so the applied flag reflects a real application.
            MobRpgDataStore.markApplied(mobUuid);
            if (ominous) {
                // Runs after the tracker entry exists, because the hook reads this mob's spawner
                // key and ominous flag through get.
                OminousTrialBrutalBossHook.tryRollBoss(world, mob);
            }

        });
    }

    public static boolean isTrialMob(class_1309 mob) {
        return TRIAL_MOBS.containsKey(mob.method_5667());
    }

    public static boolean isOminousTrialMob(class_1309 mob) {
        TrialMobData data = TRIAL_MOBS.get(mob.method_5667());
        return data != null && data.ominous();
    }

    public static Optional<TrialMobData> get(class_1309 mob) {
        return Optional.ofNullable(TRIAL_MOBS.get(mob.method_5667()));
    }

    public static void invalidate(UUID uuid) {
        TRIAL_MOBS.remove(uuid);
    }

    public static void cleanup(class_3218 world) {
        long now = world.method_8503().method_3780();
        // Removes an entry only when its age is strictly over the limit. For example, one created
        // at tick 1000 is kept at tick 13000 and removed at tick 13001.
        TRIAL_MOBS.entrySet().removeIf(entry -> now - entry.getValue().createdAtTick() > TTL_TICKS);
    }

    private static String makeSpawnerKey(class_3218 world, class_2338 pos) {
        // The key is the dimension id plus x,y,z, so the same coordinates in different dimensions
        // get separate keys and separate boss cooldowns.
        return world.method_27983().method_29177().toString() + ":" + pos.method_10263() + "," + pos.method_10264() + "," + pos.method_10260();
    }
}
