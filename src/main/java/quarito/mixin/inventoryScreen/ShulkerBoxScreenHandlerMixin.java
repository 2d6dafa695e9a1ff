/*
 * Adds the same paging to the class_1733 handler, whose slot list starts with a 27-slot container
 * before the player's main grid and hotbar. Setup derives every slot range from CONTAINER_SIZE,
 * saves the main grid's positions, and appends PagedExtendedSlot slots backed by the
 * ExtendedInventoryData of the player inventory found in the first main slot. Page changes only
 * move slots between their saved positions and HIDDEN_POS. Quick-move always goes through
 * ExtendedInventoryHandlerSupport with the computed ranges. There is no mode flag here, so paging
 * is never disabled.
 */
package quarito.mixin.inventoryScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1733;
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

@Mixin(class_1733.class)
public abstract class ShulkerBoxScreenHandlerMixin implements PagedInventoryHandler {
    // Off-screen position used to hide slots that are not on the current page
    @Unique private static final int HIDDEN_POS = -3000;
    /**
     * Container slots come first in the slot list, so this count offsets every player range.
     */
    @Unique private static final int CONTAINER_SIZE = 27;

    /**
     * Index i in these lists refers to main slot mainStart+i, its saved x/y and the extra slot
     * drawn at that position.
     */
    @Unique private final List<class_1735> quarito$vanillaMainSlots = new ArrayList<>();
    @Unique private final List<PagedExtendedSlot> quarito$extraSlots = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainXs = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainYs = new ArrayList<>();

    @Unique private int quarito$page = 0;
    /**
     * Set once in quarito$setup, end exclusive; they stay 0 until setup runs.
     */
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
        // Clamps to 0..2, so 7 becomes 2 and -3 becomes 0; an unchanged page skips the relayout.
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

    /**
     * The "<init>*" target matches every constructor; the non-empty check keeps setup from running
     * twice if more than one matched constructor tail runs for the same object.
     */
    @Inject(method = "<init>*", at = @At("TAIL"))
    private void quarito$initPagedInventory(CallbackInfo ci) {
        if (!this.quarito$vanillaMainSlots.isEmpty()) return;
        this.quarito$setup();
    }

    @Unique
    private void quarito$setup() {
        class_2371<class_1735> allSlots = ((ScreenHandlerAccessor) this).quarito$getSlots();

        // With CONTAINER_SIZE 27, the ranges are container 0..26, main 27..53 and hotbar 54..62;
        // with N slots in the list, the extras run from N to N+PAGE_SIZE-1.
        this.quarito$containerStart = 0;
        this.quarito$containerEnd = CONTAINER_SIZE;
        this.quarito$mainStart = this.quarito$containerEnd;
        this.quarito$mainEnd = this.quarito$mainStart + 27;
        this.quarito$hotbarStart = this.quarito$mainEnd;
        this.quarito$hotbarEnd = this.quarito$hotbarStart + 9;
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

        // The player inventory comes from the first main slot; if that slot's inventory is not a
        // class_1661, setup stops with no extra slots and no relayout, so the vanilla grid stays
        // where it was.
        class_1735 firstPlayerSlot = allSlots.get(this.quarito$mainStart);
        if (!(firstPlayerSlot.field_7871 instanceof class_1661 playerInventory)) {
            return;
        }

        ExtendedInventoryData extended = ExtendedInventoryService.get(playerInventory.field_7546);
        for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
            // Same positional reuse as the player handler, so PAGE_SIZE must fit within the 27
            // saved positions.
            int x = this.quarito$mainXs.get(i);
            int y = this.quarito$mainYs.get(i);
            // The supplier maps pages 0 and 1 to extended page 0 and page 2 to extended page 1; on
            // page 0 the slot is off-screen anyway.
            PagedExtendedSlot slot = new PagedExtendedSlot(
                    extended,
                    () -> Math.max(0, this.quarito$page - 1),
                    i,
                    x,
                    y
            );
            this.quarito$extraSlots.add(slot);
            ((ScreenHandlerAccessor) this).quarito$invokeAddSlot(slot);
        }

        // Initial layout for page 0: the vanilla grid stays visible and the extras move to
        // HIDDEN_POS.
        this.quarito$refreshSlotLayout();
    }

    @Unique
    private void quarito$refreshSlotLayout() {
        // Page 0 shows the vanilla grid; pages 1 and 2 hide it and show the extras on the same
        // coordinates.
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

    /**
     * Always routes quick-move through the helper with the ranges from setup, with no enabled
     * check.
     */
    @Inject(method = "method_7601", at = @At("HEAD"), cancellable = true)
    private void quarito$quickMove(class_1657 player, int slotIndex, CallbackInfoReturnable<class_1799> cir) {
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
        // An empty stack lets vanilla quick-move run; any other stack becomes the return value and
        // ends the original method.
        if (!result.method_7960()) {
            cir.setReturnValue(result);
        }
    }
}
