/* Stand-in for Minecraft (not the real game): inventory/RecipeInputInventory. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** inventory/RecipeInputInventory */
public interface class_8566 extends class_1263 {
}
