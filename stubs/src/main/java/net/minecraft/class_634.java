/* Stand-in for Minecraft (not the real game): client/network/ClientPlayNetworkHandler. Written from the mod's callers. */
package net.minecraft;

/** client/network/ClientPlayNetworkHandler: the player list of the server the client is on */
public class class_634 {
    private final class_310 client;

    public class_634(class_310 client) {
        this.client = client;
    }

    /** getPlayerListEntry: null for a player not online */
    public class_640 method_2871(java.util.UUID p0) {
        class_3222 own = client.standinServerPlayer();
        net.minecraft.server.MinecraftServer server = own == null ? null : own.method_5682();
        class_3222 player = server == null || p0 == null ? null : server.method_3760().method_14602(p0);
        return player == null ? null : new class_640(player.method_7334());
    }
}
