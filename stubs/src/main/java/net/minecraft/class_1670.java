/* Stand-in for Minecraft (not the real game): entity/projectile/DragonFireballEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/DragonFireballEntity */
public class class_1670 extends class_1676 {
}
