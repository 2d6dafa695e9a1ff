/* Stand-in for Minecraft (not the real game): block/entity/HopperBlockEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/entity/HopperBlockEntity */
public class class_2614 extends class_2621 {
    /** extract */ public boolean method_11247(class_1263 p0, class_1542 p1) { throw new UnsupportedOperationException("stand-in"); }
}
