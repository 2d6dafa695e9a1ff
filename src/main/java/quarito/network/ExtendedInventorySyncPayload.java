/*
 * Defines the server-to-client packet quarito:extended_inventory_sync, which carries how many
 * extended inventory slots the player has unlocked. InventoryPageNetworking registers it and sends
 * it after a purchase, and InventoryPageClientNetworking stores the count.
 */
package quarito.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server -> Client.
 * Synchronizes the player's extended inventory unlock state.
 */
public record ExtendedInventorySyncPayload(int unlockedSlots) implements class_8710 {

	public static final class_8710.class_9154<ExtendedInventorySyncPayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("quarito", "extended_inventory_sync"));

	public static final class_9139<class_9129, ExtendedInventorySyncPayload> CODEC =
			class_9139.method_56434(
					class_9135.field_49675,
					ExtendedInventorySyncPayload::unlockedSlots,
					ExtendedInventorySyncPayload::new
			);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
