/* Stand-in for Minecraft (not the real game): network/packet/Packet. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/packet/Packet */
public interface class_2596<T> {
}
