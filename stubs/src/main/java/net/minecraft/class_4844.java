/* Stand-in for Minecraft (not the real game): util/Uuids. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/Uuids */
public class class_4844 {
    /** PACKET_CODEC */ public static class_9139<class_2540, java.util.UUID> field_48453;
}
