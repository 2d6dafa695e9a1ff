/* Stand-in for Minecraft (not the real game): inventory/RecipeInputInventory. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** inventory/RecipeInputInventory: a width x height crafting grid (StandinCraftingInventory is one) */
public interface class_8566 extends class_1263 {
    /** getWidth */ int standinWidth();
    /** getHeight */ int standinHeight();
    /** getHeldStacks */ java.util.List<class_1799> standinHeldStacks();
    /** createRecipeInput: the grid's contents for matching recipes */ default class_9694 standinCreateRecipeInput() {
        return class_9694.method_59986(standinWidth(), standinHeight(), standinHeldStacks());
    }
}
