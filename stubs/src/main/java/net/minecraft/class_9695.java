/* Stand-in for Minecraft (not the real game): recipe/input/RecipeInput. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** recipe/input/RecipeInput */
public interface class_9695 {
    /** getSize */ int method_59983();
    /** getStackInSlot */ class_1799 method_59984(int p0);
    /** isEmpty */ default boolean method_59987() {
        for (int i = 0; i < method_59983(); i++) if (!method_59984(i).method_7960()) return false;
        return true;
    }
}
