/*
 * Applies single-value edits to the world settings: each public method reads
 * WorldSettingsConfig.get(), rebuilds the affected record with one value changed and the rest
 * copied, and passes a whole new WorldSettingsConfigData to WorldSettingsConfig.set(), which
 * sanitizes it and writes the file at once. Position-based edits take world, x, z and sometimes y,
 * yaw and pitch from the class_3222 argument; numeric edits take plain values. Safe zones are
 * addressed by id, normalized with the same trim, lowercase and underscore rule the config uses,
 * and matched ignoring case. Boolean methods return false for an unknown id, a null player
 * argument or, when adding, an id already in use.
 */
package quarito.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3222;
import quarito.world.WorldSettingsModels.LobbyAreaDef;
import quarito.world.WorldSettingsModels.SafeZoneDef;
import quarito.world.WorldSettingsModels.TeleportPointDef;
import quarito.world.WorldSettingsModels.WorldSettingsConfigData;

public final class WorldSettingsEditService {
    private WorldSettingsEditService() {
    }

    /**
     * Moves only the lobby centre: world, x and z come from the player while radius and the Y band
     * stay as stored; a null player changes nothing.
     */
    public static void setLobbyCenter(class_3222 player) {
        if (player == null) {
            return;
        }

        WorldSettingsConfigData current = WorldSettingsConfig.get();
        LobbyAreaDef old = current.lobbyArea();

        LobbyAreaDef updated = new LobbyAreaDef(
            player.method_51469().method_27983().method_29177().toString(),
            player.method_23317(),
            player.method_23321(),
            old.radius(),
            old.minY(),
            old.maxY()
        );

        setLobby(updated);
    }

    /**
     * Values under 1 are raised to 1 before storing, so 0.25 becomes 1.0, the same clamp sanitize
     * applies.
     */
    public static void setLobbyRadius(double radius) {
        WorldSettingsConfigData current = WorldSettingsConfig.get();
        LobbyAreaDef old = current.lobbyArea();

        setLobby(new LobbyAreaDef(
            old.world(),
            old.x(),
            old.z(),
            Math.max(1.0D, radius),
            old.minY(),
            old.maxY()
        ));
    }

    /**
     * Bounds are not ordered here; set() runs sanitize, so minY 250 against a stored maxY 200 ends
     * up as minY 200 and maxY 250.
     */
    public static void setLobbyMinY(double minY) {
        WorldSettingsConfigData current = WorldSettingsConfig.get();
        LobbyAreaDef old = current.lobbyArea();

        setLobby(new LobbyAreaDef(
            old.world(),
            old.x(),
            old.z(),
            old.radius(),
            minY,
            old.maxY()
        ));
    }

    /**
     * A value below the stored minY is likewise swapped into place by sanitize when saved.
     */
    public static void setLobbyMaxY(double maxY) {
        WorldSettingsConfigData current = WorldSettingsConfig.get();
        LobbyAreaDef old = current.lobbyArea();

        setLobby(new LobbyAreaDef(
            old.world(),
            old.x(),
            old.z(),
            old.radius(),
            old.minY(),
            maxY
        ));
    }

    /**
     * Captures world, x, y, z, yaw and pitch from the player, while radius and both flags keep
     * their stored values.
     */
    public static void setSpawnHere(class_3222 player) {
        if (player == null) {
            return;
        }

        WorldSettingsConfigData current = WorldSettingsConfig.get();
        TeleportPointDef old = current.spawn();

        TeleportPointDef updated = new TeleportPointDef(
            player.method_51469().method_27983().method_29177().toString(),
            player.method_23317(),
            player.method_23318(),
            player.method_23321(),
            player.method_36454(),
            player.method_36455(),
            old.radius(),
            old.setWorldSpawn(),
            old.teleportNewPlayers()
        );

        setSpawn(updated);
    }

    /**
     * Changes only the setWorldSpawn flag; the saved position and the other flag are copied
     * unchanged.
     */
    public static void setSpawnWorldSpawn(boolean enabled) {
        WorldSettingsConfigData current = WorldSettingsConfig.get();
        TeleportPointDef old = current.spawn();

        setSpawn(new TeleportPointDef(
            old.world(),
            old.x(),
            old.y(),
            old.z(),
            old.yaw(),
            old.pitch(),
            old.radius(),
            enabled,
            old.teleportNewPlayers()
        ));
    }

    /**
     * Changes only the teleportNewPlayers flag; everything else in spawn is copied unchanged.
     */
    public static void setSpawnTeleportNewPlayers(boolean enabled) {
        WorldSettingsConfigData current = WorldSettingsConfig.get();
        TeleportPointDef old = current.spawn();

        setSpawn(new TeleportPointDef(
            old.world(),
            old.x(),
            old.y(),
            old.z(),
            old.yaw(),
            old.pitch(),
            old.radius(),
            old.setWorldSpawn(),
            enabled
        ));
    }

    /**
     * Ids are compared after normalizing, so "Main Gate" and "main_gate" count as the same zone
     * and the second add returns false. The new zone gets radius 32 and a Y band from 16 below to
     * 16 above the floored y: y 64.7 gives 48..80.
     */
    public static boolean addSafeZone(class_3222 player, String id) {
        if (player == null || id == null || id.isBlank()) {
            return false;
        }

        String normalizedId = normalizeId(id);

        if (findSafeZone(normalizedId) != null) {
            return false;
        }

        WorldSettingsConfigData current = WorldSettingsConfig.get();
        // Copied into a new ArrayList because safeZones() can return an immutable empty list.
        List<SafeZoneDef> zones = new ArrayList<>(WorldSettingsConfig.safeZones());

        zones.add(new SafeZoneDef(
            normalizedId,
            player.method_51469().method_27983().method_29177().toString(),
            player.method_23317(),
            player.method_23321(),
            32.0D,
            Math.floor(player.method_23318()) - 16.0D,
            Math.floor(player.method_23318()) + 16.0D
        ));

        // Lobby, spawn, jail and dimension zones come from the snapshot read above, so the added
        // zone is the only change.
        WorldSettingsConfig.set(new WorldSettingsConfigData(
            current.lobbyArea(),
            zones,
            current.spawn(),
            current.jail(),
            current.zones()
        ));

        return true;
    }

    /**
     * removeIf drops every entry with the normalized id, not just the first; a null or blank id
     * normalizes to an empty string, which no sanitized zone id matches, so it returns false.
     */
    public static boolean deleteSafeZone(String id) {
        String normalizedId = normalizeId(id);

        WorldSettingsConfigData current = WorldSettingsConfig.get();
        List<SafeZoneDef> zones = new ArrayList<>(WorldSettingsConfig.safeZones());

        boolean removed = zones.removeIf(zone -> zone.id().equalsIgnoreCase(normalizedId));

        if (!removed) {
            return false;
        }

        WorldSettingsConfig.set(new WorldSettingsConfigData(
            current.lobbyArea(),
            zones,
            current.spawn(),
            current.jail(),
            current.zones()
        ));

        return true;
    }

    /**
     * Keeps the zone's id, radius and Y band and moves its world, x and z to the player; a null
     * player or unknown id returns false without saving.
     */
    public static boolean setSafeZoneCenter(class_3222 player, String id) {
        if (player == null) {
            return false;
        }

        SafeZoneDef zone = findSafeZone(id);

        if (zone == null) {
            return false;
        }

        return replaceSafeZone(zone.id(), new SafeZoneDef(
            zone.id(),
            player.method_51469().method_27983().method_29177().toString(),
            player.method_23317(),
            player.method_23321(),
            zone.radius(),
            zone.minY(),
            zone.maxY()
        ));
    }

    /**
     * A radius under 1 is raised to 1, so unlike sanitize no value here removes the zone: 0 stores
     * 1.0.
     */
    public static boolean setSafeZoneRadius(String id, double radius) {
        SafeZoneDef zone = findSafeZone(id);

        if (zone == null) {
            return false;
        }

        return replaceSafeZone(zone.id(), new SafeZoneDef(
            zone.id(),
            zone.world(),
            zone.x(),
            zone.z(),
            Math.max(1.0D, radius),
            zone.minY(),
            zone.maxY()
        ));
    }

    /**
     * Out-of-order bounds are swapped by sanitize when set() stores them, as for the lobby.
     */
    public static boolean setSafeZoneMinY(String id, double minY) {
        SafeZoneDef zone = findSafeZone(id);

        if (zone == null) {
            return false;
        }

        return replaceSafeZone(zone.id(), new SafeZoneDef(
            zone.id(),
            zone.world(),
            zone.x(),
            zone.z(),
            zone.radius(),
            minY,
            zone.maxY()
        ));
    }

    /**
     * A maxY below the zone's minY is likewise stored as the lower bound after sanitize.
     */
    public static boolean setSafeZoneMaxY(String id, double maxY) {
        SafeZoneDef zone = findSafeZone(id);

        if (zone == null) {
            return false;
        }

        return replaceSafeZone(zone.id(), new SafeZoneDef(
            zone.id(),
            zone.world(),
            zone.x(),
            zone.z(),
            zone.radius(),
            zone.minY(),
            maxY
        ));
    }

    /**
     * Returns the first zone whose id equals the normalized input ignoring case, or null; a null
     * or blank id searches for an empty id and finds nothing.
     */
    public static SafeZoneDef findSafeZone(String id) {
        String normalizedId = normalizeId(id);

        for (SafeZoneDef zone : WorldSettingsConfig.safeZones()) {
            if (zone.id().equalsIgnoreCase(normalizedId)) {
                return zone;
            }
        }

        return null;
    }

    /**
     * Replaces the entry at its index so list order is kept, and saves only on the first match;
     * returns false without saving when nothing matches.
     */
    private static boolean replaceSafeZone(String id, SafeZoneDef replacement) {
        String normalizedId = normalizeId(id);

        WorldSettingsConfigData current = WorldSettingsConfig.get();
        List<SafeZoneDef> zones = new ArrayList<>(WorldSettingsConfig.safeZones());

        for (int i = 0; i < zones.size(); i++) {
            if (zones.get(i).id().equalsIgnoreCase(normalizedId)) {
                zones.set(i, replacement);

                WorldSettingsConfig.set(new WorldSettingsConfigData(
                    current.lobbyArea(),
                    zones,
                    current.spawn(),
                    current.jail(),
                    current.zones()
                ));

                return true;
            }
        }

        return false;
    }

    /**
     * Shared by the lobby setters: reads the config again, swaps in the new lobby, and set()
     * sanitizes the whole object.
     */
    private static void setLobby(LobbyAreaDef lobby) {
        WorldSettingsConfigData current = WorldSettingsConfig.get();

        WorldSettingsConfig.set(new WorldSettingsConfigData(
            lobby,
            current.safeZones(),
            current.spawn(),
            current.jail(),
            current.zones()
        ));
    }

    /**
     * Same pattern as setLobby for the spawn point; jail is only ever copied by this class, never
     * changed.
     */
    private static void setSpawn(TeleportPointDef spawn) {
        WorldSettingsConfigData current = WorldSettingsConfig.get();

        WorldSettingsConfig.set(new WorldSettingsConfigData(
            current.lobbyArea(),
            current.safeZones(),
            spawn,
            current.jail(),
            current.zones()
        ));
    }

    /**
     * Unlike WorldSettingsConfig.normalizeId, blank input becomes an empty string rather than
     * safe_zone, so a lookup with no id cannot reach a zone stored as safe_zone.
     */
    private static String normalizeId(String id) {
        if (id == null || id.isBlank()) {
            return "";
        }

        return id.trim().toLowerCase().replace(" ", "_");
    }
}
