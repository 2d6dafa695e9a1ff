/* Stand-in for Minecraft (not the real game): client/gui/tooltip/Tooltip. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/gui/tooltip/Tooltip */
public class class_7919 {
    /** of */ public static class_7919 method_47407(class_2561 p0) { throw new UnsupportedOperationException("stand-in"); }
}
