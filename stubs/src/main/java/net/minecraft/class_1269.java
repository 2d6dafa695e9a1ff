/* Stand-in for Minecraft (not the real game): util/ActionResult. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/ActionResult */
public enum class_1269 {
    field_5811, field_5812, field_5814;
}
