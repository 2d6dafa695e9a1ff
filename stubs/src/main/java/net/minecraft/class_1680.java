/* Stand-in for Minecraft (not the real game): entity/projectile/thrown/SnowballEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/projectile/thrown/SnowballEntity */
public class class_1680 extends class_1676 {
}
