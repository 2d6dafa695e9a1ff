/* Stand-in for Minecraft (not the real game): entity/boss/WitherEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/boss/WitherEntity */
public class class_1528 extends class_1588 {
    public class_1528(class_1299<? extends class_1528> type, class_1937 world) { super(type, world); }
    /** createWitherAttributes */ public class_5132.class_5133 method_26904() { throw new UnsupportedOperationException("stand-in"); }
}
