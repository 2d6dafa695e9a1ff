/*
 * Menu for the auction house: a 6x4 sell grid, then the player's main inventory, hotbar and paged
 * extra slots. Slot order matters because sell slots take indices 0 to 23, so the first player
 * slot sits at index 24, which tryGetPlayerInventory relies on. A synced integer property records
 * whether the player may use the station. It is re-evaluated each time method_7623 runs, and
 * quick-move and sell slots refuse actions outside the hub and resync. When the screen closes on
 * the server, sell-grid items go back to the player.
 */
package quarito.auction;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3915;

import quarito.inventory.ExtendedInventoryHandlerSupport;
import quarito.inventory.PagedInventoryHandler;
import quarito.inventory.PagedPlayerInventoryState;
import quarito.inventory.PersistentScreenInventory;
import quarito.inventory.PersistentScreenInventoryHelper;
import quarito.screen.RpgHubScreenGuard;

public final class AuctionHouseScreenHandler extends class_1703 implements PagedInventoryHandler {
    /**
     * Size of the sell inventory, the 6x4 grid of sell slots. It is also the end of the container
     * range given to quick-move and the slot index used to find the player inventory.
     */
    private static final int CONTAINER_SLOT_COUNT = 24;
    private static final int SELL_ROWS = 6;
    private static final int SELL_COLS = 4;
    private static final int SELL_START_X = 203;
    private static final int SELL_START_Y = 10;

    private static final int PLAYER_INV_X = 14;
    private static final int PLAYER_INV_Y = 199;

    private final class_1263 sellInventory;
    /** 0/1 — si el jugador está dentro del hub; se sincroniza al cliente. */
    private final class_3915 insideHub = class_3915.method_17403();

    private int quarito$page = 0;
    private PagedPlayerInventoryState quarito$paged;

    /**
     * The opening data has no fields, so this constructor ignores it and builds the same handler.
     */
    public AuctionHouseScreenHandler(int syncId, class_1661 playerInv, AuctionHouseOpenData data) {
        this(syncId, playerInv);
    }

    /**
     * A server player gets a store keyed auction_sell and sized to the grid; any other owner gets
     * a plain AuctionSellInventory.
     */
    private static class_1263 createSellInventory(class_1661 playerInv) {
        if (playerInv.field_7546 instanceof class_3222 sp) {
            return new PersistentScreenInventory(sp, "auction_sell", CONTAINER_SLOT_COUNT);
        }
        return new AuctionSellInventory();
    }

    public AuctionHouseScreenHandler(int syncId, class_1661 playerInv) {
        super(ModAuctionScreenHandlers.AUCTION_HOUSE, syncId);
        method_17362(insideHub);
        refreshInsideHub(playerInv);
        this.sellInventory = createSellInventory(playerInv);

        // Sell slots fill row by row with index = c + r * 4 at x = 203 + 18c and y = 10 + 19r, so
        // index 5 (r 1, c 1) sits at (221, 29).
        for (int r = 0; r < SELL_ROWS; r++) {
            for (int c = 0; c < SELL_COLS; c++) {
                int index = c + r * SELL_COLS;
                int slotX = SELL_START_X + c * 18;
                int slotY = SELL_START_Y + r * 19;
                this.method_7621(new SellSlot(this.sellInventory, index, slotX, slotY));
            }
        }

        int startX = PLAYER_INV_X;
        int startY = PLAYER_INV_Y;

        // Main slots use player inventory indices 9 to 35 in rows 18 pixels apart; the hotbar,
        // indices 0 to 8, sits 56 pixels below the first main row.
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) {
                this.method_7621(new class_1735(playerInv, c + r * 9 + 9, startX + c * 18, startY + r * 18));
            }
        }

        int hotbarY = startY + 56;
        for (int c = 0; c < 9; c++) {
            this.method_7621(new class_1735(playerInv, c, startX + c * 18, hotbarY));
        }

        // Extra paged slots come after the vanilla ones, with 24 as the container boundary, and
        // are first laid out for page 0.
        this.quarito$paged = ExtendedInventoryHandlerSupport.setupPagedPlayerInventory(this, playerInv, CONTAINER_SLOT_COUNT);
        ExtendedInventoryHandlerSupport.refreshSlotLayout(
            this.quarito$paged.vanillaMainSlots(),
            this.quarito$paged.extraSlots(),
            this.quarito$page,
            PLAYER_INV_X,
            PLAYER_INV_Y
        );
    }

    public class_1263 getSellInventory() {
        return this.sellInventory;
    }

    /** Estado del hub sincronizado por red. */
    public boolean uiInsideHub() {
        return this.insideHub.method_17407() == 1;
    }

    /**
     * Without a server player the flag is 1, so nothing is blocked locally and the synced server
     * value decides.
     */
    private void refreshInsideHub(class_1661 playerInv) {
        if (playerInv != null && playerInv.field_7546 instanceof class_3222 sp) {
            this.insideHub.method_17404(RpgHubScreenGuard.canUseStation(sp) ? 1 : 0);
            return;
        }
        this.insideHub.method_17404(1);
    }

    /**
     * Re-checks the hub state before the superclass call, so the synced flag reflects where the
     * player is now.
     */
    @Override
    public void method_7623() {
        class_1661 inv = tryGetPlayerInventory();
        if (inv != null) {
            refreshInsideHub(inv);
        }
        super.method_7623();
    }

    /**
     * Always true: the hub rule is enforced per action in quick-move and SellSlot, not by closing
     * the screen.
     */
    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        // Outside the hub the move is refused with a message and a resync, and the empty stack
        // signals that nothing moved.
        if (player instanceof class_3222 sp && !RpgHubScreenGuard.canUseStation(sp)) {
            RpgHubScreenGuard.sendNotInHubMessage(sp);
            this.method_7623();
            return class_1799.field_8037;
        }

        // Container range 0 to 24 (end exclusive) is the sell grid; the other ranges come from the
        // paged layout.
        return ExtendedInventoryHandlerSupport.quickMoveForContainer(
            this,
            player,
            slotIndex,
            0,
            CONTAINER_SLOT_COUNT,
            this.quarito$paged.mainStart(),
            this.quarito$paged.mainEnd(),
            this.quarito$paged.hotbarStart(),
            this.quarito$paged.hotbarEnd(),
            this.quarito$paged.extraStart(),
            this.quarito$paged.extraEnd()
        );
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Only the server hands items back; persistent storage uses its own return path.
        if (player.method_37908().method_8608()) return;
        if (this.sellInventory instanceof PersistentScreenInventory persistent) {
            PersistentScreenInventoryHelper.returnAllToPlayer(player, persistent);
            return;
        }
        for (int i = 0; i < this.sellInventory.method_5439(); i++) {
            class_1799 stack = this.sellInventory.method_5438(i);
            if (stack.method_7960()) continue;
            // The slot is cleared before the stack goes to the player, so the item never sits in
            // both places; anything that does not fit is dropped at the player.
            this.sellInventory.method_5447(i, class_1799.field_8037);
            boolean inserted = ExtendedInventoryHandlerSupport.moveIntoPlayerStorage(player, stack);
            if (!inserted) {
                player.method_7328(stack, false);
            }
        }
    }

    @Override
    public int quarito$getInventoryPage() {
        return this.quarito$page;
    }

    @Override
    public void quarito$setInventoryPage(int page) {
        // Pages are limited to 0 to 2, so 5 becomes 2 and -1 becomes 0; an unchanged page skips
        // the relayout.
        int clamped = Math.max(0, Math.min(2, page));
        if (this.quarito$page == clamped) return;
        this.quarito$page = clamped;
        ExtendedInventoryHandlerSupport.refreshSlotLayout(
            this.quarito$paged.vanillaMainSlots(),
            this.quarito$paged.extraSlots(),
            this.quarito$page,
            PLAYER_INV_X,
            PLAYER_INV_Y
        );
    }

    @Override
    public int quarito$getMainStart() {
        return this.quarito$paged.mainStart();
    }

    @Override
    public int quarito$getMainEnd() {
        return this.quarito$paged.mainEnd();
    }

    @Override
    public int quarito$getHotbarStart() {
        return this.quarito$paged.hotbarStart();
    }

    @Override
    public int quarito$getHotbarEnd() {
        return this.quarito$paged.hotbarEnd();
    }

    @Override
    public int quarito$getExtraStart() {
        return this.quarito$paged.extraStart();
    }

    @Override
    public int quarito$getExtraEnd() {
        return this.quarito$paged.extraEnd();
    }

    @Override
    public int quarito$getExtendedGridX() {
        return PLAYER_INV_X;
    }

    @Override
    public int quarito$getExtendedGridY() {
        return PLAYER_INV_Y;
    }

    private class_1661 tryGetPlayerInventory() {
        // Returns null while there are 25 slots or fewer or while slot 24 holds another inventory.
        if (this.field_7761.size() <= CONTAINER_SLOT_COUNT) return null;
        class_1735 firstPlayerSlot = this.field_7761.get(CONTAINER_SLOT_COUNT);
        if (firstPlayerSlot == null) return null;
        if (firstPlayerSlot.field_7871 instanceof class_1661 inv) return inv;
        return null;
    }

    private final class SellSlot extends class_1735 {
        private SellSlot(class_1263 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            class_1661 inv = tryGetPlayerInventory();
            if (inv == null) return false;
            if (inv.field_7546 instanceof class_3222 sp && !RpgHubScreenGuard.canUseStation(sp)) {
                RpgHubScreenGuard.sendNotInHubMessage(sp);
                AuctionHouseScreenHandler.this.method_7623();
                return false;
            }
            return AuctionHouseService.findSellEntry(stack) != null;
        }

        @Override
        public int method_7675() {
            return 64;
        }
    }
}
