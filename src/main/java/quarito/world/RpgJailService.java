/*
 * Teleports a player to the configured jail point and tests whether they are within its radius.
 * Both methods read WorldSettingsConfig.jail() on every call and do nothing, or return false, when
 * the jail world resolves to null.
 */
package quarito.world;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class RpgJailService {

    private RpgJailService() {
    }

    public static void teleportToJail(class_3218 fallbackWorld, class_3222 player) {
        if (player == null) {
            return;
        }

        WorldSettingsModels.TeleportPointDef jail = WorldSettingsConfig.jail();

        MinecraftServer server = player.method_5682();
        // fallbackWorld is used only when method_5682 gives null; otherwise the configured world
        // is resolved and fallbackWorld is ignored.
        class_3218 world = server == null ? fallbackWorld : WorldLocationResolver.resolveWorld(server, jail);
        if (world == null) {
            return;
        }

        player.method_14251(world, jail.x(), jail.y(), jail.z(), jail.yaw(), jail.pitch());
    }

    public static boolean isInsideJail(class_3222 player) {
        if (player == null) {
            return false;
        }

        WorldSettingsModels.TeleportPointDef jail = WorldSettingsConfig.jail();
        class_3218 world = WorldLocationResolver.resolveWorld(player.method_5682(), jail);
        if (world == null) {
            return false;
        }

        if (player.method_51469() != world) {
            return false;
        }

        double dx = player.method_23317() - jail.x();
        double dy = player.method_23318() - jail.y();
        double dz = player.method_23321() - jail.z();

        // Distance is measured in 3D from the exact position, and the radius is raised to at least
        // 1.0, so a configured 0 still admits players within one block.
        double distanceSquared = (dx * dx) + (dy * dy) + (dz * dz);
        double radius = Math.max(1.0, jail.radius());

        return distanceSquared <= (radius * radius);
    }
}
