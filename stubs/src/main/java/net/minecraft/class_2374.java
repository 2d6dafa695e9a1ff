/* Stand-in for Minecraft (not the real game): util/math/Position. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/math/Position */
public interface class_2374 {
    /** getY */ double method_10214();
    /** getZ */ double method_10215();
    /** getX */ double method_10216();
}
