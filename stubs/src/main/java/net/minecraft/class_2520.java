/* Stand-in for Minecraft (not the real game): nbt/NbtElement. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** nbt/NbtElement */
public interface class_2520 {
}
