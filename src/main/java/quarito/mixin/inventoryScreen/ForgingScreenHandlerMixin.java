/*
 * Splits the slot list of the class_4861 handler into container, main, hotbar and extra index
 * ranges, and adds one page of extended slots that reuse the screen positions of the 27 main-grid
 * slots. When a constructor finishes, setup measures the ranges, saves the main-grid coordinates,
 * creates one PagedExtendedSlot per extended index for the player's data, and lays the slots out
 * for page 0. Changing the page moves either the vanilla main slots or the extended slots
 * off-screen, so only one set sits on the grid at a time. Shift-click moves go to
 * ExtendedInventoryHandlerSupport with the saved ranges.
 */
package quarito.mixin.inventoryScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_4861;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarito.inventory.ExtendedInventoryData;
import quarito.inventory.ExtendedInventoryHandlerSupport;
import quarito.inventory.ExtendedInventoryService;
import quarito.inventory.PagedExtendedSlot;
import quarito.inventory.PagedInventoryHandler;
import quarito.mixin.access.ScreenHandlerAccessor;
import quarito.mixin.access.SlotAccessor;

@Mixin(class_4861.class)
public abstract class ForgingScreenHandlerMixin implements PagedInventoryHandler {
    // Off-screen coordinate used to hide slots that are not on the current page.
    @Unique
    private static final int HIDDEN_POS = -3000;

    /**
     * Main grid (27) plus hotbar (9); subtracting this from the slot total leaves the container
     * slots that come before the player slots.
     */
    @Unique
    private static final int VANILLA_PLAYER_SLOT_COUNT = 36;

    /**
     * Vanilla main-grid slots in index order, whose positions are switched between their saved and
     * hidden coordinates.
     */
    @Unique
    private final List<class_1735> quarito$vanillaMainSlots = new ArrayList<>();

    /**
     * Extended slots; entry i always shares the saved position of main-grid slot i.
     */
    @Unique
    private final List<PagedExtendedSlot> quarito$extraSlots = new ArrayList<>();

    /**
     * Original main-grid positions, captured once in setup and used both to restore the vanilla
     * slots and to place the extended slots.
     */
    @Unique
    private final List<Integer> quarito$mainXs = new ArrayList<>();

    @Unique
    private final List<Integer> quarito$mainYs = new ArrayList<>();

    /**
     * Current page, kept in 0..2; 0 shows the vanilla grid, and 1 or 2 shows the extended slots.
     */
    @Unique
    private int quarito$page = 0;

    /**
     * Half-open [start, end) index ranges into the slot list, set by setup and passed to
     * quickMoveForContainer; they all stay 0 if setup returns at the container-count check.
     */
    @Unique
    private int quarito$containerStart;

    @Unique
    private int quarito$containerEnd;

    @Unique
    private int quarito$mainStart;

    @Unique
    private int quarito$mainEnd;

    @Unique
    private int quarito$hotbarStart;

    @Unique
    private int quarito$hotbarEnd;

    @Unique
    private int quarito$extraStart;

    @Unique
    private int quarito$extraEnd;

    /**
     * Position of the first main-grid slot, reported as the origin of the extended grid.
     */
    @Unique
    private int quarito$anchorX;

    @Unique
    private int quarito$anchorY;

    @Override
    public int quarito$getInventoryPage() {
        return this.quarito$page;
    }

    @Override
    public void quarito$setInventoryPage(int page) {
        // Clamps to 0..2, so 5 becomes 2 and -1 becomes 0; an unchanged page skips the relayout.
        int clamped = Math.max(0, Math.min(2, page));
        if (this.quarito$page == clamped) {
            return;
        }

        this.quarito$page = clamped;
        this.quarito$refreshSlotLayout();
    }

    @Override
    public int quarito$getMainStart() {
        return this.quarito$mainStart;
    }

    @Override
    public int quarito$getMainEnd() {
        return this.quarito$mainEnd;
    }

    @Override
    public int quarito$getHotbarStart() {
        return this.quarito$hotbarStart;
    }

    @Override
    public int quarito$getHotbarEnd() {
        return this.quarito$hotbarEnd;
    }

    @Override
    public int quarito$getExtraStart() {
        return this.quarito$extraStart;
    }

    @Override
    public int quarito$getExtraEnd() {
        return this.quarito$extraEnd;
    }

    @Override
    public int quarito$getExtendedGridX() {
        return this.quarito$anchorX;
    }

    @Override
    public int quarito$getExtendedGridY() {
        return this.quarito$anchorY;
    }

    @Inject(method = "<init>*", at = @At("TAIL"))
    private void quarito$initPagedInventory(CallbackInfo ci) {
        // Runs at the end of every constructor matched by <init>*.
        this.quarito$setup();
    }

    @Unique
    private void quarito$setup() {
        class_2371<class_1735> allSlots = ((ScreenHandlerAccessor) this).quarito$getSlots();
        int vanillaSlotCount = allSlots.size();
        // Any slots beyond the 36 player slots count as the container: 39 slots give 3, and 36 or
        // fewer make setup do nothing.
        int containerSlots = vanillaSlotCount - VANILLA_PLAYER_SLOT_COUNT;
        if (containerSlots <= 0) {
            return;
        }

        // Example with 39 slots: container 0..3, main 3..30, hotbar 30..39, and extra starting at
        // 39.
        this.quarito$containerStart = 0;
        this.quarito$containerEnd = this.quarito$containerStart + containerSlots;

        this.quarito$mainStart = this.quarito$containerEnd;
        this.quarito$mainEnd = this.quarito$mainStart + 27;

        this.quarito$hotbarStart = this.quarito$mainEnd;
        this.quarito$hotbarEnd = this.quarito$hotbarStart + 9;

        // The slot count is read before any extended slot is added, so the extra range begins
        // right after the slots that existed at construction.
        this.quarito$extraStart = vanillaSlotCount;
        this.quarito$extraEnd = this.quarito$extraStart + ExtendedInventoryData.PAGE_SIZE;

        // Coordinates are saved before any relayout moves these slots, so the originals can be
        // restored later.
        for (int i = this.quarito$mainStart; i < this.quarito$mainEnd; i++) {
            class_1735 vanillaSlot = allSlots.get(i);
            this.quarito$vanillaMainSlots.add(vanillaSlot);
            this.quarito$mainXs.add(vanillaSlot.field_7873);
            this.quarito$mainYs.add(vanillaSlot.field_7872);
        }

        if (!this.quarito$mainXs.isEmpty()) {
            this.quarito$anchorX = this.quarito$mainXs.get(0);
            this.quarito$anchorY = this.quarito$mainYs.get(0);
        }

        // Extended data is looked up through the inventory that owns the first main slot; if that
        // inventory is not a class_1661, no extended slots are made, but the ranges stay set.
        class_1735 firstPlayerSlot = allSlots.get(this.quarito$mainStart);
        if (!(firstPlayerSlot.field_7871 instanceof class_1661 playerInventory)) {
            return;
        }

        ExtendedInventoryData extended = ExtendedInventoryService.get(playerInventory.field_7546);
        // mainXs.get(i) requires PAGE_SIZE to be at most 27. The supplier reads the page each time
        // it is called, so one set of slots serves both extended pages; on page 0 it also yields
        // 0, but the slots are hidden then.
        for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
            // Page 0 is the vanilla grid; pages 1 and 2 map to extended pages 0 and 1.
            PagedExtendedSlot slot = new PagedExtendedSlot(
                    extended,
                    () -> Math.max(0, this.quarito$page - 1),
                    i,
                    this.quarito$mainXs.get(i),
                    this.quarito$mainYs.get(i)
            );
            // Each slot is kept here for relayout and is also added to the handler's own slot
            // list.
            this.quarito$extraSlots.add(slot);
            ((ScreenHandlerAccessor) this).quarito$invokeAddSlot(slot);
        }

        // The page is still 0 here, so this first layout hides the extended slots.
        this.quarito$refreshSlotLayout();
    }

    @Unique
    private void quarito$refreshSlotLayout() {
        // Exactly one set goes on the grid: page 0 shows the vanilla main slots, pages 1 and 2
        // show the extended slots, and the other set is moved to HIDDEN_POS.
        boolean showVanillaMain = this.quarito$page == 0;

        for (int i = 0; i < this.quarito$vanillaMainSlots.size(); i++) {
            class_1735 vanillaSlot = this.quarito$vanillaMainSlots.get(i);
            SlotAccessor accessor = (SlotAccessor) vanillaSlot;
            if (showVanillaMain) {
                accessor.quarito$setX(this.quarito$mainXs.get(i));
                accessor.quarito$setY(this.quarito$mainYs.get(i));
            } else {
                accessor.quarito$setX(HIDDEN_POS);
                accessor.quarito$setY(HIDDEN_POS);
            }
        }

        for (int i = 0; i < this.quarito$extraSlots.size(); i++) {
            PagedExtendedSlot extraSlot = this.quarito$extraSlots.get(i);
            SlotAccessor accessor = (SlotAccessor) extraSlot;
            if (showVanillaMain) {
                accessor.quarito$setX(HIDDEN_POS);
                accessor.quarito$setY(HIDDEN_POS);
            } else {
                accessor.quarito$setX(this.quarito$mainXs.get(i));
                accessor.quarito$setY(this.quarito$mainYs.get(i));
            }
        }
    }

    @Inject(method = "method_7601", at = @At("HEAD"), cancellable = true)
    private void quarito$quickMove(class_1657 player, int slotIndex, CallbackInfoReturnable<class_1799> cir) {
        // Shift-click handling uses the ranges computed in setup, so they must match the actual
        // slot list.
        class_1799 result = ExtendedInventoryHandlerSupport.quickMoveForContainer(
                (class_1703) (Object) this,
                player,
                slotIndex,
                this.quarito$containerStart,
                this.quarito$containerEnd,
                this.quarito$mainStart,
                this.quarito$mainEnd,
                this.quarito$hotbarStart,
                this.quarito$hotbarEnd,
                this.quarito$extraStart,
                this.quarito$extraEnd
        );

        // When method_7960 is false, the helper's stack becomes the return value and the target
        // method is cancelled; otherwise method_7601 runs its own body.
        if (!result.method_7960()) {
            cir.setReturnValue(result);
        }
    }
}
