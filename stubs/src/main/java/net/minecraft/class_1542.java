/* Stand-in for Minecraft (not the real game): entity/ItemEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/ItemEntity */
public class class_1542 extends class_1297 implements class_8046 {
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) { super(null, world); throw new UnsupportedOperationException("stand-in"); }
    /** setStack */ public void method_6979(class_1799 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setPickupDelay */ public void method_6982(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getStack */ public class_1799 method_6983() { throw new UnsupportedOperationException("stand-in"); }
    /** setToDefaultPickupDelay */ public void method_6988() { throw new UnsupportedOperationException("stand-in"); }
    /** getOwner (class_8046) */ @Override public class_1297 method_24921() { throw new UnsupportedOperationException("stand-in"); }
}
