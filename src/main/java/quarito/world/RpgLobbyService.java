/*
 * Places and teleports players at the configured spawn and answers whether a position lies in the
 * main lobby or in any safe zone. Every check reads WorldSettingsConfig afresh and resolves each
 * area's world through WorldLocationResolver, treating an unresolved world as outside. Areas are
 * vertical cylinders: inclusive minY to maxY, with horizontal distance measured from the block's
 * centre. isInsideLobby covers only the main lobby, while isInsideSafeZone adds each extra
 * SafeZoneDef.
 */
package quarito.world;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class RpgLobbyService {

    /**
     * Player tag marking that teleportNewPlayerToLobby has already moved this player once.
     */
    private static final String STARTED_TAG = "quarito_started";

    private RpgLobbyService() {
    }

    public static void applyWorldSpawn(MinecraftServer server) {
        WorldSettingsModels.TeleportPointDef spawn = WorldSettingsConfig.spawn();

        if (!spawn.setWorldSpawn()) {
            return;
        }

        class_3218 world = WorldLocationResolver.resolveWorld(server, spawn);
        if (world == null) {
            return;
        }

        class_2338 spawnPos = class_2338.method_49637(spawn.x(), spawn.y(), spawn.z());
        world.method_8554(spawnPos, spawn.yaw());
    }

    public static void teleportNewPlayerToLobby(class_3222 player) {
        if (player == null) {
            return;
        }

        WorldSettingsModels.TeleportPointDef spawn = WorldSettingsConfig.spawn();

        if (!spawn.teleportNewPlayers()) {
            return;
        }

        // Players carrying the tag are never moved again; the tag is added only after the
        // teleport, so a null world leaves them to be tried on a later call.
        if (player.method_5752().contains(STARTED_TAG)) {
            return;
        }

        class_3218 world = WorldLocationResolver.resolveWorld(player.method_5682(), spawn);
        if (world == null) {
            return;
        }

        player.method_14251(world, spawn.x(), spawn.y(), spawn.z(), spawn.yaw(), spawn.pitch());
        player.method_5780(STARTED_TAG);
    }

    public static void teleportToSpawn(class_3222 player) {
        if (player == null) {
            return;
        }

        // Unlike teleportNewPlayerToLobby, this ignores teleportNewPlayers and the started tag.
        WorldSettingsModels.TeleportPointDef spawn = WorldSettingsConfig.spawn();

        class_3218 world = WorldLocationResolver.resolveWorld(player.method_5682(), spawn);
        if (world == null) {
            return;
        }

        player.method_14251(world, spawn.x(), spawn.y(), spawn.z(), spawn.yaw(), spawn.pitch());
    }

    public static boolean isInsideLobby(class_3222 player) {
        if (player == null) {
            return false;
        }

        return isInsideLobby(player.method_51469(), player.method_24515());
    }

    public static boolean isInsideLobby(class_1937 world, class_2338 pos) {
        return isInsideMainLobby(world, pos);
    }

    public static boolean isInsideSafeZone(class_3222 player) {
        if (player == null) {
            return false;
        }

        return isInsideSafeZone(player.method_51469(), player.method_24515());
    }

    /**
     * The main lobby is tried first, then the extra zones in configuration order; the first match
     * returns true.
     */
    public static boolean isInsideSafeZone(class_1937 world, class_2338 pos) {
        if (isInsideMainLobby(world, pos)) {
            return true;
        }

        if (!(world instanceof class_3218 serverWorld)) {
            return false;
        }

        if (pos == null) {
            return false;
        }

        for (WorldSettingsModels.SafeZoneDef zone : WorldSettingsConfig.safeZones()) {
            if (isInsideSafeZoneDef(serverWorld, pos, zone)) {
                return true;
            }
        }

        return false;
    }

    private static boolean isInsideMainLobby(class_1937 world, class_2338 pos) {
        if (!(world instanceof class_3218 serverWorld)) {
            return false;
        }

        if (pos == null) {
            return false;
        }

        MinecraftServer server = serverWorld.method_8503();
        WorldSettingsModels.LobbyAreaDef lobby = WorldSettingsConfig.lobbyArea();

        class_3218 lobbyWorld = WorldLocationResolver.resolveWorld(server, lobby);
        if (lobbyWorld == null) {
            return false;
        }

        if (serverWorld != lobbyWorld) {
            return false;
        }

        // Both bounds are inclusive and are not reordered, so a lobby with minY above maxY
        // contains no position.
        if (pos.method_10264() < lobby.minY()) {
            return false;
        }

        if (pos.method_10264() > lobby.maxY()) {
            return false;
        }

        // Measured from the block centre: with the lobby at x 0, z 0 and radius 10, block (7, y,
        // 7) gives 7.5² + 7.5² = 112.5, beyond 100, so it is outside.
        double dx = (pos.method_10263() + 0.5) - lobby.x();
        double dz = (pos.method_10260() + 0.5) - lobby.z();

        double horizontalDistanceSquared = (dx * dx) + (dz * dz);

        // The radius is used as configured, with no 1.0 minimum, so a radius of 0 admits only a
        // block whose centre sits exactly on the lobby point.
        return horizontalDistanceSquared <= (lobby.radius() * lobby.radius());
    }

    private static boolean isInsideSafeZoneDef(

            class_3218 world,
            class_2338 pos,
            WorldSettingsModels.SafeZoneDef zone
    ) {

        // pos cannot be null here because isInsideSafeZone checks it before looping.
        if (zone == null) {
            return false;
        }

        class_3218 zoneWorld = WorldLocationResolver.resolveWorld(world.method_8503(), zone);
        if (zoneWorld == null) {
            return false;
        }

        if (world != zoneWorld) {
            return false;
        }

        // Same inclusive height and block-centre circle test as the main lobby, applied to this
        // zone's fields.
        if (pos.method_10264() < zone.minY()) {
            return false;
        }

        if (pos.method_10264() > zone.maxY()) {
            return false;
        }

        double dx = (pos.method_10263() + 0.5) - zone.x();
        double dz = (pos.method_10260() + 0.5) - zone.z();

        double horizontalDistanceSquared = (dx * dx) + (dz * dz);

        return horizontalDistanceSquared <= (zone.radius() * zone.radius());
    }
}
