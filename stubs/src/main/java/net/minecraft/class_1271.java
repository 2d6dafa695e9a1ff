/* Stand-in for Minecraft (not the real game): util/TypedActionResult. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/TypedActionResult */
public class class_1271<T> {
    /** success */ public static class_1271 method_22427(Object p0) { throw new UnsupportedOperationException("stand-in"); }
    /** consume */ public static class_1271 method_22428(Object p0) { throw new UnsupportedOperationException("stand-in"); }
    /** pass */ public static class_1271 method_22430(Object p0) { throw new UnsupportedOperationException("stand-in"); }
    /** fail */ public static class_1271 method_22431(Object p0) { throw new UnsupportedOperationException("stand-in"); }
}
