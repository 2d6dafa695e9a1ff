/* Stand-in for Minecraft (not the real game): client/gui/screen/narration/NarrationPart. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/gui/screen/narration/NarrationPart */
public enum class_6381 {
    field_33788;
}
