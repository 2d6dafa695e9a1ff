/* Stand-in for Minecraft (not the real game): entity/mob/HostileEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/HostileEntity */
public abstract class class_1588 extends class_1314 {
}
