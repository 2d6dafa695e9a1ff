/* Stand-in for the Fabric API (not the real library): sends payloads to one connection (ServerPlayNetworking.standinSender gives a player's). */
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_8710;

@FunctionalInterface
public interface PacketSender {
    void sendPacket(class_8710 payload);
}
