/* Stand-in for Minecraft (not the real game): block/MapColor. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/MapColor */
public class class_3620 {
    /** DIAMOND_BLUE */ public static class_3620 field_15983;
}
