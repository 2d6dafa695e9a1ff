/* Stand-in for Minecraft (not the real game): server/ServerPlayerCount. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** server/ServerPlayerCount */
public interface class_8599 {
    /** getCurrentPlayerCount */ int method_3788();
}
