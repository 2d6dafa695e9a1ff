/* Stand-in for Minecraft (not the real game): recipe/RecipeSerializer. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** recipe/RecipeSerializer: makes a recipe from its data file (data/<ns>/recipe/<path>.json, "type" naming the serializer) */
public interface class_1865<T extends class_1860<?>> {
    /** The recipe of a data file's JSON. */
    T standinRead(com.google.gson.JsonObject json);
}
