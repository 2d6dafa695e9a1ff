/* Stand-in for Minecraft (not the real game): block/entity/ChestBlockEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/entity/ChestBlockEntity */
public class class_2595 extends class_2621 {
}
