/* Stand-in for Minecraft (not the real game): block/DispenserBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/DispenserBlock */
public class class_2315 extends class_2248 {
}
