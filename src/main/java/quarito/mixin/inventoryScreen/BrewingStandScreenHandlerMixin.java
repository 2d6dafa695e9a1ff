/*
 * Adds a paged extended inventory to the brewing stand screen handler. After construction it
 * records the 27 player main-inventory slots and their positions, then appends extra slots that
 * reuse those same positions. Page 0 shows the vanilla main slots, while pages 1 and 2 move them
 * off-screen and show the extra slots instead, which read extended page (page - 1) through a
 * supplier, so the page field is state both slot sets depend on. Shift-click transfers go through
 * a shared helper using the index ranges computed at setup.
 */
package quarito.mixin.inventoryScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1708;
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

@Mixin(class_1708.class)
public abstract class BrewingStandScreenHandlerMixin implements PagedInventoryHandler {
    // Off-screen coordinate used to hide slots that are not on the current page
    @Unique private static final int HIDDEN_POS = -3000;
    /**
     * Number of brewing stand slots assumed to come first in the slot list; every other range is
     * derived from it, giving main 5 to 32 and hotbar 32 to 41.
     */
    @Unique private static final int CONTAINER_SIZE = 5;

    /**
     * The slot, X and Y lists are parallel: entry i in each describes the same main slot, and the
     * saved coordinates are the only record of where a hidden slot returns to.
     */
    @Unique private final List<class_1735> quarito$vanillaMainSlots = new ArrayList<>();
    @Unique private final List<PagedExtendedSlot> quarito$extraSlots = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainXs = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainYs = new ArrayList<>();
    @Unique private int quarito$page = 0;
    /**
     * The injection targets every constructor, so a chained constructor call would otherwise run
     * setup twice and add a second set of extra slots.
     */
    @Unique private boolean quarito$initialized;
    /**
     * Half-open [start, end) index ranges into the slot list, handed to the quick-move helper; the
     * anchor fields hold the first main slot's position as the extended grid origin.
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
        return quarito$page;
    }

    @Override
    public void quarito$setInventoryPage(int page) {
        // Out-of-range requests are clamped, so 5 becomes 2 and -1 becomes 0, and an unchanged
        // page skips the relayout.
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
        if (quarito$initialized) {
            return;
        }
        quarito$initialized = true;
        quarito$setup();
    }

    @Unique
    private void quarito$setup() {
        class_2371<class_1735> allSlots = ((ScreenHandlerAccessor) this).quarito$getSlots();

        quarito$containerStart = 0;
        quarito$containerEnd = CONTAINER_SIZE;
        quarito$mainStart = quarito$containerEnd;
        quarito$mainEnd = quarito$mainStart + 27;
        quarito$hotbarStart = quarito$mainEnd;
        quarito$hotbarEnd = quarito$hotbarStart + 9;

        // Extra slots are appended after every existing slot, so their range begins at the current
        // size; with 41 slots, extras run from 41 to 41 + PAGE_SIZE.
        quarito$extraStart = allSlots.size();
        quarito$extraEnd = quarito$extraStart + ExtendedInventoryData.PAGE_SIZE;

        for (int i = quarito$mainStart; i < quarito$mainEnd; i++) {
            class_1735 vanillaSlot = allSlots.get(i);
            quarito$vanillaMainSlots.add(vanillaSlot);
            quarito$mainXs.add(vanillaSlot.field_7873);
            quarito$mainYs.add(vanillaSlot.field_7872);
        }
        if (!quarito$mainXs.isEmpty()) {
            quarito$anchorX = quarito$mainXs.get(0);
            quarito$anchorY = quarito$mainYs.get(0);
        }

        // Extended data is looked up for the player owning the first main slot's inventory; if
        // that inventory is not a player inventory, no extra slots are added.
        class_1735 firstPlayerSlot = allSlots.get(quarito$mainStart);
        if (!(firstPlayerSlot.field_7871 instanceof class_1661 playerInventory)) {
            return;
        }

        ExtendedInventoryData extended = ExtendedInventoryService.get(playerInventory.field_7546);
        // Extra slot i takes main slot i's position, so PAGE_SIZE must be at most 27 or the list
        // lookups throw.
        for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
            int x = quarito$mainXs.get(i);
            int y = quarito$mainYs.get(i);
            // Page 0 is the vanilla inventory, so extended pages are offset by one
            PagedExtendedSlot slot = new PagedExtendedSlot(extended, () -> Math.max(0, quarito$page - 1), i, x, y);
            quarito$extraSlots.add(slot);
            ((ScreenHandlerAccessor) this).quarito$invokeAddSlot(slot);
        }
        // Applies the current page immediately, so the new extra slots start hidden on page 0.
        quarito$refreshSlotLayout();
    }

    @Unique
    private void quarito$refreshSlotLayout() {
        // Both sets share coordinates, so only one is placed on-screen at a time; container and
        // hotbar slots are never moved.
        boolean showVanillaMain = quarito$page == 0;
        for (int i = 0; i < quarito$vanillaMainSlots.size(); i++) {
            class_1735 vanillaSlot = quarito$vanillaMainSlots.get(i);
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

    /**
     * Runs before the vanilla shift-click logic: a non-empty stack from the helper becomes the
     * return value and cancels the vanilla method, while an empty one lets vanilla handling
     * proceed.
     */
    @Inject(method = "method_7601", at = @At("HEAD"), cancellable = true)
    private void quarito$quickMove(class_1657 player, int slotIndex, CallbackInfoReturnable<class_1799> cir) {
        class_1799 result = ExtendedInventoryHandlerSupport.quickMoveForContainer(
            (class_1703) (Object) this,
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
        if (!result.method_7960()) {
            cir.setReturnValue(result);
        }
    }
}
