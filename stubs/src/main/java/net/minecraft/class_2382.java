/* Stand-in for Minecraft (not the real game): util/math/Vec3i. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/Vec3i */
public class class_2382 implements Comparable<class_2382> {
    private int x;
    private int y;
    private int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getZ */ public int method_10260() { return z; }
    /** getX */ public int method_10263() { return x; }
    /** getY */ public int method_10264() { return y; }
    /** setX/setY/setZ, for the mutable block position */ protected void standinSet(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    /** getSquaredDistance */ public double standinDistanceSq(class_2382 o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }
    /** getManhattanDistance */ public int standinManhattan(class_2382 o) {
        return Math.abs(x - o.x) + Math.abs(y - o.y) + Math.abs(z - o.z);
    }

    @Override public int compareTo(class_2382 o) {
        if (y != o.y) return Integer.compare(y, o.y);
        if (z != o.z) return Integer.compare(z, o.z);
        return Integer.compare(x, o.x);
    }
    @Override public boolean equals(Object o) {
        return o instanceof class_2382 v && v.x == x && v.y == y && v.z == z;
    }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    /**
     * Prints [x, y, z], unlike the game's Vec3i, which prints its class name with x=, y=, z=
     * fields.
     */
    @Override public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
