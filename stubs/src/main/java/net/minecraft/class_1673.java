/* Stand-in for Minecraft (not the real game): entity/projectile/LlamaSpitEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/LlamaSpitEntity */
public class class_1673 extends class_1676 {
}
