/* Stand-in for Minecraft (not the real game): network/packet/Packet. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/packet/Packet: plain data handed to its listener */
public interface class_2596<T> {
    /** apply: hands the packet to the listener's handler for it */ void standinApply(T listener);
}
