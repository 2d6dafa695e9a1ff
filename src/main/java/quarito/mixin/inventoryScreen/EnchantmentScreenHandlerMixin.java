/*
 * Gives the enchanting screen a paged view of the player's 27 main inventory slots. A constructor
 * hook saves those slots' positions, adds extended slots sharing them, and fixes the container,
 * main, hotbar and extended index ranges. quarito$setInventoryPage clamps the page and triggers a
 * layout pass that places exactly one of the two sets at the saved positions. The quick-move hook
 * passes the same ranges to the shared helper. The getters expose the ranges and the grid anchor
 * to callers of PagedInventoryHandler.
 */
package quarito.mixin.inventoryScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1718;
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

@Mixin(class_1718.class)
public abstract class EnchantmentScreenHandlerMixin implements PagedInventoryHandler {
    /**
     * Coordinate used for both X and Y of the slot set that is not shown on the current page.
     */
    @Unique private static final int HIDDEN_POS = -3000;

    /**
     * Index i in each list refers to the same main slot. Its saved X and Y are reused by extended
     * slot i.
     */
    @Unique private final List<class_1735> quarito$vanillaMainSlots = new ArrayList<>();
    @Unique private final List<PagedExtendedSlot> quarito$extraSlots = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainXs = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainYs = new ArrayList<>();

    /**
     * Page 0 is the vanilla view. Page 1 shows extended page 0 and page 2 shows extended page 1.
     */
    @Unique private int quarito$page = 0;
    @Unique private int quarito$containerStart;
    @Unique private int quarito$containerEnd;
    @Unique private int quarito$mainStart;
    @Unique private int quarito$mainEnd;
    @Unique private int quarito$hotbarStart;
    @Unique private int quarito$hotbarEnd;
    @Unique private int quarito$extraStart;
    @Unique private int quarito$extraEnd;
    @Unique private int quarito$anchorX;
    @Unique private int quarito$anchorY;

    @Override public int quarito$getInventoryPage() { return this.quarito$page; }

    @Override
    public void quarito$setInventoryPage(int page) {
        // For example, a request of 3 becomes 2 and -2 becomes 0. Equal pages return without
        // touching slot positions.
        int clamped = Math.max(0, Math.min(2, page));
        if (this.quarito$page == clamped) return;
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
    private void quarito$initPagedInventory(CallbackInfo ci) { if (this.quarito$vanillaMainSlots.isEmpty()) this.quarito$setup(); }

    @Unique
    private void quarito$setup() {
        class_2371<class_1735> allSlots = ((ScreenHandlerAccessor) this).quarito$getSlots();
        int containerSlots = 2; // item + lapis
        this.quarito$containerStart = 0;
        this.quarito$containerEnd = containerSlots;
        this.quarito$mainStart = this.quarito$containerEnd;
        // With two container slots, the main rows span 2 to 28 and the hotbar 29 to 37. This
        // depends on the handler adding its player slots in that order after its own.
        this.quarito$mainEnd = this.quarito$mainStart + 27;
        this.quarito$hotbarStart = this.quarito$mainEnd;
        this.quarito$hotbarEnd = this.quarito$hotbarStart + 9;
        // Captured before appending, so the extended slots occupy indices extraStart to extraEnd -
        // 1. For example, 38 existing slots would place them from index 38.
        this.quarito$extraStart = allSlots.size();
        this.quarito$extraEnd = this.quarito$extraStart + ExtendedInventoryData.PAGE_SIZE;

        for (int i = this.quarito$mainStart; i < this.quarito$mainEnd; i++) {
            class_1735 vanillaSlot = allSlots.get(i);
            this.quarito$vanillaMainSlots.add(vanillaSlot);
            // Recorded before the layout pass changes anything, so page 0 can restore the exact
            // original coordinates.
            this.quarito$mainXs.add(vanillaSlot.field_7873);
            this.quarito$mainYs.add(vanillaSlot.field_7872);
        }
        if (!this.quarito$mainXs.isEmpty()) {
            // The first main slot's position serves as the extended grid origin reported by the
            // getters; it stays 0 if nothing was recorded.
            this.quarito$anchorX = this.quarito$mainXs.get(0);
            this.quarito$anchorY = this.quarito$mainYs.get(0);
        }

        class_1735 firstPlayerSlot = allSlots.get(this.quarito$mainStart);
        // If the first main slot does not belong to a player inventory, setup ends here: no
        // extended slots are created and the layout is never applied.
        if (!(firstPlayerSlot.field_7871 instanceof class_1661 playerInventory)) return;
        ExtendedInventoryData extended = ExtendedInventoryService.get(playerInventory.field_7546);
        for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
            int x = this.quarito$mainXs.get(i);
            int y = this.quarito$mainYs.get(i);
            // The supplier reads the page whenever the slot asks, so moving between pages 1 and 2
            // needs no new slots. The lookup of main position i also means PAGE_SIZE must stay at
            // or below 27.
            PagedExtendedSlot slot = new PagedExtendedSlot(extended, () -> Math.max(0, this.quarito$page - 1), i, x, y);
            this.quarito$extraSlots.add(slot);
            ((ScreenHandlerAccessor) this).quarito$invokeAddSlot(slot);
        }
        // Applies page 0 so the extended slots, created at visible positions, start hidden.
        this.quarito$refreshSlotLayout();
    }

    @Unique
    private void quarito$refreshSlotLayout() {
        // On page 0 the vanilla rows return to their saved positions and the extended slots are
        // hidden. On any other page the roles swap.
        boolean showVanillaMain = this.quarito$page == 0;
        for (int i = 0; i < this.quarito$vanillaMainSlots.size(); i++) {
            class_1735 vanillaSlot = this.quarito$vanillaMainSlots.get(i);
            if (showVanillaMain) {
                ((SlotAccessor) (Object) vanillaSlot).quarito$setX(this.quarito$mainXs.get(i));
                ((SlotAccessor) (Object) vanillaSlot).quarito$setY(this.quarito$mainYs.get(i));
            } else {
                ((SlotAccessor) (Object) vanillaSlot).quarito$setX(HIDDEN_POS);
                ((SlotAccessor) (Object) vanillaSlot).quarito$setY(HIDDEN_POS);
            }
        }
        for (int i = 0; i < this.quarito$extraSlots.size(); i++) {
            PagedExtendedSlot extraSlot = this.quarito$extraSlots.get(i);
            if (showVanillaMain) {
                ((SlotAccessor) (Object) extraSlot).quarito$setX(HIDDEN_POS);
                ((SlotAccessor) (Object) extraSlot).quarito$setY(HIDDEN_POS);
            } else {
                ((SlotAccessor) (Object) extraSlot).quarito$setX(this.quarito$mainXs.get(i));
                ((SlotAccessor) (Object) extraSlot).quarito$setY(this.quarito$mainYs.get(i));
            }
        }
    }

    @Inject(method = "method_7601", at = @At("HEAD"), cancellable = true) // quickMove
    private void quarito$quickMove(class_1657 player, int slotIndex, CallbackInfoReturnable<class_1799> cir) {
        // Shift-clicks go through the shared helper with this handler's ranges, so the extended
        // range is part of the move.
        class_1799 result = ExtendedInventoryHandlerSupport.quickMoveForContainer((class_1703) (Object) this, player, slotIndex, this.quarito$containerStart, this.quarito$containerEnd, this.quarito$mainStart, this.quarito$mainEnd, this.quarito$hotbarStart, this.quarito$hotbarEnd, this.quarito$extraStart, this.quarito$extraEnd);
        // A non-empty stack becomes the result and cancels the vanilla quickMove. An empty stack
        // lets the original method handle the click.
        if (!result.method_7960()) cir.setReturnValue(result);
    }
}
