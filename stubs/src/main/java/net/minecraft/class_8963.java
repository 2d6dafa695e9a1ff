/* Stand-in for Minecraft (not the real game): block/spawner/TrialSpawnerLogic. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

/**
 * block/spawner/TrialSpawnerLogic: while a player is within 14 blocks, spawns one mob every 40 ticks
 * (trySpawnMob, which the mod hooks), up to 2 alive at once (+1 per further player) and 6 in all (+2 per
 * further player); once all of those are dead it cools down for 36000 ticks (30 minutes), then waits again.
 * The mob is the configured entity type (a zombie unless /setblock gave "spawn_entity").
 */
public class class_8963 {
    private static final int PLAYER_RANGE = 14;
    private static final int SPAWN_RANGE = 4;
    private static final int TICKS_BETWEEN_SPAWN = 40;
    private static final long COOLDOWN = 36000L;

    private final class_8961 owner;
    private final Set<UUID> spawned = new LinkedHashSet<>();
    private String entityId = "minecraft:zombie";
    private int totalSpawned;
    private long nextSpawnAt;
    private long cooldownEnd;

    public class_8963(class_8961 owner) {
        this.owner = owner;
    }

    /** trySpawnMob: one mob of the configured type near the spawner; its UUID, or empty if none could be made */
    public Optional<UUID> method_55158(class_3218 world, class_2338 pos) {
        class_2960 id = class_2960.method_12829(entityId);
        if (id == null || !class_7923.field_41177.method_10250(id)) {
            return Optional.empty();
        }
        class_1297 entity = class_7923.field_41177.method_10223(id).method_5883(world);
        if (entity == null) {
            return Optional.empty();
        }
        class_5819 random = world.method_8409();
        double x = pos.method_10263() + 0.5 + (random.method_43058() - random.method_43058()) * SPAWN_RANGE;
        double z = pos.method_10260() + 0.5 + (random.method_43058() - random.method_43058()) * SPAWN_RANGE;
        entity.method_5808(x, pos.method_10264(), z, random.method_43057() * 360.0F, 0.0F);
        if (!world.method_8649(entity)) {
            return Optional.empty();
        }
        return Optional.of(entity.method_5667());
    }

    /** isOminous: the spawner block's "ominous" property */
    public boolean method_58705() {
        class_2680 state = owner.method_11010();
        return class_2741.field_50193 != null && state.method_28498(class_2741.field_50193)
            && Boolean.TRUE.equals(state.method_11654(class_2741.field_50193));
    }

    void standinTick(class_3218 world, class_2338 pos) {
        long now = world.method_8510();
        if (cooldownEnd > 0L) {
            if (now < cooldownEnd) {
                return;
            }
            cooldownEnd = 0L;
            totalSpawned = 0;
            spawned.clear();
        }
        int players = 0;
        for (class_3222 player : world.method_18456()) {
            double dx = player.method_23317() - (pos.method_10263() + 0.5);
            double dy = player.method_23318() - (pos.method_10264() + 0.5);
            double dz = player.method_23321() - (pos.method_10260() + 0.5);
            if (!player.method_7325() && player.method_5805() && dx * dx + dy * dy + dz * dz <= PLAYER_RANGE * PLAYER_RANGE) {
                players++;
            }
        }
        spawned.removeIf(uuid -> {
            class_1297 mob = world.method_14190(uuid);
            return mob == null || !mob.method_5805();
        });
        int extra = Math.max(0, players - 1);
        int total = 6 + 2 * extra;
        if (totalSpawned >= total && spawned.isEmpty()) {
            cooldownEnd = now + COOLDOWN;
            standin.host.Out.println("[trial spawner " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260() + "] completed");
            return;
        }
        if (players == 0 || totalSpawned >= total || spawned.size() >= 2 + extra || now < nextSpawnAt) {
            return;
        }
        Optional<UUID> mob = method_55158(world, pos);
        if (mob.isPresent()) {
            spawned.add(mob.get());
            totalSpawned++;
            nextSpawnAt = now + TICKS_BETWEEN_SPAWN;
        }
    }

    void standinWriteNbt(class_2487 nbt) {
        nbt.method_10582("spawn_entity", entityId);
        nbt.method_10569("total_mobs_spawned", totalSpawned);
        nbt.method_10544("cooldown_ends_at", cooldownEnd);
        nbt.method_10556("ominous", method_58705());
    }

    void standinReadNbt(class_2487 nbt) {
        if (nbt.method_10573("spawn_entity", 8)) {
            entityId = nbt.method_10558("spawn_entity");
        }
        totalSpawned = nbt.method_10550("total_mobs_spawned");
        cooldownEnd = nbt.method_10537("cooldown_ends_at");
    }
}
