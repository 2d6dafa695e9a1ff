/* Stand-in for Minecraft (not the real game): world/entity/EntityLike. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** world/entity/EntityLike */
public interface class_5568 {
    /** getBlockPos */ class_2338 method_24515();
    /** getId */ int method_5628();
    /** getUuid */ java.util.UUID method_5667();
    /** getBoundingBox */ class_238 method_5829();
}
