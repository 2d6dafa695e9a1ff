/* Stand-in for Minecraft (not the real game): server/world/ServerWorld. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** server/world/ServerWorld */
public class class_3218 extends class_1937 implements class_5281 {
    /** spawnParticles */ public boolean method_14166(class_3222 p0, class_2394 p1, boolean p2, double p3, double p4, double p5, int p6, double p7, double p8, double p9, double p10) { throw new UnsupportedOperationException("stand-in"); }
    /** getEntity */ public class_1297 method_14190(java.util.UUID p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getPersistentStateManager */ public class_26 method_17983() { throw new UnsupportedOperationException("stand-in"); }
    /** setTimeOfDay */ public void method_29199(long p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setSpawnPos */ public void method_8554(class_2338 p0, float p1) { throw new UnsupportedOperationException("stand-in"); }
    /** getSeed (class_5281) */ @Override public long method_8412() { throw new UnsupportedOperationException("stand-in"); }
    /** playSound (class_1936) */ @Override public void method_8396(class_1657 p0, class_2338 p1, class_3414 p2, class_3419 p3, float p4, float p5) { throw new UnsupportedOperationException("stand-in"); }
    /** getRandom (class_1936) */ @Override public class_5819 method_8409() { throw new UnsupportedOperationException("stand-in"); }
    /** getServer (class_1936) */ @Override public net.minecraft.server.MinecraftServer method_8503() { throw new UnsupportedOperationException("stand-in"); }
    /** getRegistryManager (class_4538) */ @Override public class_5455 method_30349() { throw new UnsupportedOperationException("stand-in"); }
    /** isClient (class_4538) */ @Override public boolean method_8608() { throw new UnsupportedOperationException("stand-in"); }
    /** isSkyVisible (class_1920) */ @Override public boolean method_8311(class_2338 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getBlockState (class_1922) */ @Override public class_2680 method_8320(class_2338 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getBlockEntity (class_1922) */ @Override public class_2586 method_8321(class_2338 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** breakBlock (class_1945) */ @Override public boolean method_30093(class_2338 p0, boolean p1, class_1297 p2, int p3) { throw new UnsupportedOperationException("stand-in"); }
    /** spawnEntity (class_1945) */ @Override public boolean method_8649(class_1297 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** removeBlock (class_1945) */ @Override public boolean method_8650(class_2338 p0, boolean p1) { throw new UnsupportedOperationException("stand-in"); }
    /** breakBlock (class_1945) */ @Override public boolean method_8651(class_2338 p0, boolean p1, class_1297 p2) { throw new UnsupportedOperationException("stand-in"); }
    @Override public java.util.List<class_3222> method_18456() { throw new UnsupportedOperationException("stand-in"); }
}
