/* Stand-in for Minecraft (not the real game): client/gui/screen/ingame/AnvilScreen. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/gui/screen/ingame/AnvilScreen */
public class class_471 extends class_465<class_1706> {
}
