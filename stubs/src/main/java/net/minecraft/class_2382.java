/* Stand-in for Minecraft (not the real game): util/math/Vec3i. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/Vec3i */
public class class_2382 implements Comparable<class_2382> {
    public class_2382(int x, int y, int z) { throw new UnsupportedOperationException("stand-in"); }
    /** getZ */ public int method_10260() { throw new UnsupportedOperationException("stand-in"); }
    /** getX */ public int method_10263() { throw new UnsupportedOperationException("stand-in"); }
    /** getY */ public int method_10264() { throw new UnsupportedOperationException("stand-in"); }
    @Override public int compareTo(class_2382 o) { throw new UnsupportedOperationException("stand-in"); }
}
