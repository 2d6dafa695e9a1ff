/*
 * Gives the targeted screen handler the same paged extra-slot grid. After any constructor, setup
 * finds the player inventory slots among the vanilla slots, sorts the 27 main-grid slots row by
 * row and records their positions. It then appends PAGE_SIZE PagedExtendedSlot instances at those
 * positions, backed by the player's ExtendedInventoryData. The page value selects, via
 * refreshSlotLayout, whether the vanilla main slots or the extra slots occupy the grid; the other
 * set is parked at HIDDEN_POS. Every shift-click is passed to ExtendedInventoryHandlerSupport
 * together with the container, main, hotbar and extra ranges.
 */
package quarito.mixin.inventoryScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1726;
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

@Mixin(class_1726.class)
public abstract class LoomScreenHandlerMixin implements PagedInventoryHandler {
    // Off-screen coordinate used to hide slots that are not on the current page
    @Unique private static final int HIDDEN_POS = -3000;
    /**
     * Inventory indices 9 up to this bound are the main grid, so 36 - 9 = 27 main slots are
     * expected.
     */
    @Unique private static final int VANILLA_PLAYER_SLOT_COUNT = 36;

    @Unique private final List<class_1735> quarito$vanillaMainSlots = new ArrayList<>();
    @Unique private final List<PagedExtendedSlot> quarito$extraSlots = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainXs = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainYs = new ArrayList<>();

    @Unique private int quarito$page = 0;
    /**
     * These range fields default to 0 rather than -1, so before or without a successful setup
     * every range passed to quick-move is 0..0.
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
        int clamped = Math.max(0, Math.min(2, page));
        if (quarito$page == clamped) return;
        quarito$page = clamped;
        quarito$refreshSlotLayout();
    }

    /**
     * The wildcard targets every constructor; setup adds the extra slots only once, even when one
     * constructor delegates to another.
     */
    @Inject(method = "<init>*", at = @At("TAIL"))
    private void quarito$initPagedInventory(CallbackInfo ci) {
        // A setup that aborted leaves this list empty, so a later constructor tail tries it again.
        if (!quarito$extraSlots.isEmpty()) return;
        quarito$setup();
    }

    @Unique
    private void quarito$setup() {
        class_2371<class_1735> allSlots = ((ScreenHandlerAccessor) (Object) this).quarito$getSlots();
        // Taken before any extra slot is appended; it bounds the scan and becomes extraStart.
        int vanillaSlotCount = allSlots.size();

        List<class_1735> playerMainSlots = new ArrayList<>();
        List<class_1735> playerHotbarSlots = new ArrayList<>();
        Integer firstMain = null;
        Integer lastMainExclusive = null;
        Integer firstHotbar = null;
        Integer lastHotbarExclusive = null;
        class_1661 playerInventory = null;

        for (int i = 0; i < vanillaSlotCount; i++) {
            class_1735 s = allSlots.get(i);
            if (!(s.field_7871 instanceof class_1661 inv)) continue;
            // The first player-inventory slot found supplies the inventory whose field_7546 is
            // passed to ExtendedInventoryService.get.
            if (playerInventory == null) playerInventory = inv;

            int invIndex = s.method_34266();
            // The else-if puts each slot in at most one range; each bound is the first match and
            // one past the last match in slot-list order.
            if (invIndex >= 9 && invIndex < VANILLA_PLAYER_SLOT_COUNT) {
                playerMainSlots.add(s);
                if (firstMain == null) firstMain = i;
                lastMainExclusive = i + 1;
            } else if (invIndex >= 0 && invIndex < 9) {
                playerHotbarSlots.add(s);
                if (firstHotbar == null) firstHotbar = i;
                lastHotbarExclusive = i + 1;
            }
        }

        if (playerInventory == null) return;
        // Any other layout aborts before any field is changed, leaving the ranges at their
        // defaults.
        if (playerMainSlots.size() != VANILLA_PLAYER_SLOT_COUNT - 9) return;
        if (playerHotbarSlots.size() != 9) return;
        if (firstMain == null || lastMainExclusive == null) return;
        if (firstHotbar == null || lastHotbarExclusive == null) return;

        // Order main slots row by row so extra slots line up with the visual grid
        playerMainSlots.sort((a, b) -> {
            // Compares the value stored as y (field_7872) first, then x (field_7873), giving
            // row-major order: a slot at y 84 precedes one at y 102, and within a row the lower x
            // comes first.
            if (a.field_7872 != b.field_7872) return Integer.compare(a.field_7872, b.field_7872);
            return Integer.compare(a.field_7873, b.field_7873);
        });
        playerHotbarSlots.sort((a, b) -> Integer.compare(a.field_7873, b.field_7873));

        // The ranges come from scan order, not sorted order; the sort only decides which main slot
        // position each extra slot index takes.
        quarito$mainStart = firstMain;
        quarito$mainEnd = lastMainExclusive;
        quarito$hotbarStart = firstHotbar;
        quarito$hotbarEnd = lastHotbarExclusive;
        quarito$containerStart = 0;
        // The container range is everything before whichever player range comes first; e.g.
        // mainStart 4 and hotbarStart 31 give 0..4.
        quarito$containerEnd = Math.min(quarito$mainStart, quarito$hotbarStart);

        quarito$extraStart = vanillaSlotCount;
        quarito$extraEnd = quarito$extraStart + ExtendedInventoryData.PAGE_SIZE;

        // Resetting the lists keeps setup from stacking new entries on top of earlier ones.
        quarito$vanillaMainSlots.clear();
        quarito$mainXs.clear();
        quarito$mainYs.clear();
        quarito$extraSlots.clear();

        for (class_1735 s : playerMainSlots) {
            quarito$vanillaMainSlots.add(s);
            quarito$mainXs.add(s.field_7873);
            quarito$mainYs.add(s.field_7872);
        }
        if (!playerMainSlots.isEmpty()) {
            // After sorting, this is the top-left main slot, reported as the extended grid origin.
            quarito$anchorX = playerMainSlots.get(0).field_7873;
            quarito$anchorY = playerMainSlots.get(0).field_7872;
        }

        ExtendedInventoryData extended = ExtendedInventoryService.get(playerInventory.field_7546);

        // Extra slots reuse the main grid positions; UI page 1 and 2 map to extended pages 0 and 1
        for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
            PagedExtendedSlot extendedSlot = new PagedExtendedSlot(
                extended,
                () -> Math.max(0, quarito$page - 1),
                i,
                quarito$mainXs.get(i),
                quarito$mainYs.get(i)
            );
            quarito$extraSlots.add(extendedSlot);
            ((ScreenHandlerAccessor) (Object) this).quarito$invokeAddSlot(extendedSlot);
        }

        // Applies the page 0 layout, which parks every extra slot off-screen.
        quarito$refreshSlotLayout();
    }

    @Unique
    private void quarito$refreshSlotLayout() {
        // Exactly one set gets real positions, so vanilla and extra slots never overlap in the
        // grid.
        boolean showVanillaMain = quarito$page == 0;

        for (int i = 0; i < quarito$vanillaMainSlots.size(); i++) {
            SlotAccessor acc = (SlotAccessor) quarito$vanillaMainSlots.get(i);
            if (showVanillaMain) {
                acc.quarito$setX(quarito$mainXs.get(i));
                acc.quarito$setY(quarito$mainYs.get(i));
            } else {
                acc.quarito$setX(HIDDEN_POS);
                acc.quarito$setY(HIDDEN_POS);
            }
        }

        for (int i = 0; i < quarito$extraSlots.size(); i++) {
            SlotAccessor acc = (SlotAccessor) quarito$extraSlots.get(i);
            if (showVanillaMain) {
                acc.quarito$setX(HIDDEN_POS);
                acc.quarito$setY(HIDDEN_POS);
            } else {
                acc.quarito$setX(quarito$mainXs.get(i));
                acc.quarito$setY(quarito$mainYs.get(i));
            }
        }
    }

    @Inject(method = "method_7601", at = @At("HEAD"), cancellable = true)
    private void quarito$quickMove(class_1657 player, int slotIndex, CallbackInfoReturnable<class_1799> cir) {
        // Runs for every slot index, not only extra slots, and passes all four ranges, including
        // their 0..0 defaults if setup never completed.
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
        // Only a result for which method_7960 is false is returned, cancelling vanilla; otherwise
        // vanilla quick-move proceeds.
        if (!result.method_7960()) {
            cir.setReturnValue(result);
        }
    }
}
