/* Stand-in for Minecraft (not the real game): sound/SoundEvent. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** sound/SoundEvent */
public class class_3414 {
}
