/* Stand-in for Minecraft (not the real game): entity/data/TrackedData. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/data/TrackedData */
public final class class_2940<T> {
}
