/* Stand-in for Minecraft (not the real game): client/util/Window. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/util/Window */
public class class_1041 {
    /** getScaledWidth */ public int method_4486() { throw new UnsupportedOperationException("stand-in"); }
    /** getHandle */ public long method_4490() { throw new UnsupportedOperationException("stand-in"); }
    /** getScaleFactor */ public double method_4495() { throw new UnsupportedOperationException("stand-in"); }
    /** getScaledHeight */ public int method_4502() { throw new UnsupportedOperationException("stand-in"); }
}
