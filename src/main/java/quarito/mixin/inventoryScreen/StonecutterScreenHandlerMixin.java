/*
 * Adds the same three-page main grid to the class_3971 handler, but finds the player slots by
 * scanning rather than by assuming fixed indices. After construction, setup sorts each slot backed
 * by a class_1661 into main or hotbar by its inventory index and requires exactly 27 main and 9
 * hotbar slots. It then derives the container, main, hotbar and extra ranges from where those
 * slots were found, puts the main slots in screen order, records their positions and appends
 * PAGE_SIZE extra slots. Page changes only swap which set sits at those positions and which sits
 * at HIDDEN_POS.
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
import net.minecraft.class_3971;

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

@Mixin(class_3971.class)
public abstract class StonecutterScreenHandlerMixin implements PagedInventoryHandler {
    @Unique private static final int HIDDEN_POS = -3000;
    /**
     * This is the count of hotbar plus main-grid indices in the player inventory. Slots with index
     * 36 or above are treated as neither main nor hotbar.
     */
    @Unique private static final int VANILLA_PLAYER_SLOT_COUNT = 36;

    @Unique private final List<class_1735> quarito$vanillaMainSlots = new ArrayList<>();
    @Unique private final List<PagedExtendedSlot> quarito$extraSlots = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainXs = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainYs = new ArrayList<>();

    /**
     * Page 0 shows the original main grid, and pages 1 and 2 show extended pages 0 and 1.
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

    @Override
    public void quarito$setInventoryPage(int page) {
        // Requests are clamped to 0..2, so 7 becomes 2. The relayout only runs when the page
        // actually changes.
        int clamped = Math.max(0, Math.min(2, page));
        if (quarito$page == clamped) return;
        quarito$page = clamped;
        quarito$refreshSlotLayout();
    }

    @Inject(method = "<init>*", at = @At("TAIL"))
    private void quarito$initPagedInventory(CallbackInfo ci) {
        // The guard checks the extra slots, which are filled only when setup succeeds. A run that
        // gave up early leaves the list empty, so a later constructor tail scans again.
        if (!quarito$extraSlots.isEmpty()) return;
        quarito$setup();
    }

    @Unique
    private void quarito$setup() {
        class_2371<class_1735> allSlots = ((ScreenHandlerAccessor) this).quarito$getSlots();
        int vanillaSlotCount = allSlots.size();

        List<class_1735> playerMainSlots = new ArrayList<>();
        List<class_1735> playerHotbarSlots = new ArrayList<>();
        // These are boxed so that null can mean "section not seen yet". Each end value is one past
        // the last index where a slot of that section appeared.
        Integer firstMain = null;
        Integer lastMainExclusive = null;
        Integer firstHotbar = null;
        Integer lastHotbarExclusive = null;
        class_1661 playerInventory = null;

        for (int i = 0; i < vanillaSlotCount; i++) {
            class_1735 slot = allSlots.get(i);
            // Slots whose backing inventory is not a class_1661 are skipped. The first class_1661
            // found supplies the player used for the extended data.
            if (!(slot.field_7871 instanceof class_1661 inv)) continue;
            if (playerInventory == null) {
                playerInventory = inv;
            }

            // Player inventory indices 0-8 are the hotbar, 9-35 the main grid
            int invIndex = slot.method_34266();
            if (invIndex >= 9 && invIndex < VANILLA_PLAYER_SLOT_COUNT) {
                playerMainSlots.add(slot);
                if (firstMain == null) {
                    firstMain = i;
                }
                // Each range runs from the first match to one past the last match. For example,
                // main slots found at indices 2 through 28 give a start of 2 and an end of 29.
                lastMainExclusive = i + 1;
            } else if (invIndex >= 0 && invIndex < 9) {
                playerHotbarSlots.add(slot);
                if (firstHotbar == null) {
                    firstHotbar = i;
                }
                lastHotbarExclusive = i + 1;
            }
        }

        // Any unexpected layout stops setup here. The ranges then stay 0, no extra slots exist,
        // and page changes have nothing to move.
        if (playerInventory == null) return;
        if (playerMainSlots.size() != 27) return;
        if (playerHotbarSlots.size() != 9) return;
        if (firstMain == null || lastMainExclusive == null) return;
        if (firstHotbar == null || lastHotbarExclusive == null) return;

        // Sorting by y, then by x, puts the main grid in reading order. Extended slot i therefore
        // takes the i-th position left to right and top to bottom, and the anchor becomes the
        // top-left slot.
        playerMainSlots.sort((a, b) -> {
            if (a.field_7872 != b.field_7872) return Integer.compare(a.field_7872, b.field_7872);
            return Integer.compare(a.field_7873, b.field_7873);
        });
        playerHotbarSlots.sort((a, b) -> Integer.compare(a.field_7873, b.field_7873));

        quarito$mainStart = firstMain;
        quarito$mainEnd = lastMainExclusive;
        quarito$hotbarStart = firstHotbar;
        quarito$hotbarEnd = lastHotbarExclusive;
        quarito$containerStart = 0;
        // The container is whatever comes before the first player slot. With main slots starting
        // at 2 and the hotbar at 29, this gives the range 0 to 2.
        quarito$containerEnd = Math.min(quarito$mainStart, quarito$hotbarStart);
        // Extra slots are appended after every existing slot, so they occupy vanillaSlotCount up
        // to vanillaSlotCount + PAGE_SIZE.
        quarito$extraStart = vanillaSlotCount;
        quarito$extraEnd = quarito$extraStart + ExtendedInventoryData.PAGE_SIZE;

        // The lists start empty here so that index i in the recorded lists matches index i in the
        // sorted main slots and in the new extra slots.
        quarito$vanillaMainSlots.clear();
        quarito$mainXs.clear();
        quarito$mainYs.clear();
        quarito$extraSlots.clear();

        for (class_1735 slot : playerMainSlots) {
            quarito$vanillaMainSlots.add(slot);
            quarito$mainXs.add(slot.field_7873);
            quarito$mainYs.add(slot.field_7872);
        }
        if (!playerMainSlots.isEmpty()) {
            quarito$anchorX = playerMainSlots.get(0).field_7873;
            quarito$anchorY = playerMainSlots.get(0).field_7872;
        }

        ExtendedInventoryData extended = ExtendedInventoryService.get(playerInventory.field_7546);
        for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
            PagedExtendedSlot slot = new PagedExtendedSlot(
                    extended,
                    () -> Math.max(0, quarito$page - 1),
                    i,
                    quarito$mainXs.get(i),
                    quarito$mainYs.get(i));
            quarito$extraSlots.add(slot);
            ((ScreenHandlerAccessor) this).quarito$invokeAddSlot(slot);
        }

        // Applying page 0 right away parks the new extra slots at HIDDEN_POS.
        quarito$refreshSlotLayout();
    }

    @Unique
    private void quarito$refreshSlotLayout() {
        // On page 0 the sorted main slots get back their recorded positions and the extra slots
        // are parked. On pages 1 and 2 the extra slots take those positions instead.
        boolean showVanillaMain = quarito$page == 0;
        for (int i = 0; i < quarito$vanillaMainSlots.size(); i++) {
            SlotAccessor accessor =
                    (SlotAccessor) quarito$vanillaMainSlots.get(i);
            if (showVanillaMain) {
                accessor.quarito$setX(quarito$mainXs.get(i));
                accessor.quarito$setY(quarito$mainYs.get(i));
            } else {
                accessor.quarito$setX(HIDDEN_POS);
                accessor.quarito$setY(HIDDEN_POS);
            }
        }
        for (int i = 0; i < quarito$extraSlots.size(); i++) {
            SlotAccessor accessor =
                    (SlotAccessor) quarito$extraSlots.get(i);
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
        // An empty result lets the original quick-move run. A non-empty result cancels it and is
        // returned to the caller.
        if (!result.method_7960()) {
            cir.setReturnValue(result);
        }
    }
}
