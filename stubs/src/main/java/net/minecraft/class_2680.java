/* Stand-in for Minecraft (not the real game): block/BlockState. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/BlockState */
public class class_2680 extends class_4970.class_4971 {
}
