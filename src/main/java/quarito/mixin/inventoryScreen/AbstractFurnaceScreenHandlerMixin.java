/*
 * Adds paging to this screen handler's player inventory. After construction it records the 27
 * main-inventory slots and their positions, then appends extended slots that reuse those
 * positions. A page index decides which set sits on the grid: page 0 shows the vanilla main slots,
 * and pages 1 and 2 show the extended slots backed by extended pages 0 and 1. The slot ranges
 * worked out in setup feed both the PagedInventoryHandler getters and the shift-click redirect, so
 * setup must run before either is used.
 */
package quarito.mixin.inventoryScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1720;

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

@Mixin(class_1720.class)
public abstract class AbstractFurnaceScreenHandlerMixin implements PagedInventoryHandler {
    @Unique
    private static final int HIDDEN_POS = -3000;

    @Unique
    private static final int CONTAINER_SIZE = 3;

    @Unique
    private final List<net.minecraft.class_1735> quarito$vanillaMainSlots = new ArrayList<>();

    @Unique
    private final List<PagedExtendedSlot> quarito$extraSlots = new ArrayList<>();

    /**
     * Original x of each main slot, kept so the slot can be moved back after being parked at
     * HIDDEN_POS.
     */
    @Unique
    private final List<Integer> quarito$mainXs = new ArrayList<>();

    @Unique
    private final List<Integer> quarito$mainYs = new ArrayList<>();

    /**
     * 0 shows the vanilla main slots; 1 and 2 show extended pages 0 and 1.
     */
    @Unique
    private int quarito$page = 0;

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

    @Unique
    private int quarito$anchorX;

    @Unique
    private int quarito$anchorY;

    @Override
    public int quarito$getInventoryPage() {
        return quarito$page;
    }

    @Override
    public void quarito$setInventoryPage(int page) {
        // Clamps to 0..2, so 5 becomes 2 and -1 becomes 0; asking for the current page again skips
        // the relayout.
        int clamped = Math.max(0, Math.min(2, page));
        if (quarito$page == clamped) {
            return;
        }
        quarito$page = clamped;
        quarito$refreshSlotLayout();
    }

    @Override
    public int quarito$getMainStart() {
        return quarito$mainStart;
    }

    @Override
    public int quarito$getMainEnd() {
        return quarito$mainEnd;
    }

    @Override
    public int quarito$getHotbarStart() {
        return quarito$hotbarStart;
    }

    @Override
    public int quarito$getHotbarEnd() {
        return quarito$hotbarEnd;
    }

    @Override
    public int quarito$getExtraStart() {
        return quarito$extraStart;
    }

    @Override
    public int quarito$getExtraEnd() {
        return quarito$extraEnd;
    }

    @Override
    public int quarito$getExtendedGridX() {
        return quarito$anchorX;
    }

    @Override
    public int quarito$getExtendedGridY() {
        return quarito$anchorY;
    }

    @Inject(method = "<init>*", at = @At("TAIL"))
    private void quarito$initPagedInventory(CallbackInfo ci) {
        // The injection targets every constructor, so without this guard a second TAIL call on the
        // same object would record the slots twice and add a second set of extended slots.
        if (!quarito$vanillaMainSlots.isEmpty()) return;
        quarito$setup();
    }

    @Unique
    private void quarito$setup() {
        net.minecraft.class_2371<net.minecraft.class_1735> allSlots = ((ScreenHandlerAccessor) this).quarito$getSlots();

        quarito$containerStart = 0;
        quarito$containerEnd = CONTAINER_SIZE;

        quarito$mainStart = quarito$containerEnd;
        quarito$mainEnd = quarito$mainStart + 27;

        quarito$hotbarStart = quarito$mainEnd;
        quarito$hotbarEnd = quarito$hotbarStart + 9;

        // Extended slots are appended after all existing slots, so their indices start at the
        // current count; with 39 slots the extra range is 39 up to 39 + PAGE_SIZE.
        quarito$extraStart = allSlots.size();
        quarito$extraEnd = quarito$extraStart + ExtendedInventoryData.PAGE_SIZE;

        // Assumes the fixed layout: indices 3 to 29 are main slots and 30 to 38 are hotbar slots.
        for (int i = quarito$mainStart; i < quarito$mainEnd; i++) {
            net.minecraft.class_1735 vanillaSlot = allSlots.get(i);
            quarito$vanillaMainSlots.add(vanillaSlot);
            quarito$mainXs.add(vanillaSlot.field_7873);
            quarito$mainYs.add(vanillaSlot.field_7872);
        }

        if (!quarito$mainXs.isEmpty()) {
            quarito$anchorX = quarito$mainXs.get(0);
            quarito$anchorY = quarito$mainYs.get(0);
        }

        net.minecraft.class_1735 firstPlayerSlot = allSlots.get(quarito$mainStart);
        // If the first main slot is not backed by a player inventory, there is no owner to load
        // extended data for, so no extended slots are added and no layout refresh runs.
        if (!(firstPlayerSlot.field_7871 instanceof net.minecraft.class_1661 playerInventory)) {
            return;
        }

        ExtendedInventoryData extended = ExtendedInventoryService.get(playerInventory.field_7546);
        // Extended slot i borrows main slot i's position, so PAGE_SIZE must not exceed 27 or
        // get(i) throws.
        for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
            int x = quarito$mainXs.get(i);
            int y = quarito$mainYs.get(i);
            // The page supplier is read lazily, so a page change switches the extended page shown
            // by these slots without rebuilding them; page 2 yields 1, and pages 0 and 1 yield 0.
            PagedExtendedSlot slot = new PagedExtendedSlot(extended, () -> Math.max(0, quarito$page - 1), i, x, y);
            quarito$extraSlots.add(slot);
            ((ScreenHandlerAccessor) this).quarito$invokeAddSlot(slot);
        }

        quarito$refreshSlotLayout();
    }

    @Unique
    private void quarito$refreshSlotLayout() {
        // The two sets swap places: one occupies the main-grid positions while the other is parked
        // at HIDDEN_POS.
        boolean showVanillaMain = quarito$page == 0;

        for (int i = 0; i < quarito$vanillaMainSlots.size(); i++) {
            net.minecraft.class_1735 vanillaSlot = quarito$vanillaMainSlots.get(i);
            SlotAccessor accessor = (SlotAccessor) vanillaSlot;
            if (showVanillaMain) {
                accessor.quarito$setX(quarito$mainXs.get(i));
                accessor.quarito$setY(quarito$mainYs.get(i));
            } else {
                accessor.quarito$setX(HIDDEN_POS);
                accessor.quarito$setY(HIDDEN_POS);
            }
        }

        for (int i = 0; i < quarito$extraSlots.size(); i++) {
            PagedExtendedSlot extraSlot = quarito$extraSlots.get(i);
            SlotAccessor accessor = (SlotAccessor) extraSlot;
            if (showVanillaMain) {
                accessor.quarito$setX(HIDDEN_POS);
                accessor.quarito$setY(HIDDEN_POS);
            } else {
                accessor.quarito$setX(quarito$mainXs.get(i));
                accessor.quarito$setY(quarito$mainYs.get(i));
            }
        }
    }

    @Inject(method = "method_7601", at = @At("HEAD"), cancellable = true)
    private void quarito$quickMove(net.minecraft.class_1657 player, int slotIndex, CallbackInfoReturnable<net.minecraft.class_1799> cir) {
        net.minecraft.class_1799 result = ExtendedInventoryHandlerSupport.quickMoveForContainer(
            (net.minecraft.class_1703) (Object) this,
            player,
            slotIndex,
            quarito$containerStart,
            quarito$containerEnd,
            quarito$mainStart,
            quarito$mainEnd,
            quarito$hotbarStart,
            quarito$hotbarEnd,
            quarito$extraStart,
            quarito$extraEnd
        );
        // Only a result that fails the method_7960 check replaces the vanilla return; otherwise
        // the vanilla quick-move logic runs as usual.
        if (!result.method_7960()) {
            cir.setReturnValue(result);
        }
    }
}
