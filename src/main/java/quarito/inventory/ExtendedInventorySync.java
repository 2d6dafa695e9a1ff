/*
 * Sends a server player only the unlocked-slot count, wrapped in an ExtendedInventorySyncPayload,
 * and no stacks. It returns without sending when the player or its field_13987 is null.
 */
package quarito.inventory;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import quarito.network.ExtendedInventorySyncPayload;

public final class ExtendedInventorySync {
    private ExtendedInventorySync() {
    }

    public static void send(class_3222 player) {
        if (player == null) {
            return;
        }
        if (player.field_13987 == null) {
            return;
        }
        ExtendedInventoryData data = ExtendedInventoryService.get(player);
        ServerPlayNetworking.send(player, new ExtendedInventorySyncPayload(data.getUnlockedSlots()));
    }
}
