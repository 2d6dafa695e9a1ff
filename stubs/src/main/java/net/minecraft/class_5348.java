/* Stand-in for Minecraft (not the real game): text/StringVisitable. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** text/StringVisitable */
public interface class_5348 {
}
