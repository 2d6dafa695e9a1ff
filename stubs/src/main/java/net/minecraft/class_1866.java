/* Stand-in for Minecraft (not the real game): recipe/SpecialRecipeSerializer. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** recipe/SpecialRecipeSerializer: the recipe comes from the factory, given the file's "category" (misc by default) */
public class class_1866<T extends class_3955> implements class_1865<T> {
    private final java.util.function.Function<class_7710, T> factory;

    public class_1866(java.util.function.Function<class_7710, T> factory) { this.factory = factory; }

    @Override public T standinRead(com.google.gson.JsonObject json) {
        String name = json.has("category") ? json.get("category").getAsString() : "misc";
        return factory.apply(class_7710.standinByName(name));
    }
}
