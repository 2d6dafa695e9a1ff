/* Stand-in for Minecraft (not the real game): recipe/input/CraftingRecipeInput. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** recipe/input/CraftingRecipeInput */
public class class_9694 implements class_9695 {
    /** getSize (class_9695) */ @Override public int method_59983() { throw new UnsupportedOperationException("stand-in"); }
    /** getStackInSlot (class_9695) */ @Override public class_1799 method_59984(int p0) { throw new UnsupportedOperationException("stand-in"); }
}
