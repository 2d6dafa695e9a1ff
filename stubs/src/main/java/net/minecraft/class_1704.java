/* Stand-in for Minecraft (not the real game): screen/BeaconScreenHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/BeaconScreenHandler */
public class class_1704 extends class_1703 {
}
