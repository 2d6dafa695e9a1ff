/* Stand-in for Minecraft (not the real game): inventory/RecipeInputInventory. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** inventory/RecipeInputInventory: a width x height crafting grid */
public interface class_8566 extends class_1263 {
    /** getWidth */ int method_17398();
    /** getHeight */ int method_17397();
    /** getHeldStacks: row by row */ java.util.List<class_1799> method_54454();
    /** createRecipeInput: the grid's contents for matching recipes (StandinRecipes.findMatch) */ default class_9694 method_59961() {
        return class_9694.method_59986(method_17398(), method_17397(), method_54454());
    }
}
