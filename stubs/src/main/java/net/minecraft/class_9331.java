/* Stand-in for Minecraft (not the real game): component/ComponentType. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/ComponentType */
public interface class_9331<T> {
}
