/* Stand-in for Minecraft (not the real game): recipe/RecipeSerializer. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** recipe/RecipeSerializer */
public interface class_1865<T extends class_1860<?>> {
}
