/*
 * Shows a player a particle outline of the lobby area, the spawn point or one named safe zone for
 * 30 seconds. The show methods store one PreviewData per player UUID in a shared static map,
 * replacing any earlier preview for that player, and hide removes it. An end-of-tick listener
 * walks the map, counts each preview down by one tick and, on every eighth tick, redraws it as
 * stacked rings, 24 pillars and a center beam. Entries leave the map when the countdown reaches
 * zero or the player lookup returns null.
 */
package quarito.world;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class SafeZonePreviewService {
    /**
     * Keyed by player UUID, so a player has at most one preview at a time; the show and hide
     * methods write it and the tick listener reads and rewrites it.
     */
    private static final Map<UUID, PreviewData> PREVIEWS = new HashMap<>();

    private SafeZonePreviewService() {
    }

    /**
     * Each call adds another end-of-tick listener, so calling it twice would count down and draw
     * twice per tick.
     */
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (PREVIEWS.isEmpty()) {
                return;
            }
            // An explicit iterator lets entries be removed mid-loop with iterator.remove, which
            // removing through the map itself would not allow.
            Iterator<Map.Entry<UUID, PreviewData>> iterator = PREVIEWS.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<UUID, PreviewData> entry = iterator.next();
                class_3222 player = server.method_3760().method_14602(entry.getKey());
                // A null lookup means no online player has this UUID, so the preview is dropped
                // rather than kept for a later login.
                if (player == null) {
                    iterator.remove();
                    continue;
                }
                PreviewData preview = entry.getValue();
                // Tested before drawing, so the tick that finds zero removes the entry without a
                // last draw.
                if (preview.ticksLeft() <= 0) {
                    iterator.remove();
                    continue;
                }
                // From 600 the count is a multiple of 8 at 600, 592, ... 8, giving 75 redraws, one
                // every 0.4 seconds at 20 ticks per second.
                if (preview.ticksLeft() % 8 == 0) {
                    draw(player, preview);
                }
                // The record is immutable, so the decremented copy is written back through the
                // entry; setValue changes no keys and is allowed mid-iteration.
                entry.setValue(preview.withTicksLeft(preview.ticksLeft() - 1));
            }
        });
    }

    public static void showLobby(class_3222 player) {
        WorldSettingsModels.LobbyAreaDef lobby = WorldSettingsConfig.lobbyArea();
        // 20 * 30 is 600 ticks, the 30 seconds the command replies announce; the values are
        // copied, so later lobby edits do not change a running preview.
        PREVIEWS.put(player.method_5667(), new PreviewData(
            "lobby",
            lobby.world(),
            lobby.x(),
            lobby.z(),
            lobby.radius(),
            lobby.minY(),
            lobby.maxY(),
            20 * 30
        ));
    }

    public static void showSpawn(class_3222 player) {
        WorldSettingsModels.TeleportPointDef spawn = WorldSettingsConfig.spawn();
        // Spawn is a point, so the preview builds a cylinder around it: for y 64 and radius 2 it
        // becomes a radius-4 ring from y 60 to 68.
        PREVIEWS.put(player.method_5667(), new PreviewData(
            "spawn",
            spawn.world(),
            spawn.x(),
            spawn.z(),
            Math.max(4.0, spawn.radius()),
            spawn.y() - 4.0,
            spawn.y() + 4.0,
            20 * 30
        ));
    }

    /**
     * Returns false before storing anything when the id is unknown, so a preview already running
     * is kept.
     */
    public static boolean showSafeZone(class_3222 player, String id) {
        WorldSettingsModels.SafeZoneDef zone = WorldSettingsEditService.findSafeZone(id);
        if (zone == null) {
            return false;
        }
        PREVIEWS.put(player.method_5667(), new PreviewData(
            zone.id(),
            zone.world(),
            zone.x(),
            zone.z(),
            zone.radius(),
            zone.minY(),
            zone.maxY(),
            20 * 30
        ));
        return true;
    }

    public static void hide(class_3222 player) {
        if (player == null) {
            return;
        }
        PREVIEWS.remove(player.method_5667());
    }

    /**
     * Returns without drawing when the server or world is missing or the player is in another
     * world; the countdown keeps running meanwhile.
     */
    private static void draw(class_3222 player, PreviewData preview) {
        MinecraftServer server = player.method_5682();
        if (server == null) {
            return;
        }
        // The resolver takes a zone definition, so the preview fields are packed into one; only
        // the world string decides which world comes back.
        class_3218 world = WorldLocationResolver.resolveWorld(
            server,
            new WorldSettingsModels.SafeZoneDef(
                preview.id(),
                preview.world(),
                preview.x(),
                preview.z(),
                preview.radius(),
                preview.minY(),
                preview.maxY()
            )
        );
        if (world == null) {
            return;
        }
        if (player.method_51469() != world) {
            return;
        }
        drawCylinderWall(player, world, preview.x(), preview.z(), preview.radius(), preview.minY(), preview.maxY());
        drawVerticalPillars(player, world, preview.x(), preview.z(), preview.radius(), preview.minY(), preview.maxY());
        drawCenterBeam(player, world, preview.x(), preview.z(), preview.minY(), preview.maxY());
    }

    /**
     * Rings are stacked from minY upward, and the rims are drawn apart because the stepped loop
     * lands on maxY only when the height is a multiple of the step.
     */
    private static void drawCylinderWall(
        class_3222 player,
        class_3218 world,
        double centerX,
        double centerZ,
        double radius,
        double minY,
        double maxY
    ) {
        // Height only picks the step; when maxY is below minY the loop draws nothing and only the
        // two rims appear.
        double height = Math.max(1.0, maxY - minY);
        // A 100-block band gets rings every 8 blocks, 13 rings from minY to minY+96; an 80-block
        // band gets every 4, 21 rings.
        double stepY = height > 80.0 ? 8.0 : 4.0;
        for (double y = minY; y <= maxY; y += stepY) {
            drawCircle(player, world, centerX, centerZ, radius, y, true);
        }
        // Bottom and top rims use the rim particle instead of the wall particle.
        drawCircle(player, world, centerX, centerZ, radius, minY, false);
        drawCircle(player, world, centerX, centerZ, radius, maxY, false);
    }

    private static void drawCircle(
        class_3222 player,
        class_3218 world,
        double centerX,
        double centerZ,
        double radius,
        double y,
        boolean wallLayer
    ) {
        // Points track circumference within 72..220: radius 10 gives 40, raised to 72; radius 30
        // gives 120; radius 100 gives 400, cut to 220.
        int points = Math.max(72, (int) Math.min(220, radius * 4.0));
        for (int i = 0; i < points; i++) {
            double angle = (Math.PI * 2.0 * i) / points;
            double x = centerX + Math.cos(angle) * radius;
            double z = centerZ + Math.sin(angle) * radius;
            world.method_14166(
                player,
                wallLayer ? class_2398.field_29644 : class_2398.field_11207,
                true,
                x,
                y,
                z,
                wallLayer ? 1 : 2,
                0.0,
                0.0,
                0.0,
                0.0
            );
        }
    }

    private static void drawVerticalPillars(
        class_3222 player,
        class_3218 world,
        double centerX,
        double centerZ,
        double radius,
        double minY,
        double maxY
    ) {
        // 24 columns put one every 15 degrees around the circle, each with a particle every 2
        // blocks from minY to maxY.
        int pillars = 24;
        for (int i = 0; i < pillars; i++) {
            double angle = (Math.PI * 2.0 * i) / pillars;
            double x = centerX + Math.cos(angle) * radius;
            double z = centerZ + Math.sin(angle) * radius;
            for (double y = minY; y <= maxY; y += 2.0) {
                world.method_14166(player, class_2398.field_22246, true, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
            }
        }
    }

    private static void drawCenterBeam(
        class_3222 player,
        class_3218 world,
        double centerX,
        double centerZ,
        double minY,
        double maxY
    ) {
        // Two particles per step with a 0.05 spread, one step every 1.5 blocks along the center
        // axis.
        for (double y = minY; y <= maxY; y += 1.5) {
            world.method_14166(player, class_2398.field_11207, true, centerX, y, centerZ, 2, 0.05, 0.05, 0.05, 0.0);
        }
    }

    private record PreviewData(
        String id,
        String world,
        double x,
        double z,
        double radius,
        double minY,
        double maxY,
        int ticksLeft
    ) {
        /**
         * Used only by the tick listener to store the next countdown value.
         */
        PreviewData withTicksLeft(int value) {
            return new PreviewData(id, world, x, z, radius, minY, maxY, value);
        }
    }
}
