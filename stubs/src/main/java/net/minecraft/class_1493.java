/* Stand-in for Minecraft (not the real game): entity/passive/WolfEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/passive/WolfEntity */
public class class_1493 extends class_1321 implements class_5354 {
    public class_1493(class_1299<? extends class_1493> type, class_1937 world) { super(type, world); }
    /** getTarget (class_5354) */ @Override public class_1309 method_5968() { throw new UnsupportedOperationException("stand-in"); }
}
