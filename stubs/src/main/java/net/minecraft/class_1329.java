/* Stand-in for Minecraft (not the real game): entity/attribute/ClampedEntityAttribute. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/attribute/ClampedEntityAttribute */
public class class_1329 extends class_1320 {
    public class_1329(String translationKey, double fallback, double min, double max) { super(translationKey, fallback); }
    /** maxValue */ public double field_6351;
    /** minValue */ public double field_6353;
}
