/* Stand-in for Minecraft (not the real game): entity/projectile/LlamaSpitEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/LlamaSpitEntity */
public class class_1673 extends class_1676 {
    public class_1673(class_1299<? extends class_1673> type, class_1937 world) { super(type, world); }
}
