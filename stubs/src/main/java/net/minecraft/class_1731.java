/* Stand-in for Minecraft (not the real game): inventory/CraftingResultInventory. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** inventory/CraftingResultInventory: the one output slot of a crafting grid, with the recipe that filled it */
public class class_1731 implements class_1263 {
    private class_1799 stack = class_1799.field_8037;
    private class_8786<?> lastRecipe;

    /** setLastRecipe */ public void standinSetLastRecipe(class_8786<?> recipe) { lastRecipe = recipe; }
    /** getLastRecipe */ public class_8786<?> standinLastRecipe() { return lastRecipe; }
    /** markDirty (class_1263) */ @Override public void method_5431() { }
    /** removeStack (class_1263): the output is always taken whole */ @Override public class_1799 method_5434(int p0, int p1) { return method_5441(p0); }
    /** getStack (class_1263) */ @Override public class_1799 method_5438(int p0) { return p0 == 0 ? stack : class_1799.field_8037; }
    /** size (class_1263) */ @Override public int method_5439() { return 1; }
    /** removeStack (class_1263) */ @Override public class_1799 method_5441(int p0) {
        if (p0 != 0) return class_1799.field_8037;
        class_1799 taken = stack;
        stack = class_1799.field_8037;
        return taken;
    }
    /** isEmpty (class_1263) */ @Override public boolean method_5442() { return stack.method_7960(); }
    /** canPlayerUse (class_1263) */ @Override public boolean method_5443(class_1657 p0) { return true; }
    /** setStack (class_1263) */ @Override public void method_5447(int p0, class_1799 p1) { if (p0 == 0) stack = p1; }
    /** clear (class_3829) */ @Override public void method_5448() { stack = class_1799.field_8037; }
}
