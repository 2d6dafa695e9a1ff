/* Stand-in for Minecraft (not the real game): util/math/MathHelper. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/MathHelper */
public class class_3532 {
    /** clamp */ public static int method_15340(int p0, int p1, int p2) { return Math.min(Math.max(p0, p1), p2); }
    /** clamp */ public static double method_15350(double p0, double p1, double p2) { return p0 < p1 ? p1 : Math.min(p0, p2); }
    /** clamp */ public static float method_15363(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    /** floor */ public static int method_15357(double value) { return (int) Math.floor(value); }
}
