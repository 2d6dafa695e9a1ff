/* Stand-in for Minecraft (not the real game): entity/CrossbowUser. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/CrossbowUser */
public interface class_3745 {
    /** getTarget */ class_1309 method_5968();
}
