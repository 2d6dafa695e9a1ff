/* Stand-in for Minecraft (not the real game): resource/SynchronousResourceReloader. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** resource/SynchronousResourceReloader */
public interface class_4013 {
    /** reload */ void method_14491(class_3300 p0);
}
