/* Stand-in for Minecraft (not the real game): entity/passive/HorseEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/passive/HorseEntity */
public class class_1498 extends class_1496 {
    public class_1498(class_1299<? extends class_1498> type, class_1937 world) { super(type, world); }
}
