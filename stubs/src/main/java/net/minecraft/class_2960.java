/* Stand-in for Minecraft (not the real game): util/Identifier. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/Identifier */
public final class class_2960 implements Comparable<class_2960> {
    /** tryParse */ public static class_2960 method_12829(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getPath */ public String method_12832() { throw new UnsupportedOperationException("stand-in"); }
    /** getNamespace */ public String method_12836() { throw new UnsupportedOperationException("stand-in"); }
    /** of */ public static class_2960 method_60654(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** of */ public static class_2960 method_60655(String p0, String p1) { throw new UnsupportedOperationException("stand-in"); }
    @Override public int compareTo(class_2960 o) { throw new UnsupportedOperationException("stand-in"); }
}
