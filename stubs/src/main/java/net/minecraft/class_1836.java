/* Stand-in for Minecraft (not the real game): item/tooltip/TooltipType. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/tooltip/TooltipType */
public interface class_1836 {
}
