/* Stand-in for Minecraft (not the real game): entity/EntityPositionView. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/EntityPositionView */
public interface class_7265 {
    /** getPos */ class_243 method_19538();
    /** isRemoved */ boolean method_31481();
    /** getWorld */ class_1937 method_37908();
    /** getBoundingBox */ class_238 method_5829();
}
