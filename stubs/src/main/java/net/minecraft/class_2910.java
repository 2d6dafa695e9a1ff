/* Stand-in for Minecraft (not the real game): world/spawner/PhantomSpawner. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** world/spawner/PhantomSpawner */
public class class_2910 implements class_5304 {
    /** spawn (class_5304) */ @Override public int method_6445(class_3218 p0, boolean p1, boolean p2) { throw new UnsupportedOperationException("stand-in"); }
}
