/* Stand-in for Minecraft (not the real game): screen/slot/SlotActionType. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** screen/slot/SlotActionType */
public enum class_1713 {
    field_7791;
}
