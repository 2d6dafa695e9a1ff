/* Stand-in for Minecraft (not the real game): server/network/PlayerAssociatedNetworkHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** server/network/PlayerAssociatedNetworkHandler */
public interface class_5629 {
    /** sendPacket */ void method_14364(class_2596 p0);
    /** getPlayer */ class_3222 method_32311();
}
