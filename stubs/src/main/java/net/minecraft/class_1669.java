/* Stand-in for Minecraft (not the real game): entity/mob/EvokerFangsEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/EvokerFangsEntity */
public class class_1669 extends class_1297 implements class_8046 {
    public class_1669(class_1299<? extends class_1669> type, class_1937 world) { super(type, world); }
    /** owner */ public class_1309 field_7605;
    /** getOwner (class_8046) */ @Override public class_1297 method_24921() { throw new UnsupportedOperationException("stand-in"); }
}
