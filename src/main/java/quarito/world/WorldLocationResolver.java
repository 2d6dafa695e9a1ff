/*
 * Turns the world name kept in a lobby, spawn or safe-zone definition into a loaded server world.
 * The public overloads return null for a null server or definition and otherwise pass the world
 * string to one private lookup. That lookup falls back to the world from server.method_30002 when
 * the string is not a valid identifier or names no loaded world.
 */
package quarito.world;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public final class WorldLocationResolver {
    private WorldLocationResolver() {
    }

    public static class_3218 resolveWorld(MinecraftServer server, WorldSettingsModels.TeleportPointDef location) {
        if (server == null || location == null) {
            return null;
        }
        return resolveWorld(server, location.world());
    }

    public static class_3218 resolveWorld(MinecraftServer server, WorldSettingsModels.LobbyAreaDef location) {
        if (server == null || location == null) {
            return null;
        }
        return resolveWorld(server, location.world());
    }

    public static class_3218 resolveWorld(MinecraftServer server, WorldSettingsModels.SafeZoneDef location) {
        if (server == null || location == null) {
            return null;
        }
        return resolveWorld(server, location.world());
    }

    private static class_3218 resolveWorld(MinecraftServer server, String worldId) {
        if (server == null) {
            return null;
        }
        // A string that does not parse as an identifier comes back as null here and takes the
        // fallback.
        class_2960 id = class_2960.method_12829(worldId);
        if (id == null) {
            return server.method_30002();
        }
        class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, id);
        class_3218 world = server.method_3847(key);
        // So with a non-null server a caller never gets null for a bad or unloaded world name.
        return world != null ? world : server.method_30002();
    }
}
