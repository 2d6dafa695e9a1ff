/* Stand-in for Minecraft (not the real game): util/Hand. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/Hand */
public enum class_1268 {
    /** MAIN_HAND */ field_5808,
    /** OFF_HAND */ field_5810;
}
