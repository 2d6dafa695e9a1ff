/* Stand-in for Minecraft (not the real game): state/property/Properties. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** state/property/Properties */
public class class_2741 {
    /** OMINOUS */ public static class_2746 field_50193;
}
