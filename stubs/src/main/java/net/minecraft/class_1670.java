/* Stand-in for Minecraft (not the real game): entity/projectile/DragonFireballEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/DragonFireballEntity */
public class class_1670 extends class_1676 {
    public class_1670(class_1299<? extends class_1670> type, class_1937 world) { super(type, world); }
}
