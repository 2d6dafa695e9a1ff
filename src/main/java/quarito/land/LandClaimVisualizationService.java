/*
 * Shows one player a claim's outer box as particles along its twelve edges for a limited time.
 * showClaim and showPendingCore turn a claim, or a core position with base extents, into
 * LandClaimBounds and start a session. Each player has at most one session, because a new one
 * replaces the old. The end-of-tick handler set up by register counts sessions down, redraws on
 * every second tick, and drops sessions whose player method_14602 can't find or whose time ran
 * out. register must be called for sessions to redraw or expire.
 */
package quarito.land;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.joml.Vector3f;

public final class LandClaimVisualizationService {
    /**
     * Spacing between points along an edge, in blocks; 0.25 is exact in binary, so each loop lands
     * exactly on its end point.
     */
    private static final double STEP = 0.25;
    /**
     * Example: a session starts at 160 and is drawn at once, then redrawn at 158, 156 and so on
     * down to 2, and is removed at 0, for 80 draws in all.
     */
    private static final int DEFAULT_DURATION_TICKS = 160;
    private static final int DRAW_INTERVAL_TICKS = 2;

    private static final class_2390 PARTICLE = new class_2390(
            new Vector3f(0.0F, 1.0F, 0.0F),
            3.5F
    );

    /**
     * Held only in memory and changed only by startSession and the tick handler.
     */
    private static final List<VisualizationSession> SESSIONS = new ArrayList<>();

    private LandClaimVisualizationService() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            Iterator<VisualizationSession> iterator = SESSIONS.iterator();

            while (iterator.hasNext()) {
                VisualizationSession session = iterator.next();

                class_3222 player = server.method_3760().method_14602(session.playerUuid);

                if (player == null) {
                    iterator.remove();
                    continue;
                }

                // The count drops before the check, so on its 160th tick the session is removed
                // without a final draw.
                session.remainingTicks--;

                if (session.remainingTicks <= 0) {
                    iterator.remove();
                    continue;
                }

                if (session.remainingTicks % DRAW_INTERVAL_TICKS == 0) {
                    // Drawn in the player's current world from method_51469, which need not be the
                    // claim's world.
                    drawBox(player.method_51469(), player, session.bounds);
                }
            }
        });
    }

    public static void showClaim(class_3222 player, LandClaimData claim) {
        if (player == null || claim == null) {
            return;
        }

        LandClaimBounds bounds = LandClaimAreaService.getBounds(claim);
        startSession(player, bounds);
    }

    public static void showPendingCore(class_3222 player, class_2338 corePos) {
        if (player == null || corePos == null) {
            return;
        }

        // Uses only the base extents, the area a level-1 core covers; for example, core x 100 with
        // BASE_WEST 5 and BASE_EAST 5 gives x 95 to 105.
        LandClaimBounds bounds = new LandClaimBounds(
                corePos.method_10263() - LandClaimConfig.BASE_WEST,
                corePos.method_10263() + LandClaimConfig.BASE_EAST,
                corePos.method_10264() - LandClaimConfig.BASE_DOWN,
                corePos.method_10264() + LandClaimConfig.BASE_UP,
                corePos.method_10260() - LandClaimConfig.BASE_NORTH,
                corePos.method_10260() + LandClaimConfig.BASE_SOUTH
        );

        startSession(player, bounds);
    }

    private static void startSession(class_3222 player, LandClaimBounds bounds) {
        // Any existing session for this player is dropped first, so a new request restarts the
        // 160-tick timer.
        SESSIONS.removeIf(session -> session.playerUuid.equals(player.method_5667()));
        SESSIONS.add(new VisualizationSession(player.method_5667(), bounds, DEFAULT_DURATION_TICKS));

        // The first draw happens at once instead of waiting for an even count.
        drawBox(player.method_51469(), player, bounds);
    }

    private static void drawBox(class_3218 world, class_3222 player, LandClaimBounds bounds) {
        // Bounds are inclusive block coordinates; +1 reaches the outer face of the last block
        double minX = bounds.minX;
        double maxX = bounds.maxX + 1.0;

        double minY = bounds.minY;
        double maxY = bounds.maxY + 1.0;

        double minZ = bounds.minZ;
        double maxZ = bounds.maxZ + 1.0;

        // Four edges run along X at each pairing of min/max Y and Z, four along Z and four along
        // Y; corner points are drawn by all three edges that meet there.
        drawLineX(world, player, minX, maxX, minY, minZ);
        drawLineX(world, player, minX, maxX, minY, maxZ);
        drawLineX(world, player, minX, maxX, maxY, minZ);
        drawLineX(world, player, minX, maxX, maxY, maxZ);

        drawLineZ(world, player, minZ, maxZ, minX, minY);
        drawLineZ(world, player, minZ, maxZ, minX, maxY);
        drawLineZ(world, player, minZ, maxZ, maxX, minY);
        drawLineZ(world, player, minZ, maxZ, maxX, maxY);

        drawLineY(world, player, minY, maxY, minX, minZ);
        drawLineY(world, player, minY, maxY, minX, maxZ);
        drawLineY(world, player, minY, maxY, maxX, minZ);
        drawLineY(world, player, minY, maxY, maxX, maxZ);
    }

    private static void drawLineX(class_3218 world, class_3222 player, double fromX, double toX, double y, double z) {
        // Example: fromX 10.0 to toX 13.0 gives 13 points, 10.0 through 13.0 in steps of 0.25,
        // with the end included.
        for (double x = fromX; x <= toX; x += STEP) {
            spawn(world, player, x, y, z);
        }
    }

    private static void drawLineY(class_3218 world, class_3222 player, double fromY, double toY, double x, double z) {
        for (double y = fromY; y <= toY; y += STEP) {
            spawn(world, player, x, y, z);
        }
    }

    private static void drawLineZ(class_3218 world, class_3222 player, double fromZ, double toZ, double x, double y) {
        for (double z = fromZ; z <= toZ; z += STEP) {
            spawn(world, player, x, y, z);
        }
    }

    private static void spawn(class_3218 world, class_3222 player, double x, double y, double z) {
        world.method_14166(
                player,
                PARTICLE,
                true,
                x,
                y,
                z,
                8,
                0.05,
                0.05,
                0.05,
                0.0
        );
    }

    /**
     * Bounds are fixed when the session starts, so a claim changed during display is only redrawn
     * correctly after showClaim is called again.
     */
    private static final class VisualizationSession {
        private final UUID playerUuid;
        private final LandClaimBounds bounds;
        private int remainingTicks;

        private VisualizationSession(UUID playerUuid, LandClaimBounds bounds, int remainingTicks) {
            this.playerUuid = playerUuid;
            this.bounds = bounds;
            this.remainingTicks = remainingTicks;
        }
    }
}
