/* Stand-in for Minecraft (not the real game): entity/ExperienceOrbEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/ExperienceOrbEntity */
public class class_1303 extends class_1297 {
    public class_1303(class_1299<? extends class_1303> type, class_1937 world) { super(type, world); }
    /** amount */ public int field_6159;
}
