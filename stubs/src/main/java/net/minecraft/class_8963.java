/* Stand-in for Minecraft (not the real game): block/spawner/TrialSpawnerLogic. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/spawner/TrialSpawnerLogic */
public class class_8963 {
    /** trySpawnMob */ public java.util.Optional method_55158(class_3218 p0, class_2338 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** isOminous */ public boolean method_58705() { throw new UnsupportedOperationException("stand-in"); }
}
