/* Stand-in for Minecraft (not the real game): item/ItemUsage. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/ItemUsage */
public class class_5328 {
    /** consumeHeldItem */ public static class_1271 method_29282(class_1937 p0, class_1657 p1, class_1268 p2) { throw new UnsupportedOperationException("stand-in"); }
}
