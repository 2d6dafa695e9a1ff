/* Stand-in for Minecraft (not the real game): item/Equipment. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/Equipment */
public interface class_5151 {
    /** getSlotType */ class_1304 method_7685();
}
