/* Stand-in for Minecraft (not the real game): component/type/AttributeModifierSlot. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/type/AttributeModifierSlot */
public enum class_9274 implements class_3542 {
    field_49217;
    /** matches */ public boolean method_57286(class_1304 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** asString (class_3542) */ @Override public String method_15434() { throw new UnsupportedOperationException("stand-in"); }
}
