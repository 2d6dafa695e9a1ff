/* Stand-in for Minecraft (not the real game): entity/Targeter. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/Targeter */
public interface class_8152 {
    /** getTarget */ class_1309 method_5968();
}
