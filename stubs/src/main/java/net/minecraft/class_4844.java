/* Stand-in for Minecraft (not the real game): util/Uuids. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/Uuids */
public class class_4844 {
    /** PACKET_CODEC: two longs */ public static final class_9139<class_2540, java.util.UUID> field_48453 = class_9139.method_56437(class_2540::method_10797, class_2540::method_10790);
}
