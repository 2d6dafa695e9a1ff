/* Stand-in for Minecraft (not the real game): util/hit/BlockHitResult. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/hit/BlockHitResult */
public class class_3965 extends class_239 {
    /** getBlockPos */ public class_2338 method_17777() { throw new UnsupportedOperationException("stand-in"); }
    /** getSide */ public class_2350 method_17780() { throw new UnsupportedOperationException("stand-in"); }
}
