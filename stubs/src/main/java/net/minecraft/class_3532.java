/* Stand-in for Minecraft (not the real game): util/math/MathHelper. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/MathHelper */
public class class_3532 {
    /** clamp */ public static int method_15340(int p0, int p1, int p2) { throw new UnsupportedOperationException("stand-in"); }
    /** clamp */ public static double method_15350(double p0, double p1, double p2) { throw new UnsupportedOperationException("stand-in"); }
}
