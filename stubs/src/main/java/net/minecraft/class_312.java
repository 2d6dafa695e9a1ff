/* Stand-in for Minecraft (not the real game): client/Mouse. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/Mouse */
public class class_312 {
    /** getX */ public double method_1603() { throw new UnsupportedOperationException("stand-in"); }
    /** getY */ public double method_1604() { throw new UnsupportedOperationException("stand-in"); }
}
