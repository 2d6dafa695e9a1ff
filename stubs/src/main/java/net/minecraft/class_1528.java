/* Stand-in for Minecraft (not the real game): entity/boss/WitherEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/boss/WitherEntity */
public class class_1528 extends class_1588 {
    /** createWitherAttributes */ public class_5132.class_5133 method_26904() { throw new UnsupportedOperationException("stand-in"); }
}
