/* Stand-in for Minecraft (not the real game): client/gui/hud/InGameHud. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/gui/hud/InGameHud */
public class class_329 {
    /** renderMountHealth */ public void method_1741(class_332 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** renderHotbar */ public void method_1759(class_332 p0, class_9779 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** renderHotbarItem */ public void method_1762(class_332 p0, int p1, int p2, class_9779 p3, class_1657 p4, class_1799 p5, int p6) { throw new UnsupportedOperationException("stand-in"); }
}
