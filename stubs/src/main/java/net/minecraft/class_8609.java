/* Stand-in for Minecraft (not the real game): server/network/ServerCommonNetworkHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** server/network/ServerCommonNetworkHandler: a connection's server side (there is no wire: packets are handed on) */
public abstract class class_8609 {
    protected final MinecraftServer server;

    protected class_8609(MinecraftServer server) {
        this.server = server;
    }

    /** sendPacket: hands the packet to the connection's other end */
    public void method_14364(class_2596 packet) {
        standinDeliver(packet);
    }

    /** Where a packet sent on this connection goes. */
    protected abstract void standinDeliver(class_2596 packet);
}
