/* Stand-in for Minecraft (not the real game): server/network/ServerPlayNetworkHandler. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * server/network/ServerPlayNetworkHandler: a player's connection. A packet sent to the player whom the
 * local client shows goes to the client: owner C's class_634.standinReceive(class_2596) applies it when the
 * client has that hook (a slot update puts the stack in the client's handler); without it the client
 * catches up on its next tick, as it copies the server player's inventory and handlers. For any other
 * player the packet is printed.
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
        class_310 client = standinClient();
        if (client != null && client.field_1724 != null && client.field_1724.method_5667().equals(field_14140.method_5667())) {
            Object handler = client.method_1562();
            if (handler != null && standinReceives(handler)) {
                StandinLinks.invoke(handler, "standinReceive", new Class<?>[] {class_2596.class}, packet);
            }
            return;
        }
        standin.host.Out.println("[packet -> " + field_14140.method_7334().getName() + "] " + packet.getClass().getSimpleName());
    }

    private static boolean standinReceives(Object handler) {
        try {
            handler.getClass().getMethod("standinReceive", class_2596.class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private static class_310 standinClient() {
        try {
            return class_310.method_1551();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** getPlayer (class_5629) */ @Override public class_3222 method_32311() { return field_14140; }
}
