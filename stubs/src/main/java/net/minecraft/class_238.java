/* Stand-in for Minecraft (not the real game): util/math/Box. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/Box */
public class class_238 {
    /** minX */ public final double field_1323;
    /** minY */ public final double field_1322;
    /** minZ */ public final double field_1321;
    /** maxX */ public final double field_1320;
    /** maxY */ public final double field_1325;
    /** maxZ */ public final double field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_1323 = Math.min(x1, x2);
        field_1322 = Math.min(y1, y2);
        field_1321 = Math.min(z1, z2);
        field_1320 = Math.max(x1, x2);
        field_1325 = Math.max(y1, y2);
        field_1324 = Math.max(z1, z2);
    }
    public class_238(class_2338 pos) { this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1); }
    /** contains (min inclusive, max exclusive) */ public boolean method_1008(double p0, double p1, double p2) {
        return p0 >= field_1323 && p0 < field_1320 && p1 >= field_1322 && p1 < field_1325 && p2 >= field_1321 && p2 < field_1324;
    }
    /** contains */ public boolean standinContains(class_243 pos) { return method_1008(pos.field_1352, pos.field_1351, pos.field_1350); }
    /** expand */ public class_238 method_1014(double p0) {
        return new class_238(field_1323 - p0, field_1322 - p0, field_1321 - p0, field_1320 + p0, field_1325 + p0, field_1324 + p0);
    }
    /** intersects */ public boolean standinIntersects(class_238 o) {
        return field_1323 < o.field_1320 && field_1320 > o.field_1323 && field_1322 < o.field_1325 && field_1325 > o.field_1322
                && field_1321 < o.field_1324 && field_1324 > o.field_1321;
    }
    /** offset */ public class_238 standinOffset(double dx, double dy, double dz) {
        return new class_238(field_1323 + dx, field_1322 + dy, field_1321 + dz, field_1320 + dx, field_1325 + dy, field_1324 + dz);
    }
    /** getCenter */ public class_243 standinCenter() {
        return new class_243((field_1323 + field_1320) / 2, (field_1322 + field_1325) / 2, (field_1321 + field_1324) / 2);
    }
    /**
     * Compares bounds with ==, so 0.0 and -0.0 count as equal and NaN bounds never do, unlike the
     * game's Box, which compares each bound with Double.compare.
     */
    @Override public boolean equals(Object o) {
        return o instanceof class_238 b && b.field_1323 == field_1323 && b.field_1322 == field_1322 && b.field_1321 == field_1321
                && b.field_1320 == field_1320 && b.field_1325 == field_1325 && b.field_1324 == field_1324;
    }
    @Override public int hashCode() { return java.util.Objects.hash(field_1323, field_1322, field_1321, field_1320, field_1325, field_1324); }
    @Override public String toString() {
        return "AABB[" + field_1323 + ", " + field_1322 + ", " + field_1321 + "] -> [" + field_1320 + ", " + field_1325 + ", " + field_1324 + "]";
    }
}
