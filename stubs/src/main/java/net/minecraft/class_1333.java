/* Stand-in for Minecraft (not the real game): entity/ai/control/LookControl. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/ai/control/LookControl */
public class class_1333 {
    /** lookAt */ public void method_6226(class_1297 p0, float p1, float p2) { throw new UnsupportedOperationException("stand-in"); }
}
