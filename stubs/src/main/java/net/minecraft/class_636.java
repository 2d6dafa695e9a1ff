/* Stand-in for Minecraft (not the real game): client/network/ClientPlayerInteractionManager. Written from the mod's callers.
   What the real client sends as packets goes straight to the server player's open handler. */
package net.minecraft;

/** client/network/ClientPlayerInteractionManager */
public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    /** clickButton: the server handler's onButtonClick; its changes are sent back */
    public void method_2900(int p0, int p1) {
        class_3222 player = client.standinServerPlayer();
        if (player == null || player.method_7325()) {
            return;
        }
        class_1703 handler = player.field_7512;
        if (handler.field_7763 == p0 && handler.method_7597(player) && handler.method_7604(player, p1)) {
            handler.method_7623();
        }
        StandinScreens.followServer(client, player);
    }

    /** clickSlot: the client's handler takes the click at once, then the server's handler does and syncs back */
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        class_1703 handler = player.field_7512;
        if (handler == null || handler.field_7763 != syncId) {
            return;
        }
        handler.method_7593(slotId, button, actionType, player);
        class_3222 serverPlayer = client.standinServerPlayer();
        if (serverPlayer != null) {
            StandinScreens.clickOnServer(serverPlayer, syncId, slotId, button, actionType);
        }
    }

    /** the anvil's new item name goes to the server's anvil handler */
    public void standinRenameItem(String name) {
        class_3222 player = client.standinServerPlayer();
        if (player != null && player.field_7512 instanceof class_1706 anvil && anvil.method_7625(name)) {
            anvil.method_7623();
        }
    }
}
