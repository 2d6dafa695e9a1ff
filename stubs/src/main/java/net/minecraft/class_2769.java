/* Stand-in for Minecraft (not the real game): state/property/Property. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** state/property/Property */
public abstract class class_2769<T extends Comparable<T>> {
}
