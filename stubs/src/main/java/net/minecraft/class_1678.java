/* Stand-in for Minecraft (not the real game): entity/projectile/ShulkerBulletEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/ShulkerBulletEntity */
public class class_1678 extends class_1676 {
    public class_1678(class_1299<? extends class_1678> type, class_1937 world) { super(type, world); }
}
