/* Stand-in for Minecraft (not the real game): entity/attribute/EntityAttribute. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/attribute/EntityAttribute */
public class class_1320 {
    /** setTracked */ public class_1320 method_26829(boolean p0) { throw new UnsupportedOperationException("stand-in"); }
}
