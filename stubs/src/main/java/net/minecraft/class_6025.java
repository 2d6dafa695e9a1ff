/* Stand-in for Minecraft (not the real game): entity/Tameable. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/Tameable */
public interface class_6025 {
    /** getOwnerUuid */ java.util.UUID method_6139();
}
