/* Stand-in for Minecraft (not the real game): util/math/random/Random. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/random/Random */
public interface class_5819 {
    /** create */ public static class_5819 method_43047() { return new Impl(new java.util.Random().nextLong()); }
    /** nextInt */ int method_43048(int p0);
    /** create */ public static class_5819 method_43049(long p0) { return new Impl(p0); }
    /** nextLong */ long method_43055();
    /** nextFloat */ float method_43057();
    /** nextDouble */ double method_43058();
    /** nextInt */ int method_43054();
    /** nextBoolean */ boolean method_43056();
    /** nextGaussian */ double method_43059();
    /** setSeed */ void method_43052(long seed);
    /** nextBetween (inclusive) */ default int method_39332(int min, int max) { return min + method_43048(max - min + 1); }

    /** A seeded random (java.util.Random underneath). */
    final class Impl implements class_5819 {
        /**
         * java.util.Random underneath lets several threads share one instance without complaint;
         * the game's own seeded random instead throws when it is used from more than one thread at
         * a time.
         */
        private final java.util.Random random;

        Impl(long seed) { random = new java.util.Random(seed); }

        @Override public int method_43048(int bound) {
            if (bound <= 0) throw new IllegalArgumentException("Bound must be positive");
            return random.nextInt(bound);
        }
        @Override public long method_43055() { return random.nextLong(); }
        @Override public float method_43057() { return random.nextFloat(); }
        @Override public double method_43058() { return random.nextDouble(); }
        @Override public int method_43054() { return random.nextInt(); }
        @Override public boolean method_43056() { return random.nextBoolean(); }
        @Override public double method_43059() { return random.nextGaussian(); }
        @Override public void method_43052(long seed) { random.setSeed(seed); }
    }
}
