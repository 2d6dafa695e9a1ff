/* Stand-in for Minecraft (not the real game): recipe/Recipe. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** recipe/Recipe */
public interface class_1860<T extends class_9695> {
    /** getResult */ class_1799 method_8110(class_7225.class_7874 p0);
    /** fits */ boolean method_8113(int p0, int p1);
    /** matches */ boolean method_8115(class_9695 input, class_1937 world);
    /** craft */ class_1799 method_8116(class_9695 input, class_7225.class_7874 lookup);
    /** getSerializer */ class_1865<?> method_8119();
    /** getRemainder: what stays in each input slot after crafting (nothing, here) */
    default class_2371<class_1799> method_8111(class_9695 input) { return class_2371.method_10213(input.method_59983(), class_1799.field_8037); }
    /** isIgnoredInRecipeBook */ default boolean method_8118() { return false; }
}
