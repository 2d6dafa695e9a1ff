/* Stand-in for Minecraft (not the real game): util/StringIdentifiable. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/StringIdentifiable */
public interface class_3542 {
    /** asString */ String method_15434();
}
