/* Stand-in for Minecraft (not the real game): block/ButtonBlock. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/ButtonBlock */
public class class_2269 extends class_2248 {
}
