/* Stand-in for Minecraft (not the real game): entity/mob/VexEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/VexEntity */
public class class_1634 extends class_1588 {
    public class_1634(class_1299<? extends class_1634> type, class_1937 world) { super(type, world); }
}
