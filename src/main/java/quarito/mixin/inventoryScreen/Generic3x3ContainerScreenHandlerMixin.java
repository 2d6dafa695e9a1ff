/*
 * Gives the class_1716 handler, whose first 9 slots are the container, a paged player grid. When a
 * constructor finishes, setup fixes the container, main, hotbar and extra index ranges, saves the
 * 27 main-grid coordinates, and adds one page of PagedExtendedSlot entries that reuse those
 * coordinates. The page value in 0..2 chooses whether the vanilla main slots or the extended slots
 * are placed on the grid; the other set is moved to HIDDEN_POS. Shift-click moves are sent to
 * ExtendedInventoryHandlerSupport along with the same ranges.
 */
package quarito.mixin.inventoryScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1716;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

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

@Mixin(class_1716.class)
public abstract class Generic3x3ContainerScreenHandlerMixin implements PagedInventoryHandler {

    // Off-screen coordinate used to hide slots that are not on the current page.
    @Unique
    private static final int HIDDEN_POS = -3000;

    /**
     * Container slot count, assumed to sit at indices 0..9 ahead of the player slots.
     */
    @Unique
    private static final int CONTAINER_SIZE = 9;

    /**
     * Vanilla main-grid slots whose positions are switched between saved and hidden coordinates.
     */
    @Unique
    private final List<class_1735> quarito$vanillaMainSlots = new ArrayList<>();

    /**
     * Extended slots; entry i always takes the saved position of main-grid slot i.
     */
    @Unique
    private final List<PagedExtendedSlot> quarito$extraSlots = new ArrayList<>();

    /**
     * Original main-grid positions, captured before any relayout and used both to restore and to
     * place slots.
     */
    @Unique
    private final List<Integer> quarito$mainXs = new ArrayList<>();

    @Unique
    private final List<Integer> quarito$mainYs = new ArrayList<>();

    /**
     * Current page, kept in 0..2; only 0 shows the vanilla grid.
     */
    @Unique
    private int quarito$page = 0;

    /**
     * Half-open [start, end) index ranges into the slot list, set by setup and passed to the
     * quick-move helper.
     */
    @Unique private int quarito$containerStart;
    @Unique private int quarito$containerEnd;
    @Unique private int quarito$mainStart;
    @Unique private int quarito$mainEnd;
    @Unique private int quarito$hotbarStart;
    @Unique private int quarito$hotbarEnd;
    @Unique private int quarito$extraStart;
    @Unique private int quarito$extraEnd;
    /**
     * Position of the first main-grid slot, reported as the extended grid origin.
     */
    @Unique private int quarito$anchorX;
    @Unique private int quarito$anchorY;

    @Override
    public int quarito$getInventoryPage() {
        return this.quarito$page;
    }

    @Override
    public void quarito$setInventoryPage(int page) {
        // Clamps to 0..2, so 7 becomes 2 and -4 becomes 0; an unchanged page skips the relayout.
        int clamped = Math.max(0, Math.min(2, page));
        if (this.quarito$page == clamped) {
            return;
        }

        this.quarito$page = clamped;
        this.quarito$refreshSlotLayout();
    }

    @Override public int quarito$getMainStart() { return this.quarito$mainStart; }
    @Override public int quarito$getMainEnd() { return this.quarito$mainEnd; }
    @Override public int quarito$getHotbarStart() { return this.quarito$hotbarStart; }
    @Override public int quarito$getHotbarEnd() { return this.quarito$hotbarEnd; }
    @Override public int quarito$getExtraStart() { return this.quarito$extraStart; }
    @Override public int quarito$getExtraEnd() { return this.quarito$extraEnd; }
    @Override public int quarito$getExtendedGridX() { return this.quarito$anchorX; }
    @Override public int quarito$getExtendedGridY() { return this.quarito$anchorY; }

    @Inject(method = "<init>*", at = @At("TAIL"))
    private void quarito$initPagedInventory(CallbackInfo ci) {
        // <init>* matches every constructor, so if more than one injected constructor runs on the
        // same object, this check stops the slots from being captured and added twice.
        if (!this.quarito$vanillaMainSlots.isEmpty()) return;
        this.quarito$setup();
    }

    @Unique
    private void quarito$setup() {
        class_2371<class_1735> allSlots = ((ScreenHandlerAccessor) this).quarito$getSlots();

        // Fixed layout: container 0..9, main 9..36, hotbar 36..45; reading index 36 below requires
        // at least 45 slots.
        this.quarito$containerStart = 0;
        this.quarito$containerEnd = CONTAINER_SIZE;

        this.quarito$mainStart = this.quarito$containerEnd;
        this.quarito$mainEnd = this.quarito$mainStart + 27;

        this.quarito$hotbarStart = this.quarito$mainEnd;
        this.quarito$hotbarEnd = this.quarito$hotbarStart + 9;

        // The slot count is read before extended slots are added, so with 45 vanilla slots the
        // extended slots start at 45.
        this.quarito$extraStart = allSlots.size();
        this.quarito$extraEnd = this.quarito$extraStart + ExtendedInventoryData.PAGE_SIZE;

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

        // Extended data comes from the inventory that owns the first main slot; any other
        // inventory type leaves the handler without extended slots.
        class_1735 firstPlayerSlot = allSlots.get(this.quarito$mainStart);
        if (!(firstPlayerSlot.field_7871 instanceof class_1661 playerInventory)) {
            return;
        }

        ExtendedInventoryData extended = ExtendedInventoryService.get(playerInventory.field_7546);
        // mainXs.get(i) requires PAGE_SIZE to be at most 27. Because the supplier reads the page
        // on each call, page 1 gives 0 and page 2 gives 1 for the same slot objects.
        for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
            int x = this.quarito$mainXs.get(i);
            int y = this.quarito$mainYs.get(i);
            // Page 0 is the vanilla grid; pages 1 and 2 map to extended pages 0 and 1.
            PagedExtendedSlot slot = new PagedExtendedSlot(extended, () -> Math.max(0, this.quarito$page - 1), i, x, y);
            // Each slot is kept for relayout and is also added to the handler's slot list.
            this.quarito$extraSlots.add(slot);
            ((ScreenHandlerAccessor) this).quarito$invokeAddSlot(slot);
        }

        // The page is 0 at this point, so the extended slots start hidden.
        this.quarito$refreshSlotLayout();
    }

    @Unique
    private void quarito$refreshSlotLayout() {
        // Page 0 restores the vanilla positions and hides the extended slots; pages 1 and 2 do the
        // reverse.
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
            SlotAccessor accessor = (SlotAccessor) (Object) extraSlot;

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
        // Delegates with the ranges computed in setup; these must match the real slot indices.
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

        // Only when method_7960 is false is the helper's stack returned and the target method
        // skipped; otherwise method_7601 runs its own body.
        if (!result.method_7960()) {
            cir.setReturnValue(result);
        }
    }
}
