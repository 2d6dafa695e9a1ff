/* Stand-in for Minecraft (not the real game): util/math/Box. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/Box */
public class class_238 {
    /** contains */ public boolean method_1008(double p0, double p1, double p2) { throw new UnsupportedOperationException("stand-in"); }
    /** expand */ public class_238 method_1014(double p0) { throw new UnsupportedOperationException("stand-in"); }
}
