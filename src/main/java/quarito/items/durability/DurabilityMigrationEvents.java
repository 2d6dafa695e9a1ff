/*
 * On each player join, reapplies rarity and level durability scaling to every stack in the
 * player's three inventory lists and equipped accessory slots, then calls method_7623 on the
 * player's two handler fields.
 */
package quarito.items.durability;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import quarito.items.equipment.PlayerAccessorySlots;

public final class DurabilityMigrationEvents {

    private DurabilityMigrationEvents() {
    }

    /**
     * Call once during setup; each call adds another join listener.
     */
    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> migrate(handler.method_32311()));
    }

    private static void migrate(class_3222 player) {
        for (class_1799 stack : player.method_31548().field_7547) {
            RpgDurabilityService.apply(stack);
        }

        for (class_1799 stack : player.method_31548().field_7548) {
            RpgDurabilityService.apply(stack);
        }

        for (class_1799 stack : player.method_31548().field_7544) {
            RpgDurabilityService.apply(stack);
        }

        PlayerAccessorySlots.getEquipped(player).forEach(entry -> RpgDurabilityService.apply(entry.stack()));

        player.field_7498.method_7623();
        player.field_7512.method_7623();
    }
}
