/* Stand-in for Minecraft (not the real game): screen/Property. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/Property */
public abstract class class_3915 {
    /** create */ public static class_3915 method_17403() { throw new UnsupportedOperationException("stand-in"); }
    /** set */ public void method_17404(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** get */ public int method_17407() { throw new UnsupportedOperationException("stand-in"); }
}
