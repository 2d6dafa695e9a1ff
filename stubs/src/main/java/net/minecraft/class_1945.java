/* Stand-in for Minecraft (not the real game): world/ModifiableWorld. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** world/ModifiableWorld */
public interface class_1945 {
    /** breakBlock */ boolean method_30093(class_2338 p0, boolean p1, class_1297 p2, int p3);
    /** spawnEntity */ boolean method_8649(class_1297 p0);
    /** removeBlock */ boolean method_8650(class_2338 p0, boolean p1);
    /** breakBlock */ boolean method_8651(class_2338 p0, boolean p1, class_1297 p2);
}
