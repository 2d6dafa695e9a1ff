/* Stand-in for Minecraft (not the real game): network/codec/PacketEncoder. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/codec/PacketEncoder */
public interface class_9142<O, T> {
    void encode(O buf, T value);
}
