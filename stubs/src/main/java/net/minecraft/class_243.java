/* Stand-in for Minecraft (not the real game): util/math/Vec3d. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/Vec3d */
public class class_243 implements class_2374 {
    public class_243(double x, double y, double z) { throw new UnsupportedOperationException("stand-in"); }
    /** z */ public double field_1350;
    /** y */ public double field_1351;
    /** x */ public double field_1352;
    /** add */ public class_243 method_1019(class_243 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** subtract */ public class_243 method_1020(class_243 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** multiply */ public class_243 method_1021(double p0) { throw new UnsupportedOperationException("stand-in"); }
    /** distanceTo */ public double method_1022(class_243 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** normalize */ public class_243 method_1029() { throw new UnsupportedOperationException("stand-in"); }
    /** add */ public class_243 method_1031(double p0, double p1, double p2) { throw new UnsupportedOperationException("stand-in"); }
    /** ofCenter */ public static class_243 method_24953(class_2382 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getY (class_2374) */ @Override public double method_10214() { throw new UnsupportedOperationException("stand-in"); }
    /** getZ (class_2374) */ @Override public double method_10215() { throw new UnsupportedOperationException("stand-in"); }
    /** getX (class_2374) */ @Override public double method_10216() { throw new UnsupportedOperationException("stand-in"); }
}
