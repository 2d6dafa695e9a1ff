/* Stand-in host (not the real game): the save's level file, level.json: the seed, the game rules, and each
   world's time, time of day and spawn point, read at boot and written at stop. */
package standin.host;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

final class LevelData {
    private static final long DEFAULT_SEED = 20240808L;

    private LevelData() {
    }

    /**
     * Reads level.json as plain JSON, unlike the game's level.dat, which is gzip-compressed NBT; a
     * missing file gives an empty object, so every value falls back to its default.
     */
    private static JsonObject read(Path saveDir) {
        Path file = saveDir.resolve("level.json");
        if (!Files.isRegularFile(file)) {
            return new JsonObject();
        }
        try {
            return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Reading " + file + " failed", e);
        }
    }

    /** The seed the save was made with (a fixed one for a new save). */
    static long seed(Path saveDir) {
        JsonObject level = read(saveDir);
        // A save with no stored seed gets this fixed seed, whereas the game picks a random seed
        // for a new world.
        return level.has("seed") ? level.get("seed").getAsLong() : DEFAULT_SEED;
    }

    /** Puts the saved rules, times and spawn points back. */
    static void load(MinecraftServer server) {
        JsonObject level = read(server.standinSaveDir());
        if (level.has("gameRules")) {
            for (Map.Entry<String, JsonElement> rule : level.getAsJsonObject("gameRules").entrySet()) {
                class_1928.class_4315<?> present = server.method_3767().standinRule(rule.getKey());
                if (present != null) {
                    present.standinParse(rule.getValue().getAsString());
                }
            }
        }
        JsonObject worlds = level.has("worlds") ? level.getAsJsonObject("worlds") : new JsonObject();
        for (class_3218 world : server.method_3738()) {
            String id = world.method_27983().method_29177().toString();
            if (!worlds.has(id)) {
                continue;
            }
            JsonObject data = worlds.getAsJsonObject(id);
            world.standinSetTime(data.get("time").getAsLong());
            world.standinSetTimeOfDay(data.get("timeOfDay").getAsLong());
            world.standinSetSpawn(new class_2338(data.get("spawnX").getAsInt(), data.get("spawnY").getAsInt(), data.get("spawnZ").getAsInt()),
                data.get("spawnAngle").getAsFloat());
        }
    }

    static void save(MinecraftServer server) {
        JsonObject level = new JsonObject();
        level.addProperty("seed", server.standinSeed());
        JsonObject rules = new JsonObject();
        for (String name : class_1928.standinKeys().keySet()) {
            rules.addProperty(name, server.method_3767().standinRule(name).standinValue());
        }
        level.add("gameRules", rules);
        JsonObject worlds = new JsonObject();
        for (class_3218 world : server.method_3738()) {
            JsonObject data = new JsonObject();
            data.addProperty("time", world.method_8510());
            data.addProperty("timeOfDay", world.method_8532());
            class_2338 spawn = world.method_43126();
            data.addProperty("spawnX", spawn.method_10263());
            data.addProperty("spawnY", spawn.method_10264());
            data.addProperty("spawnZ", spawn.method_10260());
            data.addProperty("spawnAngle", world.standinSpawnAngle());
            worlds.add(world.method_27983().method_29177().toString(), data);
        }
        level.add("worlds", worlds);
        Path file = server.standinSaveDir().resolve("level.json");
        try {
            Files.createDirectories(file.getParent());
            // Writes pretty-printed JSON text rather than the game's compressed NBT.
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(level), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Writing " + file + " failed", e);
        }
    }
}
