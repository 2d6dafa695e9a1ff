/* Stand-in for Minecraft (not the real game): entity/Ownable. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/Ownable */
public interface class_8046 {
    /** getOwner */ class_1297 method_24921();
}
