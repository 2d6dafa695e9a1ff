/* Stand-in for Minecraft (not the real game): entity/projectile/thrown/SnowballEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/thrown/SnowballEntity */
public class class_1680 extends class_1676 {
    public class_1680(class_1299<? extends class_1680> type, class_1937 world) { super(type, world); }
}
