/* Stand-in for Minecraft (not the real game): entity/data/DataTracker. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/data/DataTracker */
public class class_2945 {
    /** set */ public <T> void method_12778(class_2940<T> key, T value) { throw new UnsupportedOperationException("stand-in"); }
    /** get */ public <T> T method_12789(class_2940<T> data) { throw new UnsupportedOperationException("stand-in"); }
    /** registerData */ public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) { throw new UnsupportedOperationException("stand-in"); }
    /** entity/data/DataTracker$Builder */
    public static class class_9222 {
        /** add */ public <T> class_2945.class_9222 method_56912(class_2940<T> data, T value) { throw new UnsupportedOperationException("stand-in"); }
    }
}
