/* Stand-in for Minecraft (not the real game): server/world/ServerWorld. Written from the mod's callers. */
package net.minecraft;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * server/world/ServerWorld: a world of the server, with its persistent states (saved under the world's
 * data folder) and its special spawners (phantoms). The server ticks it; END_WORLD_TICK follows each tick.
 */
public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;
    private final List<class_5304> spawners = new ArrayList<>(List.of(new class_2910()));
    private class_638 clientWorld;
    private final java.util.Map<java.util.UUID, Long> particleTicks = new java.util.HashMap<>();

    /** A world of the server; its persistent states live in {@code dataDir}. */
    public class_3218(MinecraftServer server, class_5321<class_1937> key, Path dataDir) {
        super(key, false);
        this.server = server;
        this.persistentStateManager = new class_26(dataDir, server::method_30611);
    }

    /** spawnParticles: nothing is drawn here; the first particle a viewer gets in a tick is printed; true as if it was sent */
    public boolean method_14166(class_3222 viewer, class_2394 particle, boolean force, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        Long last = particleTicks.put(viewer.method_5667(), method_8510());
        if (last == null || last != method_8510()) {
            standin.host.Out.println(String.format(java.util.Locale.ROOT, "[particles %s] %s at %.1f %.1f %.1f", viewer.method_7334().getName(), particle.standinTypeId(), x, y, z));
        }
        return true;
    }

    /** getEntity */ public class_1297 method_14190(java.util.UUID uuid) { return standinEntity(uuid); }

    /** getPersistentStateManager */ public class_26 method_17983() { return persistentStateManager; }

    /** setTimeOfDay */ public void method_29199(long timeOfDay) { standinSetTimeOfDay(timeOfDay); }

    /** setSpawnPos */ public void method_8554(class_2338 pos, float angle) { standinSetSpawn(pos, angle); }

    /** getSeed: the server's world seed */
    @Override public long method_8412() { return server.standinSeed(); }

    /** getGameRules */ @Override public class_1928 method_8450() { return server.method_3767(); }

    /** getServer */ @Override public MinecraftServer method_8503() { return server; }

    /** getPlayers: the server players in this world */
    @Override public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : standinEntities()) {
            if (entity instanceof class_3222 player) {
                players.add(player);
            }
        }
        return players;
    }

    /** The world's tick, its spawners' (monsters and animals allowed), then END_WORLD_TICK. */
    @Override
    public void standinTick() {
        standinSkipNight();
        super.standinTick();
        for (class_5304 spawner : spawners) {
            spawner.method_6445(this, true, true);
        }
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }

    /** The client's view of this world (one per server world: the client stand-in shows it). */
    public class_638 standinClientWorld() {
        if (clientWorld == null) {
            clientWorld = new class_638(this);
        }
        return clientWorld;
    }

    /**
     * Skips the night when enough players here have slept 100 ticks: playersSleepingPercentage of them,
     * rounded up, at least one (101 % never). The time of day goes to the next morning (while
     * doDaylightCycle is on) and the sleepers get up.
     */
    private void standinSkipNight() {
        List<class_3222> players = method_18456();
        int sleeping = 0;
        int rested = 0;
        for (class_3222 player : players) {
            sleeping += player.method_6113() ? 1 : 0;
            rested += player.standinSleptEnough() ? 1 : 0;
        }
        int required = Math.max(1, (int) Math.ceil(players.size() * method_8450().method_8356(class_1928.field_28357) / 100.0));
        if (sleeping < required || rested < required) {
            return;
        }
        if (method_8450().method_8355(class_1928.field_19396)) {
            long next = method_8532() + 24000L;
            method_29199(next - next % 24000L);
        }
        for (class_3222 player : players) {
            player.standinWake();
        }
    }
}
