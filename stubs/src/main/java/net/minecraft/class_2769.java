/* Stand-in for Minecraft (not the real game): state/property/Property. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** state/property/Property: a named property of block states with its possible values */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    /** getName */ public String method_11899() { return name; }
    /** getType */ public Class<T> method_11902() { return type; }
    /** getValues */ public abstract java.util.Collection<T> method_11898();
    /** name: a value's text */ public abstract String method_11901(T value);
    /** parse */ public java.util.Optional<T> method_11900(String text) {
        for (T v : method_11898()) if (method_11901(v).equals(text)) return java.util.Optional.of(v);
        return java.util.Optional.empty();
    }
    @Override public String toString() { return "Property{name=" + name + ", values=" + method_11898() + "}"; }
}
