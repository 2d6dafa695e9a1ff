/* Stand-in for Minecraft (not the real game): block/AbstractBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/AbstractBlock */
public abstract class class_4970 {
    protected class_4970(class_4970.class_2251 settings) { throw new UnsupportedOperationException("stand-in"); }
    /** asItem */ public class_1792 method_8389() { throw new UnsupportedOperationException("stand-in"); }
    /** onEntityCollision */ public void method_9548(class_2680 p0, class_1937 p1, class_2338 p2, class_1297 p3) { throw new UnsupportedOperationException("stand-in"); }
    /** scheduledTick */ public void method_9588(class_2680 p0, class_3218 p1, class_2338 p2, class_5819 p3) { throw new UnsupportedOperationException("stand-in"); }
    /** block/AbstractBlock$Settings */
    public static class class_2251 {
        /** mapColor */ public class_4970.class_2251 method_31710(class_3620 p0) { throw new UnsupportedOperationException("stand-in"); }
        /** pistonBehavior */ public class_4970.class_2251 method_50012(class_3619 p0) { throw new UnsupportedOperationException("stand-in"); }
        /** strength */ public class_4970.class_2251 method_9629(float p0, float p1) { throw new UnsupportedOperationException("stand-in"); }
        /** create */ public static class_4970.class_2251 method_9637() { throw new UnsupportedOperationException("stand-in"); }
    }
    /** block/AbstractBlock$AbstractBlockState */
    public static abstract class class_4971 extends class_2688<class_2248, class_2680> {
        /** getBlock */ public class_2248 method_26204() { throw new UnsupportedOperationException("stand-in"); }
        /** isSolidBlock */ public boolean method_26212(class_1922 p0, class_2338 p1) { throw new UnsupportedOperationException("stand-in"); }
        /** getHardness */ public float method_26214(class_1922 p0, class_2338 p1) { throw new UnsupportedOperationException("stand-in"); }
        /** isAir */ public boolean method_26215() { throw new UnsupportedOperationException("stand-in"); }
        /** isOf */ public boolean method_27852(class_2248 p0) { throw new UnsupportedOperationException("stand-in"); }
    }
}
