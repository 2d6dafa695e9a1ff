/* Stand-in for Minecraft (not the real game): client/util/InputUtil. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/util/InputUtil */
public class class_3675 {
    /** isKeyPressed */ public static boolean method_15987(long p0, int p1) { throw new UnsupportedOperationException("stand-in"); }
    /** client/util/InputUtil$Type */
    public static enum class_307 {
        field_1668;
    }
}
