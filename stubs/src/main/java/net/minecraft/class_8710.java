/* Stand-in for Minecraft (not the real game): network/packet/CustomPayload. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/packet/CustomPayload */
public interface class_8710 {
    /** getId */ class_8710.class_9154<? extends class_8710> method_56479();
    /** network/packet/CustomPayload$Id */
    public static class class_9154<T extends class_8710> {
        private final class_2960 id;

        public class_9154(class_2960 id) { this.id = java.util.Objects.requireNonNull(id, "id"); }

        /** id */ public class_2960 comp_2242() { return id; }
        @Override public boolean equals(Object o) { return o instanceof class_9154<?> other && other.id.equals(id); }
        @Override public int hashCode() { return id.hashCode(); }
        @Override public String toString() { return id.toString(); }
    }
}
