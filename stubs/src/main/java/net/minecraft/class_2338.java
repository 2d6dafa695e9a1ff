/* Stand-in for Minecraft (not the real game): util/math/BlockPos. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/BlockPos */
public class class_2338 extends class_2382 {
    /** ORIGIN */ public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    public class_2338(int x, int y, int z) { super(x, y, z); }
    public class_2338(class_2382 pos) { this(pos.method_10263(), pos.method_10264(), pos.method_10260()); }

    /** toImmutable */ public class_2338 method_10062() { return this; }
    /** asLong */ public long method_10063() { return method_10064(method_10263(), method_10264(), method_10260()); }
    /** asLong */ public static long method_10064(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL;
    }
    /** fromLong */ public static class_2338 method_10092(long packed) {
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }
    /** up */ public class_2338 method_10084() { return method_10069(0, 1, 0); }
    /** iterateOutwards: every position of the box around the center, nearest (Manhattan) first */
    public static Iterable<class_2338> method_25996(class_2338 center, int rangeX, int rangeY, int rangeZ) {
        // Every position of the box is built as its own new position and the whole list is sorted
        // before it is returned, unlike Minecraft, which yields the positions lazily through one
        // reused mutable position.
        java.util.List<class_2338> all = new java.util.ArrayList<>();
        for (int dx = -rangeX; dx <= rangeX; dx++) {
            for (int dy = -rangeY; dy <= rangeY; dy++) {
                for (int dz = -rangeZ; dz <= rangeZ; dz++) {
                    all.add(center.method_10069(dx, dy, dz));
                }
            }
        }
        all.sort(java.util.Comparator.comparingInt(p -> p.standinManhattan(center)));
        return all;
    }
    /** toCenterPos */ public class_243 method_46558() { return class_243.method_24953(this); }
    /** ofFloored */ public static class_2338 method_49637(double p0, double p1, double p2) {
        return new class_2338((int) Math.floor(p0), (int) Math.floor(p1), (int) Math.floor(p2));
    }
    /** ofFloored */ public static class_2338 method_49638(class_2374 p0) { return method_49637(p0.method_10216(), p0.method_10214(), p0.method_10215()); }
    /** add */ public class_2338 method_10069(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? method_10062() : new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }
    /** down */ public class_2338 method_10074() { return method_10069(0, -1, 0); }
    /** offset */ public class_2338 method_10093(class_2350 direction) {
        return method_10069(direction.method_10148(), direction.method_10164(), direction.method_10165());
    }
    /** util/math/BlockPos$Mutable */
    public static class class_2339 extends class_2338 {
        public class_2339() { super(0, 0, 0); }
        public class_2339(int x, int y, int z) { super(x, y, z); }
        /** set */ public class_2338.class_2339 method_10103(int p0, int p1, int p2) {
            standinSet(p0, p1, p2);
            return this;
        }
        /** toImmutable */ @Override public class_2338 method_10062() { return new class_2338(this); }
    }
}
