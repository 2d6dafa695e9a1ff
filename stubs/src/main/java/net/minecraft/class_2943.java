/* Stand-in for Minecraft (not the real game): entity/data/TrackedDataHandlerRegistry. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/data/TrackedDataHandlerRegistry */
public class class_2943 {
    /** FLOAT */ public static class_2941<Float> field_13320;
}
