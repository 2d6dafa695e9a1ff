/* Stand-in for Minecraft (not the real game): world/spawner/SpecialSpawner. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** world/spawner/SpecialSpawner */
public interface class_5304 {
    /** spawn */ int method_6445(class_3218 p0, boolean p1, boolean p2);
}
