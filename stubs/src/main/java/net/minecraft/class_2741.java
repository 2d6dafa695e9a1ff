/* Stand-in for Minecraft (not the real game): state/property/Properties. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** state/property/Properties */
public class class_2741 {
    /** OMINOUS */ public static final class_2746 field_50193 = class_2746.method_11825("ominous");
    /** HORIZONTAL_FACING */ public static final class_2753 field_12481 = new class_2753();
}
