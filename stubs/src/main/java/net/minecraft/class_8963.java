/* Stand-in for Minecraft (not the real game): block/spawner/TrialSpawnerLogic. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** block/spawner/TrialSpawnerLogic */
public class class_8963 {
    /** trySpawnMob */ public java.util.Optional<java.util.UUID> method_55158(class_3218 world, class_2338 pos) { throw new UnsupportedOperationException("stand-in"); }
    /** isOminous */ public boolean method_58705() { throw new UnsupportedOperationException("stand-in"); }
}
