/*
 * Adds paging to the player's main grid in the screen handler named in the annotation. Page 0
 * shows the 27 original main-grid slots, and pages 1 and 2 reuse their positions for PAGE_SIZE
 * extra slots backed by the player's ExtendedInventoryData. After construction, setup fixes the
 * index ranges (two container slots, 27 main, 9 hotbar, then the extra slots appended at the end),
 * saves each main slot's position and adds the extra slots. A page change only moves slots between
 * their saved positions and HIDDEN_POS, so slot indices never shift, and shift-clicks go to
 * ExtendedInventoryHandlerSupport with those ranges.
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

@Mixin(targets = "net.spell_engine.spellbinding.SpellBindingScreenHandler")
public abstract class SpellBindingScreenHandlerMixin implements PagedInventoryHandler {
    /**
     * Slots that are off the current page are moved to this coordinate instead of being removed,
     * so each slot keeps its index in the handler's list.
     */
    @Unique private static final int HIDDEN_POS = -3000;

    /**
     * These are parallel lists: entry i of the main-slot list, mainXs and mainYs all describe the
     * same original slot, and extra slot i is drawn at that same position.
     */
    @Unique private final List<class_1735> quarito$vanillaMainSlots = new ArrayList<>();
    @Unique private final List<PagedExtendedSlot> quarito$extraSlots = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainXs = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainYs = new ArrayList<>();

    /**
     * Page 0 shows the original grid, and pages 1 and 2 show extended pages 0 and 1 through the
     * supplier given to each PagedExtendedSlot.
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
        return quarito$page;
    }

    @Override
    public void quarito$setInventoryPage(int page) {
        // Out-of-range requests are clamped, so 5 becomes 2 and -1 becomes 0. An unchanged page
        // skips the relayout.
        int clamped = Math.max(0, Math.min(2, page));
        if (quarito$page == clamped) return;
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
        // The injection matches every constructor, so a constructor that delegates to another
        // reaches this point twice. A non-empty main-slot list means setup already ran, and
        // running it again would add the extra slots a second time.
        if (!quarito$vanillaMainSlots.isEmpty()) return;
        quarito$setup();
    }

    @Unique
    private void quarito$setup() {
        class_2371<class_1735> allSlots = ((ScreenHandlerAccessor) this).quarito$getSlots();
        // The layout here is fixed: indices 0 and 1 are the container, 2 to 28 the main grid and
        // 29 to 37 the hotbar. The extra range starts at the list's current size.
        int containerSlots = 2;

        quarito$containerStart = 0;
        quarito$containerEnd = containerSlots;
        quarito$mainStart = containerSlots;
        quarito$mainEnd = quarito$mainStart + 27;
        quarito$hotbarStart = quarito$mainEnd;
        quarito$hotbarEnd = quarito$hotbarStart + 9;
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

        class_1735 firstPlayerSlot = allSlots.get(quarito$mainStart);
        // If the first main slot is not backed by a class_1661, positions are still recorded but
        // no extra slots are added.
        if (!(firstPlayerSlot.field_7871 instanceof class_1661 playerInventory)) return;

        ExtendedInventoryData extended = ExtendedInventoryService.get(playerInventory.field_7546);
        for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
            int x = quarito$mainXs.get(i);
            int y = quarito$mainYs.get(i);
            // Page 0 is the vanilla grid, so extended pages start at page 1
            PagedExtendedSlot slot = new PagedExtendedSlot(extended, () -> Math.max(0, quarito$page - 1), i, x, y);
            quarito$extraSlots.add(slot);
            ((ScreenHandlerAccessor) this).quarito$invokeAddSlot(slot);
        }

        // Applying page 0 at once hides the extra slots that were just added.
        quarito$refreshSlotLayout();
    }

    @Unique
    private void quarito$refreshSlotLayout() {
        // Only one set is visible at a time. On page 0 the main slots return to their saved
        // positions and the extra slots are parked; on pages 1 and 2 it is the reverse.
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
            SlotAccessor accessor = (SlotAccessor) (Object) extraSlot;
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
                quarito$extraEnd);
        // An empty result lets the original quick-move run as usual. A non-empty result cancels it
        // and is returned instead.
        if (!result.method_7960()) {
            cir.setReturnValue(result);
        }
    }
}
