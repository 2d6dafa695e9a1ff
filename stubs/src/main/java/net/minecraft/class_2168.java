/* Stand-in for Minecraft (not the real game): server/command/ServerCommandSource. Written from the mod's callers. */
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;

/**
 * server/command/ServerCommandSource: who runs a command, where, and with what permission level. Feedback
 * prints "[feedback] text", errors "[error] text".
 */
public class class_2168 implements class_2172 {
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_243 position;
    private final class_1297 entity;
    private final int level;
    private final String name;

    public class_2168(MinecraftServer server, class_3218 world, class_243 position, class_1297 entity, int level, String name) {
        this.server = server;
        this.world = world;
        this.position = position;
        this.entity = entity;
        this.level = level;
        this.name = name;
    }

    /** The source of a player: at the player, in its world, with its op level. */
    public static class_2168 standinOf(class_3222 player) {
        MinecraftServer server = player.field_13995 != null ? player.field_13995 : player.method_5682();
        return new class_2168(server, (class_3218) player.method_37908(), player.method_19538(), player,
            server.standinPermissionLevel(player.method_7334()), player.method_7334().getName());
    }

    /** getPlayer: the player running it, or null */
    public class_3222 method_44023() { return entity instanceof class_3222 player ? player : null; }

    /** withLevel */ public class_2168 method_9206(int level) { return new class_2168(server, world, position, entity, level, name); }

    /** getPlayerOrThrow: the player running it; an error for another source */
    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) {
            return player;
        }
        throw new CommandSyntaxException("A player is required to run this command here", null);
    }

    /** withPosition */ public class_2168 method_9208(class_243 position) { return new class_2168(server, world, position, entity, level, name); }

    /** getServer */ public net.minecraft.server.MinecraftServer method_9211() { return server; }

    /** sendError: prints "[error] text" */
    public void method_9213(class_2561 message) {
        standin.host.Out.println("[error] " + message.getString());
    }

    /** getPosition */ public class_243 method_9222() { return position; }

    /** getWorld */ public class_3218 method_9225() { return world; }

    /** sendFeedback: prints "[feedback] text" */
    public void method_9226(java.util.function.Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        standin.host.Out.println("[feedback] " + feedbackSupplier.get().getString());
    }

    /** withWorld */ public class_2168 method_9227(class_3218 world) { return new class_2168(server, world, position, entity, level, name); }

    /** getEntity */ public class_1297 method_9228() { return entity; }

    /** hasPermissionLevel */ @Override public boolean method_9259(int level) { return this.level >= level; }

    public String standinName() { return name; }

    public int standinLevel() { return level; }
}
