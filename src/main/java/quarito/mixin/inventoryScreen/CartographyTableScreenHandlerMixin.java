/*
 * Adds a paged extended inventory to the cartography table screen handler. Instead of assuming a
 * fixed layout, setup scans the slot list for player-inventory slots, derives the main, hotbar and
 * container ranges from where they are found, and gives up unless exactly 27 main and 9 hotbar
 * slots exist. Extra slots are then appended at the main slots' positions, sorted into reading
 * order, and a shared page field decides whether the vanilla main slots or the extra slots are
 * placed on-screen. Shift-click transfers are delegated to a shared helper with the discovered
 * ranges.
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
import net.minecraft.class_3910;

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

@Mixin(class_3910.class)
public abstract class CartographyTableScreenHandlerMixin implements PagedInventoryHandler {
    // Off-screen coordinate used to hide slots that are not on the current page
    @Unique private static final int HIDDEN_POS = -3000;
    /**
     * Player inventory indices 0-8 count as hotbar and 9-35 as main; indices at or above this
     * bound belong to neither group and are skipped.
     */
    @Unique private static final int VANILLA_PLAYER_SLOT_COUNT = 36;

    @Unique private final List<class_1735> quarito$vanillaMainSlots = new ArrayList<>();
    @Unique private final List<PagedExtendedSlot> quarito$extraSlots = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainXs = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainYs = new ArrayList<>();
    /**
     * 0 means the vanilla inventory and 1 or 2 an extended page; setInventoryPage keeps it clamped
     * to that range.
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
        int clamped = Math.max(0, Math.min(2, page));
        if (quarito$page == clamped) {
            return;
        }
        quarito$page = clamped;
        quarito$refreshSlotLayout();
    }

    @Inject(method = "<init>*", at = @At("TAIL"))
    private void quarito$initPagedInventory(CallbackInfo ci) {
        // Once extra slots exist, later constructor callbacks skip setup; a setup that returned
        // early leaves the list empty, so it can run again.
        if (!quarito$extraSlots.isEmpty()) {
            return;
        }
        quarito$setup();
    }

    @Unique
    private void quarito$setup() {
        class_2371<class_1735> allSlots = ((ScreenHandlerAccessor) this).quarito$getSlots();
        // Captured before any extra slot is added, so it also marks where the extra range will
        // begin.
        int vanillaSlotCount = allSlots.size();

        List<class_1735> playerMainSlots = new ArrayList<>();
        List<class_1735> playerHotbarSlots = new ArrayList<>();
        Integer firstMain = null;
        Integer lastMainExclusive = null;
        Integer firstHotbar = null;
        Integer lastHotbarExclusive = null;
        class_1661 playerInventory = null;

        // Locate the player's main (inventory indices 9-35) and hotbar (0-8) slots
        for (int i = 0; i < vanillaSlotCount; i++) {
            class_1735 slot = allSlots.get(i);
            if (!(slot.field_7871 instanceof class_1661 inv)) {
                continue;
            }

            // The first player-owned slot found supplies the inventory used to look up extended
            // data.
            if (playerInventory == null) {
                playerInventory = inv;
            }

            int invIndex = slot.method_34266();
            if (invIndex >= 9 && invIndex < VANILLA_PLAYER_SLOT_COUNT) {
                playerMainSlots.add(slot);
                if (firstMain == null) {
                    firstMain = i;
                }
                // Only the first index and one past the last index are kept, so each group is
                // assumed to occupy a contiguous run of slot indices.
                lastMainExclusive = i + 1;
            } else if (invIndex >= 0 && invIndex < 9) {
                playerHotbarSlots.add(slot);
                if (firstHotbar == null) {
                    firstHotbar = i;
                }
                lastHotbarExclusive = i + 1;
            }
        }

        if (playerInventory == null) {
            return;
        }
        // Setup is abandoned without adding anything unless the counts match exactly, because the
        // extra grid copies the 27 main positions.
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

        // Order by screen position: rows top to bottom, then left to right
        playerMainSlots.sort((a, b) -> {
            // Sorting by Y and then X makes index 0 the top-left slot, so the anchor and extra
            // slot i follow visual order even if slot indices do not.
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
        // Container slots are taken to be everything before the first player slot. For example,
        // main at indices 3-29 and hotbar at 30-38 give container 0-3, main 3-30 and hotbar 30-39.
        quarito$containerEnd = Math.min(quarito$mainStart, quarito$hotbarStart);

        quarito$extraStart = vanillaSlotCount;
        quarito$extraEnd = quarito$extraStart + ExtendedInventoryData.PAGE_SIZE;

        // Starting from empty keeps the three parallel lists aligned by index.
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
        // Extra slot i borrows the i-th sorted main position, so PAGE_SIZE must not exceed 27.
        for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
            // Page 0 is the vanilla inventory, so extended pages are offset by one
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

        // Applies page 0 right away, which hides the newly added extra slots.
        quarito$refreshSlotLayout();
    }

    @Unique
    private void quarito$refreshSlotLayout() {
        // The two sets share coordinates, so only one is on-screen at a time; container and hotbar
        // slots keep their positions.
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

    /**
     * Runs before the vanilla shift-click logic, using the ranges found at setup; if setup bailed
     * out, these ranges are still zero.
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
        // A non-empty stack becomes the return value and cancels the vanilla method; an empty
        // stack lets vanilla handling run as usual.
        if (!result.method_7960()) {
            cir.setReturnValue(result);
        }
    }
}
