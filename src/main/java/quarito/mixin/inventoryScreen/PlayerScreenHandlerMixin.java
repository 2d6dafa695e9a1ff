/*
 * Adds paging to the class_1723 handler. Its 27 main-grid slots keep their original positions, and
 * PagedExtendedSlot slots backed by the owner's ExtendedInventoryData are appended after all
 * existing slots and drawn on the same coordinates. Page 0 shows the vanilla grid. Pages 1 and 2
 * move the vanilla slots off-screen and show the extended slots, whose page supplier reads
 * quarito$page. The constructor hook saves positions and adds slots, quarito$syncState turns
 * paging off or on whenever the owner's field_7477 flag changes, and quick-move goes through
 * ExtendedInventoryHandlerSupport while paging is on.
 */
package quarito.mixin.inventoryScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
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

@Mixin(class_1723.class)
public abstract class PlayerScreenHandlerMixin implements PagedInventoryHandler {
    /**
     * Owner whose field_7477 flag quarito$syncState polls and whose ExtendedInventoryData backs
     * the extra slots.
     */
    @Shadow @Final private class_1657 field_7828;

    /**
     * Slot index ranges in the handler's slot list, end exclusive: 9..35 is the 27-slot main grid
     * that paging swaps out, and 36..44 is the hotbar, which stays visible on every page.
     */
    @Unique private static final int MAIN_START = 9;
    @Unique private static final int MAIN_END = 36;
    @Unique private static final int HOTBAR_START = 36;
    @Unique private static final int HOTBAR_END = 45;
    // Off-screen position used to hide slots that are not on the current page
    @Unique private static final int HIDDEN_POS = -3000;

    /**
     * Parallel lists filled in the constructor hook: vanilla main slot i sits at (mainXs[i],
     * mainYs[i]), and extra slot i is drawn at that same position, so index i links all four
     * lists.
     */
    @Unique private final List<class_1735> quarito$vanillaMainSlots = new ArrayList<>();
    @Unique private final List<PagedExtendedSlot> quarito$extraSlots = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainXs = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainYs = new ArrayList<>();

    /**
     * Current page, from 0 to 2; it is held at 0 while paging is disabled.
     */
    @Unique private int quarito$page = 0;
    @Unique private boolean quarito$enabled = false;
    @Unique private boolean quarito$isCreative = false;
    /**
     * Handler slot range [extraStart, extraEnd) that holds the extended slots, or -1 for both
     * before they are added.
     */
    @Unique private int quarito$extraStart = -1;
    @Unique private int quarito$extraEnd = -1;
    /**
     * Grid origin reported to callers; the constructor hook replaces it with the first main slot's
     * position.
     */
    @Unique private int quarito$anchorX = 8;
    @Unique private int quarito$anchorY = 84;

    @Override
    public void quarito$syncState() {
        // Compares against the cached flag, so repeated calls cost one field read; only a change
        // touches the layout, and each branch resets to page 0.
        boolean creativeNow = this.field_7828.method_31549().field_7477;
        if (creativeNow == this.quarito$isCreative) {
            return;
        }

        this.quarito$isCreative = creativeNow;
        // When the flag turns on, paging is disabled and the extras are hidden by the relayout but
        // stay in the slot list, so extraStart and extraEnd keep their values for when paging
        // returns.
        if (creativeNow) {
            this.quarito$enabled = false;
            this.quarito$page = 0;
            this.quarito$refreshSlotLayout();
            ((class_1703) (Object) this).method_7623();
            return;
        }

        this.quarito$enabled = true;
        this.quarito$page = 0;
        // If the handler was built with the flag set, no extras exist yet and they are added here;
        // the call does nothing when they are already present.
        this.quarito$ensureExtraSlotsPresent();
        this.quarito$refreshSlotLayout();
        ((class_1703) (Object) this).method_7623();
    }

    @Override
    public int quarito$getInventoryPage() {
        return this.quarito$page;
    }

    @Override
    public void quarito$setInventoryPage(int page) {
        // Syncs first so that a flag change since the last call applies before the page is set;
        // while disabled, the request is ignored and the page stays 0.
        this.quarito$syncState();
        if (!this.quarito$enabled) {
            this.quarito$page = 0;
            return;
        }

        // Clamps to the three pages, so 5 becomes 2 and -1 becomes 0; an unchanged page skips the
        // relayout.
        int clamped = Math.max(0, Math.min(2, page));
        if (this.quarito$page == clamped) {
            return;
        }

        this.quarito$page = clamped;
        this.quarito$refreshSlotLayout();
        ((class_1703) (Object) this).method_7623();
    }

    @Override
    public int quarito$getMainStart() {
        return MAIN_START;
    }

    @Override
    public int quarito$getMainEnd() {
        return MAIN_END;
    }

    @Override
    public int quarito$getHotbarStart() {
        return HOTBAR_START;
    }

    @Override
    public int quarito$getHotbarEnd() {
        return HOTBAR_END;
    }

    @Override
    public int quarito$getExtraStart() {
        // Returns -1 while disabled; quarito$quickMove treats any negative bound as having
        // no extra range.
        this.quarito$syncState();
        return this.quarito$enabled ? this.quarito$extraStart : -1;
    }

    @Override
    public int quarito$getExtraEnd() {
        this.quarito$syncState();
        return this.quarito$enabled ? this.quarito$extraEnd : -1;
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
     * Runs at the constructor's tail so the vanilla slots already exist in the slot list; the flag
     * is read from the constructor's owner argument.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void quarito$initPagedInventory(class_1661 playerInventory, boolean onServer, class_1657 owner, CallbackInfo ci) {
        this.quarito$isCreative = owner.method_31549().field_7477;
        this.quarito$enabled = !this.quarito$isCreative;

        class_2371<class_1735> allSlots = ((ScreenHandlerAccessor) this).quarito$getSlots();
        this.quarito$vanillaMainSlots.clear();
        this.quarito$extraSlots.clear();
        this.quarito$mainXs.clear();
        this.quarito$mainYs.clear();

        // Saves slots 9..35 with their original x/y; once slots are moved to HIDDEN_POS, these
        // saved positions are the only record of where they belong.
        for (int i = MAIN_START; i < MAIN_END; i++) {
            class_1735 slot = allSlots.get(i);
            this.quarito$vanillaMainSlots.add(slot);
            this.quarito$mainXs.add(slot.field_7873);
            this.quarito$mainYs.add(slot.field_7872);
        }

        if (!this.quarito$mainXs.isEmpty()) {
            this.quarito$anchorX = this.quarito$mainXs.get(0);
            this.quarito$anchorY = this.quarito$mainYs.get(0);
        }

        // With the flag set, no extras are added and vanilla slots keep their positions;
        // quarito$syncState adds the extras once the flag clears.
        if (!this.quarito$isCreative) {
            this.quarito$ensureExtraSlotsPresent();
            this.quarito$refreshSlotLayout();
        }
    }

    @Unique
    private void quarito$ensureExtraSlotsPresent() {
        if (!this.quarito$extraSlots.isEmpty()) {
            return;
        }

        ScreenHandlerAccessor accessor = (ScreenHandlerAccessor) this;
        class_2371<class_1735> allSlots = accessor.quarito$getSlots();

        // addSlot appends, so the extras take the next PAGE_SIZE indices: with N existing slots
        // they occupy N to N+PAGE_SIZE-1.
        this.quarito$extraStart = allSlots.size();
        this.quarito$extraEnd = this.quarito$extraStart + ExtendedInventoryData.PAGE_SIZE;

        ExtendedInventoryData extended = ExtendedInventoryService.get(this.field_7828);
        // Slot i copies the position of main slot i, so PAGE_SIZE must not exceed the 27 saved
        // positions, or get(i) throws.
        for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
            int x = this.quarito$mainXs.get(i);
            int y = this.quarito$mainYs.get(i);
            // Page 1 maps to extended page 0, page 2 to extended page 1; page 0 has none
            PagedExtendedSlot slot = new PagedExtendedSlot(
                    extended,
                    () -> this.quarito$page == 1 ? 0 : (this.quarito$page == 2 ? 1 : -1),
                    i,
                    x,
                    y
            );
            this.quarito$extraSlots.add(slot);
            // Registering through the addSlot invoker right after reading the slot count keeps
            // each extra slot's handler index equal to extraStart + i.
            accessor.quarito$invokeAddSlot(slot);
        }
    }

    @Unique
    private void quarito$removeExtraSlotsCompletely() {
        if (this.quarito$extraSlots.isEmpty()) {
            this.quarito$extraStart = -1;
            this.quarito$extraEnd = -1;
            return;
        }

        ScreenHandlerAccessor accessor = (ScreenHandlerAccessor) this;
        class_2371<class_1735> slots = accessor.quarito$getSlots();
        class_2371<class_1799> trackedStacks = accessor.quarito$getTrackedStacks();
        class_2371<class_1799> previousTrackedStacks = accessor.quarito$getPreviousTrackedStacks();

        int extraCount = this.quarito$extraSlots.size();
        for (int i = 0; i < extraCount; i++) {
            int removeIndex = slots.size() - 1;
            if (removeIndex >= 0 && removeIndex < slots.size()) {
                slots.remove(removeIndex);
            }
            if (removeIndex >= 0 && removeIndex < trackedStacks.size()) {
                trackedStacks.remove(removeIndex);
            }
            if (removeIndex >= 0 && removeIndex < previousTrackedStacks.size()) {
                previousTrackedStacks.remove(removeIndex);
            }
        }

        this.quarito$extraSlots.clear();
        this.quarito$extraStart = -1;
        this.quarito$extraEnd = -1;
    }

    @Unique
    private void quarito$refreshSlotLayout() {
        // Vanilla and extended slots are always in opposite states: page 0 or disabled paging
        // shows the vanilla grid and hides the extras, and pages 1 and 2 do the reverse on the
        // same coordinates.
        boolean showVanillaMain = this.quarito$page == 0 || !this.quarito$enabled;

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

        // Extras are hidden by position only; they remain in the slot list on every page.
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
     * Intercepts quick-move at its head and passes fixed ranges to the helper: 0..9 as the
     * container range, main 9..36, hotbar 36..45, plus the extra range.
     */
    @Inject(method = "method_7601", at = @At("HEAD"), cancellable = true)
    private void quarito$quickMove(class_1657 player, int slotIndex, CallbackInfoReturnable<class_1799> cir) {
        this.quarito$syncState();
        // Falls back to the vanilla quick-move when paging is off or the extra range was never
        // set.
        if (!this.quarito$enabled || this.quarito$extraStart < 0 || this.quarito$extraEnd < 0) {
            return;
        }

        class_1799 result = ExtendedInventoryHandlerSupport.quickMoveForContainer(
                (class_1703) (Object) this,
                player,
                slotIndex,
                0,
                9,
                MAIN_START,
                MAIN_END,
                HOTBAR_START,
                HOTBAR_END,
                this.quarito$extraStart,
                this.quarito$extraEnd
        );
        // Only a non-empty stack replaces the return value, which ends the original method; an
        // empty stack lets vanilla quick-move run.
        if (!result.method_7960()) {
            cir.setReturnValue(result);
        }
    }
}
