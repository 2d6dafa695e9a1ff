/*
 * Holds the single in-memory world settings object and keeps it in step with world_settings.json
 * under the mod's config folder. load() reads and parses the file, passes the result through
 * sanitize() to fill missing parts with defaults and repair ranges, then writes the repaired form
 * back; set() does the same for data built elsewhere. Every accessor reads the static current
 * field, which starts as the defaults, so calls made before load() see built-in values. A file
 * that fails to load is copied aside and replaced in memory by defaults.
 */
package quarito.world;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import quarito.world.WorldSettingsModels.DimensionZoneDef;
import quarito.world.WorldSettingsModels.LobbyAreaDef;
import quarito.world.WorldSettingsModels.SafeZoneDef;
import quarito.world.WorldSettingsModels.TeleportPointDef;
import quarito.world.WorldSettingsModels.WorldSettingsConfigData;
import quarito.world.WorldSettingsModels.ZoneSettingsDef;

public final class WorldSettingsConfig {
    /**
     * Pretty printing keeps the rewritten file readable for hand edits; the same instance both
     * parses and serializes.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolves to the quarito folder inside the loader's config directory; that folder is created
     * on demand before each write.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
        .getConfigDir()
        .resolve("quarito")
        .resolve("world_settings.json");

    /**
     * Replaced as a whole rather than changed field by field; outside load's failure path it only
     * ever holds the defaults or a sanitized object.
     */
    private static WorldSettingsConfigData current = defaultConfig();

    private WorldSettingsConfig() {
    }

    /**
     * A missing file is first written with defaults and then read back, so first start and later
     * starts share one parse path.
     */
    public static void load() {
        try {
            ensureFileExists();

            String json = Files.readString(CONFIG_PATH, StandardCharsets.UTF_8);

            WorldSettingsConfigData parsed = GSON.fromJson(json, WorldSettingsConfigData.class);

            // Gson gives null for an empty document; that case resets to defaults and overwrites
            // the file instead of taking the broken-file path.
            if (parsed == null) {
                current = defaultConfig();
                save();
                return;
            }

            // Saving right after sanitizing writes back any filled-in defaults and clamped or
            // swapped values, so the file matches what the server uses.
            current = sanitize(parsed);
            save();
        } catch (Exception exception) {
            System.err.println("[QuariTo] Failed to load world_settings.json");
            exception.printStackTrace();
            backupUnreadableFile();
            current = defaultConfig();
        }
    }

    /**
     * Copies rather than moves the file, replacing any older .broken copy, so its contents survive
     * when a later save() rewrites the original; copy errors are only logged.
     */
    private static void backupUnreadableFile() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                Files.copy(CONFIG_PATH, CONFIG_PATH.resolveSibling("world_settings.json.broken"), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException exception) {
            System.err.println("[QuariTo] Failed to copy world_settings.json to world_settings.json.broken");
            exception.printStackTrace();
        }
    }

    /**
     * Writes whatever current holds without checking it again; I/O errors are logged and
     * swallowed, leaving the in-memory settings changed while the file stays as before.
     */
    public static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(current), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            System.err.println("[QuariTo] Failed to save world_settings.json");
            exception.printStackTrace();
        }
    }

    /**
     * Every edit is repaired by sanitize before it becomes current and is saved at once, so there
     * is no separate commit step.
     */
    public static void set(WorldSettingsConfigData data) {
        current = sanitize(data);
        save();
    }

    /**
     * Returns the live object itself; changes must go through set() to be sanitized and saved.
     */
    public static WorldSettingsConfigData get() {
        return current;
    }

    public static LobbyAreaDef lobbyArea() {
        return current.lobbyArea();
    }

    /**
     * Falls back to an immutable empty list so callers can loop without a null check; callers that
     * modify the list copy it first, as WorldSettingsEditService does.
     */
    public static List<SafeZoneDef> safeZones() {
        if (current.safeZones() == null) {
            return List.of();
        }

        return current.safeZones();
    }

    public static TeleportPointDef spawn() {
        return current.spawn();
    }

    public static TeleportPointDef jail() {
        return current.jail();
    }

    public static ZoneSettingsDef zones() {
        return current.zones();
    }

    /**
     * Creates the file only when absent; an existing file is never overwritten here, even if it is
     * empty.
     */
    private static void ensureFileExists() throws IOException {
        if (Files.exists(CONFIG_PATH)) {
            return;
        }

        Files.createDirectories(CONFIG_PATH.getParent());
        Files.writeString(CONFIG_PATH, GSON.toJson(defaultConfig()), StandardCharsets.UTF_8);
    }

    /**
     * Builds a fresh object, taking each top-level part from defaults when it is null; spawn and
     * jail are otherwise kept as given with no range checks, while lobby, safe zones and dimension
     * zones get their own repair.
     */
    private static WorldSettingsConfigData sanitize(WorldSettingsConfigData data) {
        WorldSettingsConfigData defaults = defaultConfig();

        return new WorldSettingsConfigData(
            data.lobbyArea() == null ? defaults.lobbyArea() : sanitizeLobby(data.lobbyArea()),
            sanitizeSafeZones(data.safeZones()),
            data.spawn() == null ? defaults.spawn() : data.spawn(),
            data.jail() == null ? defaults.jail() : data.jail(),
            sanitizeZones(data.zones(), defaults.zones())
        );
    }

    /**
     * A blank world becomes minecraft:overworld, radius is raised to at least 1 and the Y bounds
     * are ordered, so minY 200 with maxY 80 is stored as 80..200.
     */
    private static LobbyAreaDef sanitizeLobby(LobbyAreaDef lobby) {
        return new LobbyAreaDef(
            lobby.world() == null || lobby.world().isBlank() ? "minecraft:overworld" : lobby.world(),
            lobby.x(),
            lobby.z(),
            Math.max(1.0D, lobby.radius()),
            Math.min(lobby.minY(), lobby.maxY()),
            Math.max(lobby.minY(), lobby.maxY())
        );
    }

    /**
     * Drops null entries, entries without a world and entries with a radius of zero or less; the
     * rest get a normalized id and ordered Y bounds.
     */
    private static List<SafeZoneDef> sanitizeSafeZones(List<SafeZoneDef> safeZones) {
        if (safeZones == null) {
            return new ArrayList<>();
        }

        List<SafeZoneDef> result = new ArrayList<>();

        for (SafeZoneDef zone : safeZones) {
            if (zone == null) {
                continue;
            }

            if (zone.world() == null || zone.world().isBlank()) {
                continue;
            }

            // Positive radii below 1 pass this check and are then raised to 1, so 0.4 becomes 1.0
            // while 0 or -5 removes the zone.
            if (zone.radius() <= 0.0D) {
                continue;
            }

            result.add(new SafeZoneDef(
                normalizeId(zone.id()),
                zone.world(),
                zone.x(),
                zone.z(),
                Math.max(1.0D, zone.radius()),
                Math.min(zone.minY(), zone.maxY()),
                Math.max(zone.minY(), zone.maxY())
            ));
        }

        return result;
    }

    /**
     * Trims first, then lowercases and turns spaces into underscores, so " Spawn Area " becomes
     * spawn_area; a null or blank id becomes safe_zone.
     */
    private static String normalizeId(String id) {
        if (id == null || id.isBlank()) {
            return "safe_zone";
        }

        return id.trim().toLowerCase().replace(" ", "_");
    }

    /**
     * Each missing dimension is filled from its default on its own, so a file that only sets
     * nether keeps the default overworld and end values.
     */
    private static ZoneSettingsDef sanitizeZones(ZoneSettingsDef zones, ZoneSettingsDef defaults) {
        if (zones == null) {
            return defaults;
        }

        return new ZoneSettingsDef(
            zones.overworld() == null ? defaults.overworld() : zones.overworld(),
            zones.nether() == null ? defaults.nether() : zones.nether(),
            zones.end() == null ? defaults.end() : zones.end()
        );
    }

    /**
     * Spawn and jail share one position and differ only in radius, 8 against 32. Each
     * DimensionZoneDef reads as radius, zoneSize, minLevel, maxLevel, curveExp, so the overworld
     * default is radius 12000 split into 256-wide zones.
     */
    private static WorldSettingsConfigData defaultConfig() {
        return new WorldSettingsConfigData(
            new LobbyAreaDef("minecraft:overworld", 0.5D, 0.5D, 180.0D, 80.0D, 200.0D),
            new ArrayList<>(),
            new TeleportPointDef("minecraft:overworld", 0.5D, 100.0D, 0.5D, 180.0F, 0.0F, 8.0D, false, false),
            new TeleportPointDef("minecraft:overworld", 0.5D, 100.0D, 0.5D, 180.0F, 0.0F, 32.0D, false, false),
            new ZoneSettingsDef(
                new DimensionZoneDef(12000, 256, 1, 100, 1.35D),
                new DimensionZoneDef(4000, 128, 50, 100, 1.15D),
                new DimensionZoneDef(2000, 128, 75, 100, 1.05D)
            )
        );
    }
}
