/* Stand-in for Minecraft (not the real game): command/CommandSource. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** command/CommandSource */
public interface class_2172 {
    /** hasPermissionLevel */ boolean method_9259(int p0);
}
