/* Stand-in for Minecraft (not the real game): component/ComponentHolder. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/ComponentHolder */
public interface class_9322 {
    /** get */ Object method_57824(class_9331 p0);
    /** getOrDefault */ Object method_57825(class_9331 p0, Object p1);
}
