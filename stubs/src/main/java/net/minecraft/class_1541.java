/* Stand-in for Minecraft (not the real game): entity/TntEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/TntEntity */
public class class_1541 extends class_1297 implements class_8046 {
    public class_1541(class_1299<? extends class_1541> type, class_1937 world) { super(type, world); }
    /** getOwner (class_8046) */ @Override public class_1297 method_24921() { throw new UnsupportedOperationException("stand-in"); }
}
