/*
 * Adds paged extra slots to the targeted screen handler. After construction, setup finds the
 * player's main-grid and hotbar slots by inventory index and records each main slot's position. It
 * then appends PAGE_SIZE PagedExtendedSlot instances at those same positions, backed by the
 * player's ExtendedInventoryData. The page value (0 to 2) drives refreshSlotLayout, which parks
 * either the vanilla main slots or the extra slots at HIDDEN_POS, so only one set occupies the
 * grid. The recorded index ranges are exposed through the PagedInventoryHandler getters and used
 * by the quick-move hook, which sends shift-clicks from extra slots to
 * ExtendedInventoryHandlerSupport.
 */
package quarito.mixin.inventoryScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1724;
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

@Mixin(class_1724.class)
public abstract class HorseScreenHandlerMixin implements PagedInventoryHandler {
    // Off-screen coordinate used to hide slots that are not on the current page
    @Unique private static final int HIDDEN_POS = -3000;

    /**
     * Filled only when setup finds exactly 27 main and 9 hotbar slots; while it is empty, page
     * changes move nothing.
     */
    @Unique private final List<class_1735> quarito$vanillaMainSlots = new ArrayList<>();
    @Unique private final List<PagedExtendedSlot> quarito$extraSlots = new ArrayList<>();
    /**
     * Positions captured at setup, index-aligned with vanillaMainSlots and reused for the extra
     * slots; they are the only record of where a hidden slot returns to.
     */
    @Unique private final List<Integer> quarito$mainXs = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainYs = new ArrayList<>();

    /**
     * 0 shows the vanilla main grid; 1 and 2 show the extra slots, which read their page as this
     * value minus one.
     */
    @Unique private int quarito$page = 0;
    /**
     * Slot-list ranges, start inclusive and end exclusive; -1 means not found, which makes the
     * quick-move hook fall back to vanilla handling.
     */
    @Unique private int quarito$mainStart = -1;
    @Unique private int quarito$mainEnd = -1;
    @Unique private int quarito$hotbarStart = -1;
    @Unique private int quarito$hotbarEnd = -1;
    @Unique private int quarito$extraStart = -1;
    @Unique private int quarito$extraEnd = -1;
    @Unique private int quarito$anchorX = 0;
    @Unique private int quarito$anchorY = 0;

    @Override
    public int quarito$getInventoryPage() {
        return quarito$page;
    }

    @Override
    public void quarito$setInventoryPage(int page) {
        // Clamps to 0..2 (e.g. 5 becomes 2, -1 becomes 0); an unchanged page skips the layout
        // pass.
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

    @Inject(method = "<init>", at = @At("TAIL"))
    private void quarito$initPagedHorseInventory(CallbackInfo ci) {
        quarito$setup();
    }

    @Unique
    private void quarito$setup() {
        class_2371<class_1735> allSlots = ((ScreenHandlerAccessor) (Object) this).quarito$getSlots();
        List<class_1735> playerMainSlots = new ArrayList<>();
        List<class_1735> playerHotbarSlots = new ArrayList<>();

        // Only vanilla slots exist yet, since extra slots are appended later. Each range spans
        // from the first match to one past the last match in slot-list order.
        for (int i = 0; i < allSlots.size(); i++) {
            class_1735 s = allSlots.get(i);
            if (!(s.field_7871 instanceof class_1661)) continue;

            int invIndex = s.method_34266();
            if (invIndex >= 9 && invIndex < 36) {
                playerMainSlots.add(s);
                if (quarito$mainStart < 0) quarito$mainStart = i;
                quarito$mainEnd = i + 1;
            }
            if (invIndex >= 0 && invIndex < 9) {
                if (quarito$hotbarStart < 0) quarito$hotbarStart = i;
                quarito$hotbarEnd = i + 1;
                playerHotbarSlots.add(s);
            }
        }

        // Any other layout aborts with no extra slots added, so switching pages then has no
        // visible effect.
        if (playerMainSlots.size() != 27) return;
        if (playerHotbarSlots.size() != 9) return;

        quarito$vanillaMainSlots.addAll(playerMainSlots);
        for (class_1735 slot : playerMainSlots) {
            quarito$mainXs.add(slot.field_7873);
            quarito$mainYs.add(slot.field_7872);
        }
        // The first main slot in slot-list order becomes the origin reported as the extended grid
        // position.
        quarito$anchorX = quarito$mainXs.get(0);
        quarito$anchorY = quarito$mainYs.get(0);

        class_1735 firstPlayerSlot = playerMainSlots.get(0);
        // Re-binds the inventory as a pattern variable; the scan kept only slots that pass this
        // check, so it cannot fail here.
        if (!(firstPlayerSlot.field_7871 instanceof class_1661 playerInventory)) return;

        ExtendedInventoryData extended = ExtendedInventoryService.get(playerInventory.field_7546);
        // Extra slots are added after every vanilla slot, so their range starts at the vanilla
        // count and spans PAGE_SIZE indices, matching the addSlot order below.
        quarito$extraStart = allSlots.size();
        quarito$extraEnd = quarito$extraStart + ExtendedInventoryData.PAGE_SIZE;

        // Extra slots reuse the main grid positions; UI page 1 and 2 map to extended pages 0 and 1
        for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
            // The supplier reads page at access time, so a page switch retargets every extra slot
            // without rebuilding it; on UI page 0 it yields 0, but the slots are hidden then.
            PagedExtendedSlot eslot = new PagedExtendedSlot(
                extended,
                () -> Math.max(0, quarito$page - 1),
                i,
                quarito$mainXs.get(i),
                quarito$mainYs.get(i)
            );
            quarito$extraSlots.add(eslot);
            ((ScreenHandlerAccessor) (Object) this).quarito$invokeAddSlot(eslot);
        }

        // Applies the page 0 layout, which parks every extra slot off-screen.
        quarito$refreshSlotLayout();
    }

    @Unique
    private void quarito$refreshSlotLayout() {
        // Exactly one set holds real positions at a time, so the two sets never overlap in the
        // grid.
        boolean showVanillaMain = quarito$page == 0;
        for (int i = 0; i < quarito$vanillaMainSlots.size(); i++) {
            class_1735 vanilla = quarito$vanillaMainSlots.get(i);
            SlotAccessor acc = (SlotAccessor) (Object) vanilla;
            if (showVanillaMain) {
                acc.quarito$setX(quarito$mainXs.get(i));
                acc.quarito$setY(quarito$mainYs.get(i));
            } else {
                acc.quarito$setX(HIDDEN_POS);
                acc.quarito$setY(HIDDEN_POS);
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
    private void quarito$quickMoveHorse(class_1657 player, int slotIndex, CallbackInfoReturnable<class_1799> cir) {
        // An unset range means setup aborted, so vanilla handling is left in place.
        if (quarito$extraStart < 0 || quarito$extraEnd < 0) return;
        if (quarito$mainStart < 0 || quarito$mainEnd < 0) return;
        if (quarito$hotbarStart < 0 || quarito$hotbarEnd < 0) return;
        class_1703 handler = (class_1703) (Object) this;
        // Only shift-clicks from the extra slots are handled here
        if (slotIndex < quarito$extraStart || slotIndex >= quarito$extraEnd) return;

        // The container range is passed as 0..mainStart, treating every slot before the main grid
        // as container.
        class_1799 result = ExtendedInventoryHandlerSupport.quickMoveForContainer(
            handler,
            player,
            slotIndex,
            0,
            quarito$mainStart,
            quarito$mainStart,
            quarito$mainEnd,
            quarito$hotbarStart,
            quarito$hotbarEnd,
            quarito$extraStart,
            quarito$extraEnd
        );
        // A result is returned, cancelling vanilla, only when method_7960 is false on it;
        // otherwise vanilla quick-move still runs.
        if (!result.method_7960()) {
            cir.setReturnValue(result);
        }
    }
}
