/* Stand-in for Minecraft (not the real game): entity/EquipmentSlot. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/EquipmentSlot */
public enum class_1304 implements class_3542 {
    field_6166, field_6169, field_6171, field_6172, field_6173, field_6174, field_48824;
    /** getName */ public String method_5923() { throw new UnsupportedOperationException("stand-in"); }
    /** asString (class_3542) */ @Override public String method_15434() { throw new UnsupportedOperationException("stand-in"); }
}
