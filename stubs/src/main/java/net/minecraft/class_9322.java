/* Stand-in for Minecraft (not the real game): component/ComponentHolder. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/ComponentHolder */
public interface class_9322 {
    /** get */ <T> T method_57824(class_9331<? extends T> type);
    /** getOrDefault */ <T> T method_57825(class_9331<? extends T> type, T fallback);
    /** contains */ default boolean method_57826(class_9331<?> type) { return method_57824(type) != null; }
}
