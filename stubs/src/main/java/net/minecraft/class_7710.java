/* Stand-in for Minecraft (not the real game): recipe/book/CraftingRecipeCategory. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** recipe/book/CraftingRecipeCategory */
public enum class_7710 implements class_3542 {
    BUILDING, REDSTONE, EQUIPMENT, MISC;

    /** asString */ @Override public String method_15434() { return name().toLowerCase(java.util.Locale.ROOT); }
    /** byName (misc when unknown) */ public static class_7710 standinByName(String name) {
        for (class_7710 c : values()) if (c.method_15434().equals(name)) return c;
        return MISC;
    }
}
