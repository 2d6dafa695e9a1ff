/* Stand-in for Minecraft (not the real game): state/property/DirectionProperty. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** state/property/DirectionProperty */
public class class_2753 extends class_2769<class_2350> {
}
