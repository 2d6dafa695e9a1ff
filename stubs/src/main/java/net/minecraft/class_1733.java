/* Stand-in for Minecraft (not the real game): screen/ShulkerBoxScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/ShulkerBoxScreenHandler */
public class class_1733 extends class_1703 {
}
