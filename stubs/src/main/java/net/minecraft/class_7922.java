/* Stand-in for Minecraft (not the real game): registry/DefaultedRegistry. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/DefaultedRegistry */
public interface class_7922<T> extends class_2378<T> {
}
