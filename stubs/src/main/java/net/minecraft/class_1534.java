/* Stand-in for Minecraft (not the real game): entity/decoration/painting/PaintingEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/decoration/painting/PaintingEntity */
public class class_1534 extends class_1297 {
    public class_1534(class_1299<? extends class_1534> type, class_1937 world) { super(type, world); }
}
