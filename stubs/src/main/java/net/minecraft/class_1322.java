/* Stand-in for Minecraft (not the real game): entity/attribute/EntityAttributeModifier. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/attribute/EntityAttributeModifier */
public class class_1322 {
    public class_1322(class_2960 id, double value, class_1322.class_1323 operation) { throw new UnsupportedOperationException("stand-in"); }
    public class_2960 comp_2447() { throw new UnsupportedOperationException("stand-in"); }
    public double comp_2449() { throw new UnsupportedOperationException("stand-in"); }
    public class_1322.class_1323 comp_2450() { throw new UnsupportedOperationException("stand-in"); }
    /** entity/attribute/EntityAttributeModifier$Operation */
    public static enum class_1323 implements class_3542 {
        field_6328, field_6331;
        /** asString (class_3542) */ @Override public String method_15434() { throw new UnsupportedOperationException("stand-in"); }
    }
}
