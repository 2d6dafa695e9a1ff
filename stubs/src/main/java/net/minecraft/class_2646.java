/* Stand-in for Minecraft (not the real game): block/entity/TrappedChestBlockEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/entity/TrappedChestBlockEntity */
public class class_2646 extends class_2595 {
}
