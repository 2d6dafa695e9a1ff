/*
 * Implemented by screen handlers that page the player inventory: it exposes the current page, the
 * half-open slot ranges and the extended grid origin. setupPagedPlayerInventory reads the page,
 * minus one, to pick the extended page, and quarito$syncState does nothing unless overridden.
 */
package quarito.inventory;

public interface PagedInventoryHandler {
    int quarito$getInventoryPage();
    void quarito$setInventoryPage(int page);
    int quarito$getMainStart();
    int quarito$getMainEnd();
    int quarito$getHotbarStart();
    int quarito$getHotbarEnd();
    int quarito$getExtraStart();
    int quarito$getExtraEnd();
    int quarito$getExtendedGridX();
    int quarito$getExtendedGridY();

    default void quarito$syncState() {
    }
}
