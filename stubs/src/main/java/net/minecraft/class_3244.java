/* Stand-in for Minecraft (not the real game): server/network/ServerPlayNetworkHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * server/network/ServerPlayNetworkHandler: a player's connection. A packet sent to the player whom the
 * local client shows needs no delivery: the client copies that player's inventory and open handler before
 * each of its verbs and on each tick (a slot update is in it then). For any other player it is printed.
 */
public class class_3244 extends class_8609 implements class_2792, class_5629 {
    /** player */ public class_3222 field_14140;

    public class_3244(MinecraftServer server, class_3222 player) {
        super(server);
        this.field_14140 = player;
    }

    /** onHandSwing: the client swung a hand (the mod may cancel it when the held item is not allowed) */
    @Override public void method_12052(class_2879 packet) {
    }

    /** sendPacket (class_5629) */ @Override public void method_14364(class_2596 packet) {
        super.method_14364(packet);
    }

    @Override
    protected void standinDeliver(class_2596 packet) {
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 != null && client.field_1724.method_5667().equals(field_14140.method_5667())) {
            return;
        }
        standin.host.Out.println("[packet -> " + field_14140.method_7334().getName() + "] " + packet.getClass().getSimpleName());
    }

    /** getPlayer (class_5629) */ @Override public class_3222 method_32311() { return field_14140; }
}
