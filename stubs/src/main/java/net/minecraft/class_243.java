/* Stand-in for Minecraft (not the real game): util/math/Vec3d. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/Vec3d */
public class class_243 implements class_2374 {
    /** ZERO */ public static final class_243 field_1353 = new class_243(0, 0, 0);

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }
    /** z */ public final double field_1350;
    /** y */ public final double field_1351;
    /** x */ public final double field_1352;
    /** add */ public class_243 method_1019(class_243 p0) { return method_1031(p0.field_1352, p0.field_1351, p0.field_1350); }
    /** subtract */ public class_243 method_1020(class_243 p0) { return method_1031(-p0.field_1352, -p0.field_1351, -p0.field_1350); }
    /** multiply */ public class_243 method_1021(double p0) { return new class_243(field_1352 * p0, field_1351 * p0, field_1350 * p0); }
    /** distanceTo */ public double method_1022(class_243 p0) { return Math.sqrt(method_1025(p0)); }
    /** squaredDistanceTo */ public double method_1025(class_243 p0) {
        double dx = p0.field_1352 - field_1352, dy = p0.field_1351 - field_1351, dz = p0.field_1350 - field_1350;
        return dx * dx + dy * dy + dz * dz;
    }
    /** length */ public double method_1033() { return Math.sqrt(field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350); }
    /** normalize */ public class_243 method_1029() {
        double len = method_1033();
        return len < 1.0E-4 ? field_1353 : new class_243(field_1352 / len, field_1351 / len, field_1350 / len);
    }
    /** add */ public class_243 method_1031(double p0, double p1, double p2) { return new class_243(field_1352 + p0, field_1351 + p1, field_1350 + p2); }
    /** ofCenter */ public static class_243 method_24953(class_2382 p0) {
        return new class_243(p0.method_10263() + 0.5, p0.method_10264() + 0.5, p0.method_10260() + 0.5);
    }
    /** getY (class_2374) */ @Override public double method_10214() { return field_1351; }
    /** getZ (class_2374) */ @Override public double method_10215() { return field_1350; }
    /** getX (class_2374) */ @Override public double method_10216() { return field_1352; }
    @Override public boolean equals(Object o) {
        return o instanceof class_243 v && Double.compare(v.field_1352, field_1352) == 0 && Double.compare(v.field_1351, field_1351) == 0
                && Double.compare(v.field_1350, field_1350) == 0;
    }
    /**
     * Objects.hash seeds with 1 before mixing x, y and z, so the hash values differ from
     * Minecraft's Vec3d, which starts from x's bit hash; vectors that are equal here still hash
     * alike.
     */
    @Override public int hashCode() { return java.util.Objects.hash(field_1352, field_1351, field_1350); }
    @Override public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
