/* Stand-in for Minecraft (not the real game): world/WorldView. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** world/WorldView */
public interface class_4538 extends class_1920 {
    /** getRegistryManager */ class_5455 method_30349();
    /** isClient */ boolean method_8608();
}
