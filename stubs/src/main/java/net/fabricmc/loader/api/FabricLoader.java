/*
 * Stand-in for the Fabric loader API (not the real library): the game folder and the loaded mods.
 *
 * Host hooks:
 * - standinSetup(Path gameDir): the start calls it with its save folder before any entrypoint runs;
 *   getConfigDir() is then <gameDir>/config (until then <run>/config, the start's default folder).
 * - standinModInitializers(): the initializer classes named in the resources standin/mods.txt.
 *
 * Loaded mods: the "id" (and "provides") of every fabric.mod.json on the classpath, and every line of
 * every standin/mods.txt on the classpath: "modid" or "modid=fully.qualified.InitializerClass"
 * (blank lines and lines starting with # are skipped).
 */
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private volatile Path gameDir = Path.of("run");
    private Set<String> modIds;
    private List<String> initializers;

    private FabricLoader() {}

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** Host hook: the start's save folder; the config folder is {@code gameDir/config}. */
    public static void standinSetup(Path gameDir) {
        INSTANCE.gameDir = gameDir.toAbsolutePath().normalize();
    }

    /** Host hook: the initializer class names from standin/mods.txt ("modid=Class" lines), in file order. */
    public static List<String> standinModInitializers() {
        INSTANCE.scanMods();
        return INSTANCE.initializers;
    }

    /** {@code <gameDir>/config}, created if missing. */
    public Path getConfigDir() {
        Path dir = gameDir.resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException("Creating the config directory failed", e);
        }
        return dir;
    }

    public boolean isModLoaded(String id) {
        scanMods();
        return modIds.contains(id);
    }

    private synchronized void scanMods() {
        if (modIds != null) {
            return;
        }
        Set<String> ids = new LinkedHashSet<>();
        List<String> inits = new ArrayList<>();
        try {
            for (URL url : resources("fabric.mod.json")) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    ids.add(json.get("id").getAsString());
                    if (json.has("provides")) {
                        for (JsonElement provided : json.getAsJsonArray("provides")) {
                            ids.add(provided.getAsString());
                        }
                    }
                }
            }
            for (URL url : resources("standin/mods.txt")) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        line = line.strip();
                        if (line.isEmpty() || line.startsWith("#")) {
                            continue;
                        }
                        int eq = line.indexOf('=');
                        if (eq < 0) {
                            ids.add(line);
                        } else {
                            ids.add(line.substring(0, eq).strip());
                            inits.add(line.substring(eq + 1).strip());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Reading the mod list failed", e);
        }
        initializers = Collections.unmodifiableList(inits);
        modIds = Collections.unmodifiableSet(ids);
    }

    private static List<URL> resources(String name) throws IOException {
        ClassLoader loader = FabricLoader.class.getClassLoader();
        Enumeration<URL> urls = loader.getResources(name);
        return Collections.list(urls);
    }
}
