/* Stand-in for Minecraft (not the real game): server/PlayerManager. Written from the mod's callers. */
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * server/PlayerManager: the connected players, the op list (ops.json in the save folder, with each op's
 * permission level) and each player's saved data (playerdata/<uuid>.dat: the player's NBT as SNBT text,
 * with "Dimension" naming its world). A player's UUID comes from the name, as for an offline server.
 */
public class class_3324 {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final Map<UUID, Op> ops = new LinkedHashMap<>();

    private record Op(String name, int level) {
    }

    public class_3324(MinecraftServer server) {
        this.server = server;
        loadOps();
    }

    /** getPlayer: the connected player of that name (any case), or null */
    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.method_7334().getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /** getPlayerList */ public List<class_3222> method_14571() { return players; }

    /** getPlayer */ public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /** broadcast: the message to every player (chat, or the action bar when overlay) */
    public void method_43514(class_2561 message, boolean overlay) {
        for (class_3222 player : new ArrayList<>(players)) {
            player.method_7353(message, overlay);
        }
    }

    /** The UUID of a player of that name (as an offline server makes it). */
    public static UUID standinUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Connects a player: made in the world its saved data names (the overworld if none), its data loaded,
     * given a network handler, added to the world (ENTITY_LOAD) and the list. JOIN follows with
     * standinPlayReady, once its client (if any) is there to receive.
     */
    public class_3222 standinConnect(String name) {
        GameProfile profile = new GameProfile(standinUuid(name), name);
        class_2487 saved = loadPlayerData(profile.getId());
        class_3218 world = server.method_30002();
        if (saved != null && saved.method_10573("Dimension", 8)) {
            class_2960 id = class_2960.method_12829(saved.method_10558("Dimension"));
            for (class_3218 candidate : server.method_3738()) {
                if (candidate.method_27983().method_29177().equals(id)) {
                    world = candidate;
                }
            }
        }
        class_3222 player = new class_3222(server, world, profile);
        class_2338 spawn = world.method_43126();
        player.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, world.standinSpawnAngle(), 0.0F);
        if (saved != null) {
            player.method_5651(saved);
        }
        class_3244 handler = new class_3244(server, player);
        player.field_13987 = handler;
        players.add(player);
        world.method_8649(player);
        return player;
    }

    /** The player's connection is ready for play: JOIN. */
    public void standinPlayReady(class_3222 player) {
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, ServerPlayNetworking.standinSender(player), server);
    }

    /** Disconnects a player: DISCONNECT fired, its data saved, then it leaves the world (ENTITY_UNLOAD) and the list. */
    public void standinDisconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        savePlayerData(player);
        player.method_37908().standinRemoveEntity(player);
        players.remove(player);
    }

    /**
     * Respawns a dead player (alive false) or moves one back from the End (alive true): a new player
     * object in the overworld at the spawn point copies the old one (copyFrom, then COPY_FROM), takes its
     * place in the list and its network handler, enters the world, then AFTER_RESPAWN.
     */
    public class_3222 standinRespawn(class_3222 old, boolean alive) {
        old.method_37908().standinRemoveEntity(old);
        class_3218 world = server.method_30002();
        class_3222 player = new class_3222(server, world, old.method_7334());
        player.field_13987 = old.field_13987;
        player.method_14203(old, alive);
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, player, alive);
        class_2338 spawn = world.method_43126();
        player.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, world.standinSpawnAngle(), 0.0F);
        player.field_13987.field_14140 = player;
        players.set(players.indexOf(old), player);
        world.method_8649(player);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, player, alive);
        return player;
    }

    /** Saves every connected player's data. */
    public void standinSaveAll() {
        for (class_3222 player : players) {
            savePlayerData(player);
        }
    }

    private Path playerFile(UUID uuid) {
        return server.standinSaveDir().resolve("playerdata").resolve(uuid + ".dat");
    }

    /** Writes the player's full NBT (writeNbt) with its world's id as "Dimension". */
    public void savePlayerData(class_3222 player) {
        class_2487 nbt = player.method_5647(new class_2487());
        nbt.method_10582("Dimension", player.method_37908().method_27983().method_29177().toString());
        Path file = playerFile(player.method_5667());
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, StandinNbt.write(nbt), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Writing " + file + " failed", e);
        }
    }

    private class_2487 loadPlayerData(UUID uuid) {
        Path file = playerFile(uuid);
        if (!Files.isRegularFile(file)) {
            return null;
        }
        try {
            return StandinLinks.nbtFromText(Files.readString(file, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException("Reading " + file + " failed", e);
        }
    }

    /** The op level of the player with that UUID (0 when not an op). */
    public int standinOpLevel(UUID uuid) {
        Op op = ops.get(uuid);
        return op == null ? 0 : op.level();
    }

    /** Makes the player an op of that level (0 takes it off the list), and writes ops.json. */
    public void standinSetOp(GameProfile profile, int level) {
        if (level <= 0) {
            ops.remove(profile.getId());
        } else {
            ops.put(profile.getId(), new Op(profile.getName(), level));
        }
        JsonArray array = new JsonArray();
        ops.forEach((uuid, op) -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("uuid", uuid.toString());
            entry.addProperty("name", op.name());
            entry.addProperty("level", op.level());
            array.add(entry);
        });
        Path file = server.standinSaveDir().resolve("ops.json");
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(array), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Writing " + file + " failed", e);
        }
    }

    private void loadOps() {
        Path file = server.standinSaveDir().resolve("ops.json");
        if (!Files.isRegularFile(file)) {
            return;
        }
        try {
            for (JsonElement element : JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonArray()) {
                JsonObject entry = element.getAsJsonObject();
                ops.put(UUID.fromString(entry.get("uuid").getAsString()), new Op(entry.get("name").getAsString(), entry.get("level").getAsInt()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Reading " + file + " failed", e);
        }
    }
}
