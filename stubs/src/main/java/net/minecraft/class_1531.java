/* Stand-in for Minecraft (not the real game): entity/decoration/ArmorStandEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/decoration/ArmorStandEntity */
public class class_1531 extends class_1309 {
    public class_1531(class_1299<? extends class_1531> type, class_1937 world) { super(type, world); }
}
