/* Stand-in for Minecraft (not the real game): recipe/input/RecipeInput. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** recipe/input/RecipeInput */
public interface class_9695 {
    /** getSize */ int method_59983();
    /** getStackInSlot */ class_1799 method_59984(int p0);
}
