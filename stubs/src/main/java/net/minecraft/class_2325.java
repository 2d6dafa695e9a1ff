/* Stand-in for Minecraft (not the real game): block/DropperBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/DropperBlock */
public class class_2325 extends class_2315 {
}
