/* Stand-in for Minecraft (not the real game): util/math/ChunkPos. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/ChunkPos */
public class class_1923 {
    public class_1923(int x, int z) { throw new UnsupportedOperationException("stand-in"); }
    public class_1923(class_2338 pos) { this(pos.method_10263() >> 4, pos.method_10260() >> 4); }
    /** z */ public int field_9180;
    /** x */ public int field_9181;
    /** toLong */ public static long method_8331(int p0, int p1) { throw new UnsupportedOperationException("stand-in"); }
}
