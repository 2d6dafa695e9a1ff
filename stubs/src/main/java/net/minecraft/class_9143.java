/* Stand-in for Minecraft (not the real game): network/codec/ValueFirstEncoder. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/codec/ValueFirstEncoder */
public interface class_9143<O, T> {
    void encode(T value, O buf);
}
