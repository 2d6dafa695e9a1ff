/* Stand-in for Minecraft (not the real game): state/property/BooleanProperty. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** state/property/BooleanProperty */
public class class_2746 extends class_2769<Boolean> {
    private static final java.util.List<Boolean> VALUES = java.util.List.of(true, false);

    protected class_2746(String name) { super(name, Boolean.class); }

    /** of */ public static class_2746 method_11825(String name) { return new class_2746(name); }
    @Override public java.util.Collection<Boolean> method_11898() { return VALUES; }
    @Override public String method_11901(Boolean value) { return value.toString(); }
}
