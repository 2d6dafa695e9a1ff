/* Stand-in for Minecraft (not the real game): util/math/Box. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/Box */
public class class_238 {
    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) { throw new UnsupportedOperationException("stand-in"); }
    public class_238(class_2338 pos) { this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1); }
    /** contains */ public boolean method_1008(double p0, double p1, double p2) { throw new UnsupportedOperationException("stand-in"); }
    /** expand */ public class_238 method_1014(double p0) { throw new UnsupportedOperationException("stand-in"); }
}
