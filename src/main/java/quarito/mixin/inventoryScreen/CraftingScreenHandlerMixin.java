/*
 * Adds page switching to the crafting screen handler's 27 main inventory slots. After
 * construction, setup records those slots and their positions and appends one PagedExtendedSlot
 * per extended page slot at the same positions. quarito$refreshSlotLayout then shows one set and
 * parks the other at HIDDEN_POS. The index ranges worked out in setup feed both the quick-move
 * hook and the PagedInventoryHandler getters.
 */
package quarito.mixin.inventoryScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1714;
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

/**
 * Lets the crafting screen page the player's main inventory rows: page 0 shows the vanilla
 * slots, later pages show extended slots at the same positions.
 */
@Mixin(class_1714.class)
public abstract class CraftingScreenHandlerMixin implements PagedInventoryHandler {
    /**
     * Given to both coordinates of whichever slot set is not in use, which moves it away from the
     * positions the visible set occupies.
     */
    @Unique private static final int HIDDEN_POS = -3000;
    @Unique private static final int CONTAINER_SIZE = 10; // 1 output + 9 crafting slots.

    /**
     * The four lists are filled together in setup, so index i in each refers to the same main
     * slot. The extended slots reuse entry i of the X and Y lists as their own position.
     */
    @Unique private final List<class_1735> quarito$vanillaMainSlots = new ArrayList<>();
    @Unique private final List<PagedExtendedSlot> quarito$extraSlots = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainXs = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainYs = new ArrayList<>();

    /**
     * Kept in 0..2 by quarito$setInventoryPage. Page 0 shows the vanilla rows, and page p above 0
     * shows extended page p - 1.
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

    @Override
    public int quarito$getInventoryPage() {
        return this.quarito$page;
    }

    @Override
    public void quarito$setInventoryPage(int page) {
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
    private void quarito$initPagedInventory(CallbackInfo ci) {
        // The wildcard target injects into every constructor, so a constructor that calls another
        // can trigger this hook twice. A non-empty list means setup already ran, and the check
        // keeps the extended slots from being added a second time.
        if (!this.quarito$vanillaMainSlots.isEmpty()) return;
        this.quarito$setup();
    }

    @Unique
    private void quarito$setup() {
        class_2371<class_1735> allSlots = ((ScreenHandlerAccessor) this).quarito$getSlots();
        this.quarito$containerStart = 0;
        this.quarito$containerEnd = CONTAINER_SIZE;
        this.quarito$mainStart = this.quarito$containerEnd;
        // With 10 container slots, the main rows are indices 10 to 36 and the hotbar is 37 to 45.
        // This assumes the player slots follow the crafting slots in that order.
        this.quarito$mainEnd = this.quarito$mainStart + 27;
        this.quarito$hotbarStart = this.quarito$mainEnd;
        this.quarito$hotbarEnd = this.quarito$hotbarStart + 9;
        // Read before any extended slot is added, so the slots appended below get indices
        // extraStart to extraEnd - 1. For example, 46 existing slots give extended indices
        // starting at 46.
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

        class_1735 firstPlayerSlot = allSlots.get(this.quarito$mainStart);
        // The player inventory is taken from the first main slot. If that slot is backed by
        // anything else, setup stops here with no extended slots and no layout pass.
        if (!(firstPlayerSlot.field_7871 instanceof class_1661 playerInventory)) return;

        ExtendedInventoryData extended = ExtendedInventoryService.get(playerInventory.field_7546);
        for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
            // The lambda reads the page on every call, so page 1 maps to extended page 0 and page
            // 2 to page 1. Slot i borrows main slot i's position, so PAGE_SIZE can be at most 27.
            PagedExtendedSlot slot = new PagedExtendedSlot(extended, () -> Math.max(0, this.quarito$page - 1), i, this.quarito$mainXs.get(i), this.quarito$mainYs.get(i));
            this.quarito$extraSlots.add(slot);
            ((ScreenHandlerAccessor) this).quarito$invokeAddSlot(slot);
        }
        // The new slots were created at visible positions; this pass applies page 0 and hides
        // them.
        this.quarito$refreshSlotLayout();
    }

    @Unique
    private void quarito$refreshSlotLayout() {
        boolean showVanillaMain = this.quarito$page == 0;
        for (int i = 0; i < this.quarito$vanillaMainSlots.size(); i++) {
            class_1735 vanillaSlot = this.quarito$vanillaMainSlots.get(i);
            ((SlotAccessor) (Object) vanillaSlot).quarito$setX(showVanillaMain ? this.quarito$mainXs.get(i) : HIDDEN_POS);
            ((SlotAccessor) (Object) vanillaSlot).quarito$setY(showVanillaMain ? this.quarito$mainYs.get(i) : HIDDEN_POS);
        }
        for (int i = 0; i < this.quarito$extraSlots.size(); i++) {
            PagedExtendedSlot extraSlot = this.quarito$extraSlots.get(i);
            ((SlotAccessor) (Object) extraSlot).quarito$setX(showVanillaMain ? HIDDEN_POS : this.quarito$mainXs.get(i));
            ((SlotAccessor) (Object) extraSlot).quarito$setY(showVanillaMain ? HIDDEN_POS : this.quarito$mainYs.get(i));
        }
    }

    @Inject(method = "method_7601", at = @At("HEAD"), cancellable = true) // quickMove
    private void quarito$quickMove(class_1657 player, int slotIndex, CallbackInfoReturnable<class_1799> cir) {
        // Every range, including the extended one, goes to the shared helper so it follows this
        // handler's slot order.
        class_1799 result = ExtendedInventoryHandlerSupport.quickMoveForContainer((class_1703) (Object) this, player, slotIndex, this.quarito$containerStart, this.quarito$containerEnd, this.quarito$mainStart, this.quarito$mainEnd, this.quarito$hotbarStart, this.quarito$hotbarEnd, this.quarito$extraStart, this.quarito$extraEnd);
        // A non-empty result becomes the return value and cancels the vanilla quickMove. An empty
        // result lets the vanilla method run.
        if (!result.method_7960()) cir.setReturnValue(result);
    }
}
