/* Stand-in for Minecraft (not the real game): screen/slot/FurnaceOutputSlot. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/slot/FurnaceOutputSlot */
public class class_1719 extends class_1735 {
}
