/* Stand-in for Minecraft (not the real game): client/world/ClientWorld. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/world/ClientWorld */
public class class_638 extends class_1937 {
}
