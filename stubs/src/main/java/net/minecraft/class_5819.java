/* Stand-in for Minecraft (not the real game): util/math/random/Random. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/random/Random */
public interface class_5819 {
    /** create */ public static class_5819 method_43047() { throw new UnsupportedOperationException("stand-in"); }
    /** nextInt */ int method_43048(int p0);
    /** create */ public static class_5819 method_43049(long p0) { throw new UnsupportedOperationException("stand-in"); }
    /** nextLong */ long method_43055();
    /** nextFloat */ float method_43057();
    /** nextDouble */ double method_43058();
}
