/* Stand-in for Minecraft (not the real game): entity/decoration/painting/PaintingEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/decoration/painting/PaintingEntity */
public class class_1534 extends class_1297 {
}
