/* Stand-in for Minecraft (not the real game): entity/decoration/ItemFrameEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/decoration/ItemFrameEntity */
public class class_1533 extends class_1297 {
    public class_1533(class_1299<? extends class_1533> type, class_1937 world) { super(type, world); }
}
