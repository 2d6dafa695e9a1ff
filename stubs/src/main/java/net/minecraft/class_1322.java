/* Stand-in for Minecraft (not the real game): entity/attribute/EntityAttributeModifier. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/attribute/EntityAttributeModifier: an id, an amount and how the amount applies. */
public class class_1322 {
    private final class_2960 id;
    private final double value;
    private final class_1322.class_1323 operation;

    public class_1322(class_2960 id, double value, class_1322.class_1323 operation) {
        this.id = id;
        this.value = value;
        this.operation = operation;
    }
    public class_2960 comp_2447() { return this.id; }
    public double comp_2449() { return this.value; }
    public class_1322.class_1323 comp_2450() { return this.operation; }

    @Override public boolean equals(Object o) {
        // Amounts compare with ==, so a NaN amount never matches and 0.0 matches -0.0, unlike the
        // game's record, which compares doubles as Double.compare does.
        return o instanceof class_1322 m && m.id.equals(this.id) && m.value == this.value && m.operation == this.operation;
    }
    @Override public int hashCode() { return java.util.Objects.hash(this.id, this.value, this.operation); }
    @Override public String toString() { return "AttributeModifier{id=" + this.id + ", amount=" + this.value + ", operation=" + this.operation + "}"; }

    /** entity/attribute/EntityAttributeModifier$Operation */
    public static enum class_1323 implements class_3542 {
        /** ADD_VALUE */ field_6328("add_value"),
        /** ADD_MULTIPLIED_BASE */ field_6330("add_multiplied_base"),
        /** ADD_MULTIPLIED_TOTAL */ field_6331("add_multiplied_total");

        private final String name;

        class_1323(String name) {
            this.name = name;
        }

        /** getId */ public int method_6191() { return this.ordinal(); }
        /** asString (class_3542) */ @Override public String method_15434() { return this.name; }
    }
}
