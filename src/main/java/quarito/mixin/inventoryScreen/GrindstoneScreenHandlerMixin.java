/*
 * Adds a three-page view of the player's main grid to the class_3803 handler. Page 0 shows the
 * vanilla main slots, and pages 1 and 2 show extended slots that reuse the same screen positions.
 * At construction, setup scans the handler's slots, records index ranges for the container, main,
 * hotbar and extra slots, and appends PAGE_SIZE extended slots. The refresh step then moves
 * whichever set is off-page to an off-screen coordinate. quarito$setInventoryPage clamps the page
 * and re-runs that layout, and quick-move at the head of method_7601 goes through
 * ExtendedInventoryHandlerSupport with the recorded ranges, falling back to vanilla on an empty
 * result.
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
import net.minecraft.class_3803;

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

@Mixin(class_3803.class)
public abstract class GrindstoneScreenHandlerMixin implements PagedInventoryHandler {

    // Off-screen coordinate used to hide slots that are not on the current page
    @Unique
    private static final int HIDDEN_POS = -3000;
    /**
     * Player inventory indices at or above this count are sorted into neither the main nor the
     * hotbar list by setup.
     */
    @Unique
    private static final int VANILLA_PLAYER_SLOT_COUNT = 36;

    /**
     * Sorted row by row during setup; entry i here lines up with entry i of quarito$mainXs,
     * quarito$mainYs and quarito$extraSlots.
     */
    @Unique
    private final List<class_1735> quarito$vanillaMainSlots = new ArrayList<>();
    @Unique
    private final List<PagedExtendedSlot> quarito$extraSlots = new ArrayList<>();
    /**
     * Original positions of the main slots, kept so hidden slots can be put back and extended
     * slots placed on the same spots.
     */
    @Unique
    private final List<Integer> quarito$mainXs = new ArrayList<>();
    @Unique
    private final List<Integer> quarito$mainYs = new ArrayList<>();

    /**
     * Current page, from 0 to 2; 0 shows the vanilla main slots, and 1 and 2 show extended slots.
     */
    @Unique
    private int quarito$page = 0;

    /**
     * Handler slot index ranges, each half-open as start inclusive and end exclusive, passed to
     * quick-move and exposed by the getters.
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
     * Position of the top-left main slot after sorting, reported as the extended grid origin.
     */
    @Unique
    private int quarito$anchorX;
    @Unique
    private int quarito$anchorY;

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
        // For example, page 5 becomes 2 and -1 becomes 0; setting the page already shown skips the
        // relayout.
        int clamped = Math.max(0, Math.min(2, page));
        if (quarito$page == clamped) {
            return;
        }

        quarito$page = clamped;
        quarito$refreshSlotLayout();
    }

    /**
     * "<init>*" matches every constructor, so the non-empty check stops a second tail call on the
     * same handler from adding the extended slots twice.
     */
    @Inject(method = "<init>*", at = @At("TAIL"))
    private void quarito$initPagedInventory(CallbackInfo ci) {
        if (!quarito$extraSlots.isEmpty()) {
            return;
        }
        quarito$setup();
    }

    @Unique
    private void quarito$setup() {
        class_2371<class_1735> allSlots = ((ScreenHandlerAccessor) this).quarito$getSlots();

        // Read before any extended slot is added, so this count also marks the index where
        // extended slots begin.
        int vanillaSlotCount = allSlots.size();

        List<class_1735> playerMainSlots = new ArrayList<>();
        List<class_1735> playerHotbarSlots = new ArrayList<>();
        Integer firstMain = null;
        Integer lastMainExclusive = null;
        Integer firstHotbar = null;
        Integer lastHotbarExclusive = null;
        class_1661 playerInventory = null;

        for (int i = 0; i < vanillaSlotCount; i++) {
            class_1735 slot = allSlots.get(i);
            // Only slots whose field_7871 is a class_1661 count; the first such inventory supplies
            // field_7546 for the extended data lookup.
            if (!(slot.field_7871 instanceof class_1661 inv)) {
                continue;
            }

            if (playerInventory == null) {
                playerInventory = inv;
            }

            // Player inventory indices 9..35 are the main grid, 0..8 the hotbar
            int invIndex = slot.method_34266();
            // Ranges keep the first index and one past the last handler index seen; for example,
            // main slots at handler indices 3 to 29 give a main start of 3 and an end of 30.
            if (invIndex >= 9 && invIndex < VANILLA_PLAYER_SLOT_COUNT) {
                playerMainSlots.add(slot);
                if (firstMain == null) {
                    firstMain = i;
                }
                lastMainExclusive = i + 1;
            } else if (invIndex >= 0 && invIndex < 9) {
                playerHotbarSlots.add(slot);
                if (firstHotbar == null) {
                    firstHotbar = i;
                }
                lastHotbarExclusive = i + 1;
            }
        }

        // A layout without a class_1661 slot, or without exactly 27 main and 9 hotbar slots, gets
        // no extended slots, and its ranges stay at their default of zero.
        if (playerInventory == null) {
            return;
        }
        if (playerMainSlots.size() != 27) {
            return;
        }
        if (playerHotbarSlots.size() != 9) {
            return;
        }
        if (firstMain == null || lastMainExclusive == null) {
            return;
        }
        if (firstHotbar == null || lastHotbarExclusive == null) {
            return;
        }

        // Sorts by y, then x, so the list runs top to bottom and left to right; extended slot i
        // later takes the position of entry i.
        playerMainSlots.sort((a, b) -> {
            if (a.field_7872 != b.field_7872) {
                return Integer.compare(a.field_7872, b.field_7872);
            }
            return Integer.compare(a.field_7873, b.field_7873);
        });
        playerHotbarSlots.sort((a, b) -> Integer.compare(a.field_7873, b.field_7873));

        quarito$mainStart = firstMain;
        quarito$mainEnd = lastMainExclusive;
        quarito$hotbarStart = firstHotbar;
        quarito$hotbarEnd = lastHotbarExclusive;
        quarito$containerStart = 0;
        // Everything before the first player slot is treated as container; for example, main
        // starting at 3 and hotbar at 30 gives a container range from 0 up to 3.
        quarito$containerEnd = Math.min(quarito$mainStart, quarito$hotbarStart);
        quarito$extraStart = vanillaSlotCount;
        // Extended slots are appended after every vanilla slot, so their handler indices run from
        // the vanilla count upward.
        quarito$extraEnd = quarito$extraStart + ExtendedInventoryData.PAGE_SIZE;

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

        // Extended slots share the vanilla main grid positions; page 1 maps to extended page 0
        for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
            PagedExtendedSlot slot = new PagedExtendedSlot(
                    extended,
                    () -> Math.max(0, quarito$page - 1),
                    i,
                    quarito$mainXs.get(i),
                    quarito$mainYs.get(i)
            );
            quarito$extraSlots.add(slot);
            ((ScreenHandlerAccessor) this).quarito$invokeAddSlot(slot);
        }

        // Applies the page-0 layout, which hides the newly added extended slots.
        quarito$refreshSlotLayout();
    }

    @Unique
    private void quarito$refreshSlotLayout() {
        // Exactly one of the two slot sets sits on the grid at a time, and the other is parked at
        // HIDDEN_POS.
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

    @Inject(method = "method_7601", at = @At("HEAD"), cancellable = true)
    private void quarito$quickMove(class_1657 player, int slotIndex, CallbackInfoReturnable<class_1799> cir) {
        // All ranges are passed as recorded by setup, so a handler that skipped setup passes
        // zero-width ranges.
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
        // An empty result falls through to the vanilla quick-move logic
        if (!result.method_7960()) {
            cir.setReturnValue(result);
        }
    }
}
