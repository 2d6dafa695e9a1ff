/*
 * Reaches a player's extended storage by casting the player to ExtendedInventoryHolder; a player
 * object that does not implement it makes the cast throw ClassCastException.
 */
package quarito.inventory;

import net.minecraft.class_1657;

public final class ExtendedInventoryService {
    private ExtendedInventoryService() {
    }

    public static ExtendedInventoryData get(class_1657 player) {
        return ((ExtendedInventoryHolder) player).quarito$getExtendedInventory();
    }
}
