/* Stand-in for Minecraft (not the real game): client/network/ClientPlayerInteractionManager. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/network/ClientPlayerInteractionManager */
public class class_636 {
    /** clickButton */ public void method_2900(int p0, int p1) { throw new UnsupportedOperationException("stand-in"); }
}
