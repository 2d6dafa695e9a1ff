/* Stand-in for Minecraft (not the real game): entity/boss/dragon/EnderDragonPart. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/boss/dragon/EnderDragonPart */
public class class_1508 extends class_1297 {
}
