/*
 * Registers the inventory paging and slot purchase packets and their server handlers, which do
 * their work inside the server's execute. A page request changes the page of the player's open
 * screen handler when that handler supports paging. A purchase request tries to unlock the next
 * slot. On success it refreshes the open handler and sends the new unlocked count back.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1703;

import quarito.inventory.ExtendedInventoryService;
import quarito.inventory.ExtendedInventoryUnlockService;
import quarito.inventory.PagedInventoryHandler;

public final class InventoryPageNetworking {

	private InventoryPageNetworking() {}

	public static void register() {
		// Register payload types.
		PayloadTypeRegistry.playC2S().register(SetInventoryPagePayload.ID, SetInventoryPagePayload.CODEC);
		PayloadTypeRegistry.playC2S().register(BuyExtendedSlotPayload.ID, BuyExtendedSlotPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(ExtendedInventorySyncPayload.ID, ExtendedInventorySyncPayload.CODEC);

		ServerPlayNetworking.registerGlobalReceiver(SetInventoryPagePayload.ID, (payload, context) -> {
			context.server().execute(() -> {
				class_1703 handler = context.player().field_7512;
				if (handler instanceof PagedInventoryHandler paged) {
					int page = payload.page();
					// A requested page is clamped to 0..2, so 5 becomes 2 and -1 becomes 0.
					// Handlers that are not a PagedInventoryHandler ignore the request.
					page = Math.max(0, Math.min(2, page));
					paged.quarito$setInventoryPage(page);
					// Force vanilla to re-evaluate slot contents.
					handler.method_7623();
				}
			});
		});

		ServerPlayNetworking.registerGlobalReceiver(BuyExtendedSlotPayload.ID, (payload, context) -> {
			context.server().execute(() -> {
				boolean ok = ExtendedInventoryUnlockService.unlockNext(context.player());
				// When unlockNext reports failure, nothing changes and no sync is sent.
				if (!ok) return;

				// Update the open handler so indices are consistent immediately.
				class_1703 handler = context.player().field_7512;
				handler.method_7623();

				// Always sync unlocked slots to client, even if the screen is closed.
				ServerPlayNetworking.send(context.player(), new ExtendedInventorySyncPayload(ExtendedInventoryService.get(context.player()).getUnlockedSlots()));
			});
		});
	}
}
