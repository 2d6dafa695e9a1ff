/* Stand-in for Minecraft (not the real game): entity/passive/SnowGolemEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/passive/SnowGolemEntity */
public class class_1473 extends class_1314 {
    /** createSnowGolemAttributes */ public class_5132.class_5133 method_26894() { throw new UnsupportedOperationException("stand-in"); }
}
