/* Stand-in for Minecraft (not the real game): recipe/RecipeEntry. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** recipe/RecipeEntry */
public class class_8786<T extends class_1860<?>> {
    public T comp_1933() { throw new UnsupportedOperationException("stand-in"); }
}
