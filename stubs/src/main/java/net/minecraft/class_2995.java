/* Stand-in for Minecraft (not the real game): scoreboard/ServerScoreboard. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** scoreboard/ServerScoreboard */
public class class_2995 extends class_269 {
}
