/* Stand-in for Minecraft (not the real game): state/property/BooleanProperty. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** state/property/BooleanProperty */
public class class_2746 extends class_2769<Boolean> {
}
