/* Stand-in for Minecraft (not the real game): util/math/ChunkPos. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/ChunkPos */
public class class_1923 {
    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }
    public class_1923(class_2338 pos) { this(pos.method_10263() >> 4, pos.method_10260() >> 4); }
    /** z */ public final int field_9180;
    /** x */ public final int field_9181;
    /** toLong */ public static long method_8331(int p0, int p1) { return (long) p0 & 0xFFFFFFFFL | ((long) p1 & 0xFFFFFFFFL) << 32; }
    /** toLong */ public long method_8324() { return method_8331(field_9181, field_9180); }
    @Override public boolean equals(Object o) { return o instanceof class_1923 c && c.field_9181 == field_9181 && c.field_9180 == field_9180; }
    /**
     * Hash values differ from Minecraft's ChunkPos, which mixes both coordinates differently;
     * equal positions still hash equal.
     */
    @Override public int hashCode() { return 31 * field_9181 + field_9180; }
    @Override public String toString() { return "[" + field_9181 + ", " + field_9180 + "]"; }
}
