/* Stand-in for Minecraft (not the real game): entity/projectile/SmallFireballEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/SmallFireballEntity */
public class class_1677 extends class_3855 {
    public class_1677(class_1299<? extends class_1677> type, class_1937 world) { super(type, world); }
}
