/* Stand-in for Minecraft (not the real game): recipe/book/CraftingRecipeCategory. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** recipe/book/CraftingRecipeCategory */
public enum class_7710 {
    ;
}
