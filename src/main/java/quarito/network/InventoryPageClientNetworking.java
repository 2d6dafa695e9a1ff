/*
 * Registers the client handler that copies the unlocked-slot count from each
 * ExtendedInventorySyncPayload into ClientExtendedInventoryState, running the update through the
 * client's execute.
 */
package quarito.network;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import quarito.inventory.ClientExtendedInventoryState;

@Environment(EnvType.CLIENT)
public final class InventoryPageClientNetworking {

	private InventoryPageClientNetworking() {}

	public static void register() {
		ClientPlayNetworking.registerGlobalReceiver(ExtendedInventorySyncPayload.ID, (payload, context) -> {
			context.client().execute(() -> ClientExtendedInventoryState.setUnlockedSlots(payload.unlockedSlots()));
		});
	}
}
