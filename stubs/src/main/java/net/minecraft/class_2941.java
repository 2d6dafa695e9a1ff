/* Stand-in for Minecraft (not the real game): entity/data/TrackedDataHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/data/TrackedDataHandler */
public interface class_2941<T> {
    /** copy: values here are immutable, so the value itself */
    default T method_12714(T value) { return value; }
}
