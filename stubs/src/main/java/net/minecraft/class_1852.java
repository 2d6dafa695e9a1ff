/* Stand-in for Minecraft (not the real game): recipe/SpecialCraftingRecipe. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** recipe/SpecialCraftingRecipe: a crafting recipe decided in code (no fixed result) */
public abstract class class_1852 implements class_3955 {
    private final class_7710 category;

    public class_1852(class_7710 category) { this.category = category; }

    /** getResult (class_1860): none fixed */ @Override public class_1799 method_8110(class_7225.class_7874 p0) { return class_1799.field_8037; }
    /** fits (class_1860) */ @Override public boolean method_8113(int p0, int p1) { return true; }
    /** matches (class_1860) */ @Override public abstract boolean method_8115(class_9695 input, class_1937 world);
    /** craft (class_1860) */ @Override public abstract class_1799 method_8116(class_9695 input, class_7225.class_7874 lookup);
    /** getSerializer (class_1860) */ @Override public abstract class_1865<?> method_8119();
    /** getCategory */ @Override public class_7710 method_45441() { return category; }
    /** isIgnoredInRecipeBook */ @Override public boolean method_8118() { return true; }
}
