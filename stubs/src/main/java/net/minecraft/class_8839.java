/* Stand-in for Minecraft (not the real game): command/PermissionLevelSource. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** command/PermissionLevelSource */
public interface class_8839 {
    /** hasPermissionLevel */ boolean method_9259(int p0);
}
