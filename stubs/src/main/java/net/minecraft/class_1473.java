/* Stand-in for Minecraft (not the real game): entity/passive/SnowGolemEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/passive/SnowGolemEntity */
public class class_1473 extends class_1314 {
    public class_1473(class_1299<? extends class_1473> type, class_1937 world) { super(type, world); }
    /** createSnowGolemAttributes */ public class_5132.class_5133 method_26894() { throw new UnsupportedOperationException("stand-in"); }
}
