/* Stand-in for Minecraft (not the real game): util/Formatting. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/Formatting */
public enum class_124 implements class_3542 {
    field_1054, field_1060, field_1061, field_1062, field_1063, field_1065, field_1067, field_1068, field_1075, field_1076, field_1078, field_1079, field_1080;
    /** asString (class_3542) */ @Override public String method_15434() { throw new UnsupportedOperationException("stand-in"); }
}
