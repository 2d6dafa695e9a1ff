/* Stand-in for Minecraft (not the real game): block/entity/TrialSpawnerBlockEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/entity/TrialSpawnerBlockEntity */
public class class_8961 extends class_2586 {
}
