/* Stand-in for Minecraft (not the real game): client/network/ClientPlayNetworkHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** client/network/ClientPlayNetworkHandler */
public class class_634 {
    /** getPlayerListEntry */ public class_640 method_2871(java.util.UUID p0) { throw new UnsupportedOperationException("stand-in"); }
}
