/*
 * Moves stacks out of a PersistentScreenInventory into a player's method_31548 object, then calls
 * the player's field_7498 resync methods. Both return methods copy the stored stack with
 * method_7972 before writing field_8037 into the slot. The stack handed to the player is therefore
 * a separate object from the one the state map held. clearPreview writes field_8037 without giving
 * anything back.
 */
package quarito.inventory;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class PersistentScreenInventoryHelper {
    private PersistentScreenInventoryHelper() {}

    public static void returnSlotToPlayer(class_3222 player, PersistentScreenInventory inv, int slot) {
        class_1799 stored = inv.method_5438(slot);
        if (stored.method_7960()) return;

        class_1799 toReturn = stored.method_7972();
        inv.method_5447(slot, class_1799.field_8037);

        insertOrDrop(player, toReturn);
        forcePlayerInventorySync(player);
    }

    public static void clearPreview(PersistentScreenInventory inv, int slot) {
        inv.method_5447(slot, class_1799.field_8037);
    }

    public static void returnAllToPlayer(class_1657 playerEntity, PersistentScreenInventory inv) {
        // Any player that is not a class_3222 is ignored, so for such a player no slot is cleared
        // and nothing is returned.
        if (!(playerEntity instanceof class_3222 player)) return;

        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stored = inv.method_5438(i);
            if (stored.method_7960()) continue;

            class_1799 toReturn = stored.method_7972();
            inv.method_5447(i, class_1799.field_8037);
            insertOrDrop(player, toReturn);
        }

        // The sync runs once after the loop, not once per returned slot.
        forcePlayerInventorySync(player);
    }

    private static void insertOrDrop(class_3222 player, class_1799 stack) {
        if (stack.method_7960()) return;

        class_1799 remaining = stack.method_7972();
        // Insert into the inventory, dropping whatever does not fit
        player.method_31548().method_7398(remaining);
    }

    private static void forcePlayerInventorySync(class_3222 player) {
        // Mark the player inventory dirty.
        player.method_31548().method_5431();
        // Also resync the player's own screen handler.
        player.field_7498.method_34252();
        player.field_7498.method_7623();
    }
}
