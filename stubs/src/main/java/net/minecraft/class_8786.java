/* Stand-in for Minecraft (not the real game): recipe/RecipeEntry. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** recipe/RecipeEntry: a recipe with its id */
public class class_8786<T extends class_1860<?>> {
    private final class_2960 id;
    private final T value;

    public class_8786(class_2960 id, T value) {
        this.id = id;
        this.value = value;
    }

    /** id */ public class_2960 comp_1932() { return id; }
    /** value */ public T comp_1933() { return value; }
    @Override public boolean equals(Object o) { return o instanceof class_8786<?> e && e.id.equals(id); }
    @Override public int hashCode() { return id.hashCode(); }
    @Override public String toString() { return id.toString(); }
}
