/* Stand-in for Minecraft (not the real game): entity/projectile/ProjectileUtil. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/ProjectileUtil */
public class class_1675 {
    /**
     * raycast: the entity (among those in the box the predicate accepts, within maxDistance squared)
     * whose bounding box the segment min -> max meets first; null if none.
     */
    public static class_3966 method_18075(class_1297 entity, class_243 min, class_243 max, class_238 box, java.util.function.Predicate<class_1297> predicate, double maxDistance) {
        class_1297 best = null;
        double bestDistance = maxDistance;
        for (class_1297 other : entity.method_37908().method_8333(entity, box, predicate)) {
            double half = other.method_17681() / 2.0 + 0.3;
            double t = segmentHitsBox(min, max,
                    other.method_23317() - half, other.method_23318() - 0.3, other.method_23321() - half,
                    other.method_23317() + half, other.method_23318() + other.method_17682() + 0.3, other.method_23321() + half);
            if (t < 0.0) {
                continue;
            }
            double dx = (max.field_1352 - min.field_1352) * t;
            double dy = (max.field_1351 - min.field_1351) * t;
            double dz = (max.field_1350 - min.field_1350) * t;
            double d = dx * dx + dy * dy + dz * dz;
            if (d <= bestDistance) {
                bestDistance = d;
                best = other;
            }
        }
        return best == null ? null : new class_3966(best);
    }

    /** Where along the segment (0..1) it enters the box, 0 if it starts inside, -1 if it misses. */
    private static double segmentHitsBox(class_243 a, class_243 b, double x1, double y1, double z1, double x2, double y2, double z2) {
        double[] start = {a.field_1352, a.field_1351, a.field_1350};
        double[] delta = {b.field_1352 - a.field_1352, b.field_1351 - a.field_1351, b.field_1350 - a.field_1350};
        double[] lo = {x1, y1, z1};
        double[] hi = {x2, y2, z2};
        double enter = 0.0;
        double exit = 1.0;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(delta[i]) < 1.0E-9) {
                if (start[i] < lo[i] || start[i] > hi[i]) {
                    return -1.0;
                }
                continue;
            }
            double t1 = (lo[i] - start[i]) / delta[i];
            double t2 = (hi[i] - start[i]) / delta[i];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
            if (enter > exit) {
                return -1.0;
            }
        }
        return enter;
    }
}
