/* Stand-in for Minecraft (not the real game): resource/ResourceType. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** resource/ResourceType */
public enum class_3264 {
    field_14190;
}
