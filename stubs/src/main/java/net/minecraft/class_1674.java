/* Stand-in for Minecraft (not the real game): entity/projectile/FireballEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/FireballEntity */
public class class_1674 extends class_3855 {
    public class_1674(class_1299<? extends class_1674> type, class_1937 world) { super(type, world); }
}
