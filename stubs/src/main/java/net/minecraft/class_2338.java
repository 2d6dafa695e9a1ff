/* Stand-in for Minecraft (not the real game): util/math/BlockPos. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/BlockPos */
public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }
    /** toImmutable */ public class_2338 method_10062() { throw new UnsupportedOperationException("stand-in"); }
    /** asLong */ public long method_10063() { throw new UnsupportedOperationException("stand-in"); }
    /** up */ public class_2338 method_10084() { throw new UnsupportedOperationException("stand-in"); }
    /** iterateOutwards */ public static Iterable<class_2338> method_25996(class_2338 center, int rangeX, int rangeY, int rangeZ) { throw new UnsupportedOperationException("stand-in"); }
    /** toCenterPos */ public class_243 method_46558() { throw new UnsupportedOperationException("stand-in"); }
    /** ofFloored */ public static class_2338 method_49637(double p0, double p1, double p2) { throw new UnsupportedOperationException("stand-in"); }
    /** ofFloored */ public static class_2338 method_49638(class_2374 p0) { throw new UnsupportedOperationException("stand-in"); }
    public class_2338 method_10069(int dx, int dy, int dz) { throw new UnsupportedOperationException("stand-in"); }
    public class_2338 method_10074() { throw new UnsupportedOperationException("stand-in"); }
    public class_2338 method_10093(class_2350 direction) { throw new UnsupportedOperationException("stand-in"); }
    /** util/math/BlockPos$Mutable */
    public static class class_2339 extends class_2338 {
        public class_2339() { super(0, 0, 0); }
        public class_2339(int x, int y, int z) { super(x, y, z); }
        /** set */ public class_2338.class_2339 method_10103(int p0, int p1, int p2) { throw new UnsupportedOperationException("stand-in"); }
    }
}
