/* Stand-in for Minecraft (not the real game): recipe/CraftingRecipe. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** recipe/CraftingRecipe */
public interface class_3955 extends class_1860<class_9694> {
    /** getCategory */ default class_7710 method_45441() { return class_7710.MISC; }
}
