/* Stand-in for Minecraft (not the real game): network/codec/PacketDecoder. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/codec/PacketDecoder */
public interface class_9141<I, T> {
    T decode(I buf);
}
