/* Stand-in for Minecraft (not the real game): entity/boss/dragon/EnderDragonPart. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/boss/dragon/EnderDragonPart */
public class class_1508 extends class_1297 {
    public class_1508(class_1299<? extends class_1508> type, class_1937 world) { super(type, world); }
}
