/* Stand-in for Minecraft (not the real game): entity/decoration/ArmorStandEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/decoration/ArmorStandEntity */
public class class_1531 extends class_1309 {
}
