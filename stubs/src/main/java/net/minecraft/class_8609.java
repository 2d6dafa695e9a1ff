/* Stand-in for Minecraft (not the real game): server/network/ServerCommonNetworkHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** server/network/ServerCommonNetworkHandler */
public abstract class class_8609 {
    /** sendPacket */ public void method_14364(class_2596 p0) { throw new UnsupportedOperationException("stand-in"); }
}
