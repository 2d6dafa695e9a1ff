/* Stand-in for Minecraft (not the real game): entity/mob/CreeperEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/mob/CreeperEntity */
public class class_1548 extends class_1588 {
    public class_1548(class_1299<? extends class_1548> type, class_1937 world) { super(type, world); }
    /** CHARGED */ public class_2940 field_7224;
}
