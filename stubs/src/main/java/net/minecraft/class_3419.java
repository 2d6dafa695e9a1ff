/* Stand-in for Minecraft (not the real game): sound/SoundCategory. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** sound/SoundCategory */
public enum class_3419 {
    field_15248;
}
