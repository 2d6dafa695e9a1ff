/* Stand-in for Minecraft (not the real game): block/piston/PistonBehavior. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/piston/PistonBehavior */
public enum class_3619 {
    field_15972;
}
