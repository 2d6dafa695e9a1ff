/* Stand-in for Minecraft (not the real game): command/CommandRegistryAccess. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** command/CommandRegistryAccess */
public interface class_7157 extends class_7225.class_7874 {
}
