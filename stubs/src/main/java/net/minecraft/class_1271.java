/* Stand-in for Minecraft (not the real game): util/TypedActionResult. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/TypedActionResult */
public class class_1271<T> {
    /** getResult */ public class_1269 method_5467() { throw new UnsupportedOperationException("stand-in"); }
    /** success */ public static <T> class_1271<T> method_22427(T data) { throw new UnsupportedOperationException("stand-in"); }
    /** consume */ public static <T> class_1271<T> method_22428(T data) { throw new UnsupportedOperationException("stand-in"); }
    /** pass */ public static <T> class_1271<T> method_22430(T data) { throw new UnsupportedOperationException("stand-in"); }
    /** fail */ public static <T> class_1271<T> method_22431(T data) { throw new UnsupportedOperationException("stand-in"); }
}
