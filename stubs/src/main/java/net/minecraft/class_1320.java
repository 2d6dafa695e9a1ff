/* Stand-in for Minecraft (not the real game): entity/attribute/EntityAttribute. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/attribute/EntityAttribute */
public class class_1320 {
    protected class_1320(String translationKey, double fallback) { throw new UnsupportedOperationException("stand-in"); }
    /** setTracked */ public class_1320 method_26829(boolean p0) { throw new UnsupportedOperationException("stand-in"); }
}
