/* Stand-in for Minecraft (not the real game): text/TextContent. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** text/TextContent */
public interface class_7417 {
}
