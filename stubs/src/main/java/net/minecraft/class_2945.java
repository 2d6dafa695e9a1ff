/* Stand-in for Minecraft (not the real game): entity/data/DataTracker. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/data/DataTracker */
public class class_2945 {
    /** set */ public void method_12778(class_2940 p0, Object p1) { throw new UnsupportedOperationException("stand-in"); }
    /** get */ public Object method_12789(class_2940 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** registerData */ public static class_2940 method_12791(Class p0, class_2941 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** entity/data/DataTracker$Builder */
    public static class class_9222 {
        /** add */ public class_2945.class_9222 method_56912(class_2940 p0, Object p1) { throw new UnsupportedOperationException("stand-in"); }
    }
}
