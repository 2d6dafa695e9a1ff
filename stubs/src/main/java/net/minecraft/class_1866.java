/* Stand-in for Minecraft (not the real game): recipe/SpecialRecipeSerializer. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** recipe/SpecialRecipeSerializer */
public class class_1866<T extends class_3955> implements class_1865<T> {
    public class_1866(java.util.function.Function<class_7710, T> factory) { throw new UnsupportedOperationException("stand-in"); }
}
