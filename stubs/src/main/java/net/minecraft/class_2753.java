/* Stand-in for Minecraft (not the real game): state/property/DirectionProperty. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** state/property/DirectionProperty */
public class class_2753 extends class_2769<class_2350> {
    private final java.util.List<class_2350> values;

    /** The horizontal "facing" property (north, south, west, east). */
    public class_2753() { this("facing", java.util.List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034)); }

    protected class_2753(String name, java.util.List<class_2350> values) {
        super(name, class_2350.class);
        this.values = java.util.List.copyOf(values);
    }

    /** of: the property over those directions */ public static class_2753 method_11844(String name, class_2350... values) {
        return new class_2753(name, java.util.List.of(values));
    }
    @Override public java.util.Collection<class_2350> method_11898() { return values; }
    @Override public String method_11901(class_2350 value) { return value.method_15434(); }
}
