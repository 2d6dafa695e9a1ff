/* Stand-in for Minecraft (not the real game): client/session/Session. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/session/Session */
public class class_320 {
}
