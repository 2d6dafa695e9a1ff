/* Stand-in for Minecraft (not the real game): block/entity/BarrelBlockEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/entity/BarrelBlockEntity */
public class class_3719 extends class_2621 {
}
