/* Stand-in for Minecraft (not the real game): entity/TntEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/TntEntity */
public class class_1541 extends class_1297 implements class_8046 {
    /** getOwner (class_8046) */ @Override public class_1297 method_24921() { throw new UnsupportedOperationException("stand-in"); }
}
