/*
 * Implemented by the player object so that ExtendedInventoryService can cast a player to it and
 * reach its ExtendedInventoryData.
 */
package quarito.inventory;

public interface ExtendedInventoryHolder {
    ExtendedInventoryData quarito$getExtendedInventory();
}
