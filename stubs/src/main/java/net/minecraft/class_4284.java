/* Stand-in for Minecraft (not the real game): datafixer/DataFixTypes. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** datafixer/DataFixTypes */
public enum class_4284 {
    field_19212;
}
