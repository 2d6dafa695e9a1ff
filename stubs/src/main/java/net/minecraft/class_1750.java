/* Stand-in for Minecraft (not the real game): item/ItemPlacementContext. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/ItemPlacementContext */
public class class_1750 extends class_1838 {
}
