/* Stand-in for Minecraft (not the real game): server/MinecraftServer. Written from the mod's callers. */
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * MinecraftServer: the integrated server of the stand-in host. Its save folder holds the worlds' data
 * (overworld in data/, the nether in DIM-1/data/, the end in DIM1/data/), player data and the op list.
 * It ticks when the console says (standinTick); tasks handed to execute wait in a queue the host drains
 * after each tick and each console line.
 */
public class MinecraftServer implements class_8599, java.util.concurrent.Executor {
    private final Path saveDir;
    private final long seed;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_1928 gameRules = new class_1928();
    private final class_2995 scoreboard = new class_2995(this);
    private final class_3324 playerManager;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_5455.class_6890 registryManager;
    private class_2170 commandManager;
    private int ticks;
    private static volatile MinecraftServer current;
    private final Thread thread = Thread.currentThread();

    public MinecraftServer(Path saveDir, long seed) {
        current = this;
        this.saveDir = saveDir;
        this.seed = seed;
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179, saveDir.resolve("data")));
        worlds.put(class_1937.field_25180, new class_3218(this, class_1937.field_25180, saveDir.resolve("DIM-1").resolve("data")));
        worlds.put(class_1937.field_25181, new class_3218(this, class_1937.field_25181, saveDir.resolve("DIM1").resolve("data")));
        this.playerManager = new class_3324(this);
    }

    /** getOverworld */ public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }

    /** getRegistryManager */ public class_5455.class_6890 method_30611() {
        if (registryManager == null) {
            registryManager = class_7923.standinRegistryManager();
        }
        return registryManager;
    }

    /** getCommandManager */ public class_2170 method_3734() { return commandManager; }

    /** getWorlds */ public Iterable<class_3218> method_3738() { return worlds.values(); }

    /** getCommandSource: the server console's source, at the overworld's spawn with permission level 4 */
    public class_2168 method_3739() {
        class_3218 overworld = method_30002();
        return new class_2168(this, overworld, class_243.method_24953(overworld.method_43126()), null, 4, "Server");
    }

    /** getPlayerManager */ public class_3324 method_3760() { return playerManager; }

    /** getTicks */ public int method_3780() { return ticks; }

    /** getScoreboard */ public class_2995 method_3845() { return scoreboard; }

    /** getWorld */ public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }

    /** getGameRules */ public class_1928 method_3767() { return gameRules; }

    /** getCurrentPlayerCount */ @Override public int method_3788() { return playerManager.method_14571().size(); }

    /** isOnThread: whether the caller runs on the thread that made the server (the host runs on that one thread) */
    public boolean method_18854() { return Thread.currentThread() == thread; }

    /** Queues the task; the host runs the queue after each tick and each console line (standinRunTasks). */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Runs queued tasks, and those they queue, until none are left. */
    public void standinRunTasks() {
        for (int guard = 0; guard < 100_000; guard++) {
            Runnable task = tasks.poll();
            if (task == null) {
                return;
            }
            task.run();
        }
    }

    /** Whether tasks wait in the queue. */
    public boolean standinHasTasks() {
        return !tasks.isEmpty();
    }

    /** The command manager the host built (again on /reload). */
    public void standinSetCommandManager(class_2170 commandManager) {
        this.commandManager = commandManager;
    }

    /** The server running in this process (the client's worlds show its worlds). */
    public static MinecraftServer standinCurrent() {
        return current;
    }

    /** The world seed (fixed for a save). */
    public long standinSeed() {
        return seed;
    }

    public Path standinSaveDir() {
        return saveDir;
    }

    /** The permission level of a player: 4 for ops of level 4 and so on, 0 for others. */
    public int standinPermissionLevel(com.mojang.authlib.GameProfile profile) {
        return playerManager.standinOpLevel(profile.getId());
    }

    /**
     * One server tick: queued tasks, each world's tick (its entities and block entities, then
     * END_WORLD_TICK), each player's tick, END_SERVER_TICK, then the tasks those queued.
     */
    public void standinTick() {
        ticks++;
        standinRunTasks();
        for (class_3218 world : worlds.values()) {
            world.standinTick();
        }
        for (class_3222 player : playerManager.method_14571()) {
            if (!player.method_31481()) {
                player.method_5773();
            }
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        standinRunTasks();
    }
}
