/* Stand-in for Minecraft (not the real game): entity/projectile/AbstractFireballEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/AbstractFireballEntity */
public abstract class class_3855 extends class_1676 {
}
