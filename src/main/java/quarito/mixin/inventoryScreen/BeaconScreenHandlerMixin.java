/*
 * Adds the same three-page main inventory to this screen handler, but finds the player slots by
 * scanning rather than assuming fixed indices. Setup classifies each slot backed by a player
 * inventory by its inventory index. It requires exactly 27 main and 9 hotbar slots, and orders the
 * main slots from the top left before recording their positions. Extended slots are appended after
 * all existing slots and reuse those positions; page 0 shows the vanilla main slots and pages 1
 * and 2 show extended pages 0 and 1. The computed ranges serve the PagedInventoryHandler getters
 * and the shift-click redirect.
 */
package quarito.mixin.inventoryScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1704;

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

@Mixin(class_1704.class)
public abstract class BeaconScreenHandlerMixin implements PagedInventoryHandler {
    @Unique
    private static final int HIDDEN_POS = -3000;

    /**
     * Player inventory indices below this are paged: 0 to 8 count as hotbar and 9 to 35 as main.
     */
    @Unique
    private static final int VANILLA_PLAYER_SLOT_COUNT = 36;

    @Unique
    private final List<net.minecraft.class_1735> quarito$vanillaMainSlots = new ArrayList<>();

    @Unique
    private final List<PagedExtendedSlot> quarito$extraSlots = new ArrayList<>();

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
        // Clamps to 0..2, so 3 becomes 2; an unchanged page returns early without moving any
        // slots.
        int clamped = Math.max(0, Math.min(2, page));
        if (quarito$page == clamped) {
            return;
        }
        quarito$page = clamped;
        quarito$refreshSlotLayout();
    }

    @Inject(method = "<init>*", at = @At("TAIL"))
    private void quarito$initPagedInventory(CallbackInfo ci) {
        // The guard tests the extended slots rather than the recorded main slots, so a setup that
        // bailed out early runs again on a later constructor TAIL; the clears in setup keep that
        // rerun from duplicating entries.
        if (!quarito$extraSlots.isEmpty()) return;
        quarito$setup();
    }

    @Unique
    private void quarito$setup() {
        net.minecraft.class_2371<net.minecraft.class_1735> allSlots = ((ScreenHandlerAccessor) this).quarito$getSlots();
        // Taken before any extended slot is added, so it counts only vanilla slots and later
        // becomes the start of the extra range.
        int vanillaSlotCount = allSlots.size();
        List<net.minecraft.class_1735> playerMainSlots = new ArrayList<>();
        List<net.minecraft.class_1735> playerHotbarSlots = new ArrayList<>();
        Integer firstMain = null;
        Integer lastMainExclusive = null;
        Integer firstHotbar = null;
        Integer lastHotbarExclusive = null;
        net.minecraft.class_1661 playerInventory = null;

        for (int i = 0; i < vanillaSlotCount; i++) {
            net.minecraft.class_1735 slot = allSlots.get(i);
            if (slot.field_7871 instanceof net.minecraft.class_1661 inv) {
                // The first player-inventory slot found supplies the owner whose extended data is
                // loaded.
                if (playerInventory == null) {
                    playerInventory = inv;
                }
                int invIndex = slot.method_34266();
                if (invIndex >= 9 && invIndex < VANILLA_PLAYER_SLOT_COUNT) {
                    playerMainSlots.add(slot);
                    if (firstMain == null) {
                        firstMain = i;
                    }
                    // Each range runs from the first match to one past the last match, so main
                    // slots at indices 1 through 27 give a range of 1 to 28.
                    lastMainExclusive = i + 1;
                } else if (invIndex >= 0 && invIndex < 9) {
                    playerHotbarSlots.add(slot);
                    if (firstHotbar == null) {
                        firstHotbar = i;
                    }
                    lastHotbarExclusive = i + 1;
                }
            }
        }

        if (playerInventory == null) {
            return;
        }
        // Any layout other than 27 main plus 9 hotbar player slots leaves the handler unpaged,
        // with no extended slots and all ranges left at 0.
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

        // Sorts by y, then by x, so the list runs row by row from the top left; the anchor and
        // each extended slot's position follow this order rather than slot-index order.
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
        // The container is whatever precedes the first player slot; one slot before main at 1 and
        // hotbar at 28 gives a container range of 0 to 1.
        quarito$containerEnd = Math.min(quarito$mainStart, quarito$hotbarStart);
        quarito$extraStart = vanillaSlotCount;
        quarito$extraEnd = quarito$extraStart + ExtendedInventoryData.PAGE_SIZE;

        quarito$vanillaMainSlots.clear();
        quarito$mainXs.clear();
        quarito$mainYs.clear();
        quarito$extraSlots.clear();

        for (net.minecraft.class_1735 slot : playerMainSlots) {
            quarito$vanillaMainSlots.add(slot);
            quarito$mainXs.add(slot.field_7873);
            quarito$mainYs.add(slot.field_7872);
        }

        // The anchor is the top-left main slot after sorting and is reported as the extended grid
        // origin.
        if (!playerMainSlots.isEmpty()) {
            quarito$anchorX = playerMainSlots.get(0).field_7873;
            quarito$anchorY = playerMainSlots.get(0).field_7872;
        }

        ExtendedInventoryData extended = ExtendedInventoryService.get(playerInventory.field_7546);
        // Extended slot i takes sorted main slot i's position, so PAGE_SIZE must not exceed 27;
        // the lazily read supplier maps page 2 to extended page 1 and pages 0 and 1 to extended
        // page 0.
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

        quarito$refreshSlotLayout();
    }

    @Unique
    private void quarito$refreshSlotLayout() {
        // Exactly one set sits on the grid positions at a time, while the other is parked at
        // HIDDEN_POS.
        boolean showVanillaMain = quarito$page == 0;

        for (int i = 0; i < quarito$vanillaMainSlots.size(); i++) {
            SlotAccessor accessor = (SlotAccessor) quarito$vanillaMainSlots.get(i);
            if (showVanillaMain) {
                accessor.quarito$setX(quarito$mainXs.get(i));
                accessor.quarito$setY(quarito$mainYs.get(i));
            } else {
                accessor.quarito$setX(HIDDEN_POS);
                accessor.quarito$setY(HIDDEN_POS);
            }
        }

        for (int i = 0; i < quarito$extraSlots.size(); i++) {
            SlotAccessor accessor = (SlotAccessor) quarito$extraSlots.get(i);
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
        // Passes every recorded range to the shared helper so it can move stacks between the
        // container, main, hotbar and extended slots.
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
        // Vanilla quick-move is cancelled only when the result fails the method_7960 check;
        // otherwise it runs normally.
        if (!result.method_7960()) {
            cir.setReturnValue(result);
        }
    }
}
