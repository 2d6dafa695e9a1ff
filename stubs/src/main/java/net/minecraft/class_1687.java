/* Stand-in for Minecraft (not the real game): entity/projectile/WitherSkullEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/WitherSkullEntity */
public class class_1687 extends class_1676 {
    public class_1687(class_1299<? extends class_1687> type, class_1937 world) { super(type, world); }
}
