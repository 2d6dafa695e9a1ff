/*
 * Lets the dragon forge screen switch its 27 main player slots between the vanilla slots and
 * extended-inventory slots shown at the same positions. A constructor hook computes the slot index
 * ranges, saves the vanilla positions and appends the extended slots to the handler. After that,
 * changing the page only rewrites slot coordinates, because each extended slot reads the page
 * itself. Shift-click handling is routed through a shared helper that receives the same ranges.
 */
package quarito.mixin.inventoryScreen;

import com.iafenvoy.iceandfire.screen.handler.DragonForgeScreenHandler;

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

@Mixin(DragonForgeScreenHandler.class)
public abstract class DragonForgeScreenHandlerMixin implements PagedInventoryHandler {
    /**
     * Both coordinates of every hidden slot are set to this value while the other set occupies the
     * saved positions.
     */
    @Unique private static final int HIDDEN_POS = -3000;
    @Unique private static final int FORGE_SIZE = 3;

    /**
     * These lists are index-aligned: entry i of the coordinate lists is main slot i's original
     * position, later lent to extended slot i.
     */
    @Unique private final List<class_1735> quarito$vanillaMainSlots = new ArrayList<>();
    @Unique private final List<PagedExtendedSlot> quarito$extraSlots = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainXs = new ArrayList<>();
    @Unique private final List<Integer> quarito$mainYs = new ArrayList<>();

    /**
     * Only 0, 1 or 2 after clamping. Page 0 shows the vanilla rows, and pages 1 and 2 show
     * extended pages 0 and 1.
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

    @Override public int quarito$getInventoryPage() { return this.quarito$page; }

    @Override
    public void quarito$setInventoryPage(int page) {
        // Out-of-range requests are clamped, so -1 gives 0 and 7 gives 2. An unchanged page skips
        // the layout pass.
        int clamped = Math.max(0, Math.min(2, page));
        if (this.quarito$page == clamped) return;
        this.quarito$page = clamped;
        this.quarito$refreshSlotLayout();
    }

    @Override public int quarito$getMainStart() { return this.quarito$mainStart; }
    @Override public int quarito$getMainEnd() { return this.quarito$mainEnd; }
    @Override public int quarito$getHotbarStart() { return this.quarito$hotbarStart; }
    @Override public int quarito$getHotbarEnd() { return this.quarito$hotbarEnd; }
    @Override public int quarito$getExtraStart() { return this.quarito$extraStart; }
    @Override public int quarito$getExtraEnd() { return this.quarito$extraEnd; }
    @Override public int quarito$getExtendedGridX() { return this.quarito$anchorX; }
    @Override public int quarito$getExtendedGridY() { return this.quarito$anchorY; }

    @Inject(method = "<init>*", at = @At("TAIL"))
    private void quarito$initPagedInventory(CallbackInfo ci) { this.quarito$setup(); }

    @Unique
    private void quarito$setup() {
        class_2371<class_1735> allSlots = ((ScreenHandlerAccessor) this).quarito$getSlots();
        this.quarito$containerStart = 0;
        this.quarito$containerEnd = FORGE_SIZE;
        this.quarito$mainStart = this.quarito$containerEnd;
        // The three forge slots take indices 0 to 2, so the main rows are 3 to 29 and the hotbar
        // 30 to 38. This assumes the handler adds its player slots in that order right after the
        // forge slots.
        this.quarito$mainEnd = this.quarito$mainStart + 27;
        this.quarito$hotbarStart = this.quarito$mainEnd;
        this.quarito$hotbarEnd = this.quarito$hotbarStart + 9;
        // Measured before the extended slots are appended, so their indices begin exactly at the
        // current slot count.
        this.quarito$extraStart = allSlots.size();
        this.quarito$extraEnd = this.quarito$extraStart + ExtendedInventoryData.PAGE_SIZE;

        for (int i = this.quarito$mainStart; i < this.quarito$mainEnd; i++) {
            class_1735 vanillaSlot = allSlots.get(i);
            this.quarito$vanillaMainSlots.add(vanillaSlot);
            // Saved before any coordinate is overwritten, so returning to page 0 can put the
            // vanilla slots back.
            this.quarito$mainXs.add(vanillaSlot.field_7873);
            this.quarito$mainYs.add(vanillaSlot.field_7872);
        }
        if (!this.quarito$mainXs.isEmpty()) {
            // The first main slot's position becomes the extended grid origin; with no saved
            // positions the anchor keeps its default of 0.
            this.quarito$anchorX = this.quarito$mainXs.get(0);
            this.quarito$anchorY = this.quarito$mainYs.get(0);
        }

        class_1735 firstPlayerSlot = allSlots.get(this.quarito$mainStart);
        // The extended data is looked up through the first main slot's inventory. If that slot is
        // not backed by a player inventory, setup ends without extended slots or a layout pass.
        if (!(firstPlayerSlot.field_7871 instanceof class_1661 playerInventory)) return;
        ExtendedInventoryData extended = ExtendedInventoryService.get(playerInventory.field_7546);
        for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
            // The page supplier is evaluated live, so one set of slots serves every extended page.
            // Borrowing main slot i's position requires PAGE_SIZE to be no larger than 27.
            PagedExtendedSlot slot = new PagedExtendedSlot(extended, () -> Math.max(0, this.quarito$page - 1), i, this.quarito$mainXs.get(i), this.quarito$mainYs.get(i));
            this.quarito$extraSlots.add(slot);
            ((ScreenHandlerAccessor) this).quarito$invokeAddSlot(slot);
        }
        // Hides the freshly added extended slots, since the initial page is 0.
        this.quarito$refreshSlotLayout();
    }

    @Unique
    private void quarito$refreshSlotLayout() {
        // The two sets are always placed opposite each other: one at the saved positions, the
        // other at HIDDEN_POS.
        boolean showVanillaMain = this.quarito$page == 0;
        for (int i = 0; i < this.quarito$vanillaMainSlots.size(); i++) {
            class_1735 vanillaSlot = this.quarito$vanillaMainSlots.get(i);
            ((SlotAccessor) (Object) vanillaSlot).quarito$setX(showVanillaMain ? this.quarito$mainXs.get(i) : HIDDEN_POS);
            ((SlotAccessor) (Object) vanillaSlot).quarito$setY(showVanillaMain ? this.quarito$mainYs.get(i) : HIDDEN_POS);
        }
        for (int i = 0; i < this.quarito$extraSlots.size(); i++) {
            PagedExtendedSlot extraSlot = this.quarito$extraSlots.get(i);
            ((SlotAccessor) (Object) extraSlot).quarito$setX(showVanillaMain ? HIDDEN_POS : this.quarito$mainXs.get(i));
            ((SlotAccessor) (Object) extraSlot).quarito$setY(showVanillaMain ? HIDDEN_POS : this.quarito$mainYs.get(i));
        }
    }

    @Inject(method = "method_7601", at = @At("HEAD"), cancellable = true) // quickMove
    private void quarito$quickMove(class_1657 player, int slotIndex, CallbackInfoReturnable<class_1799> cir) {
        class_1799 result = ExtendedInventoryHandlerSupport.quickMoveForContainer((class_1703) (Object) this, player, slotIndex, this.quarito$containerStart, this.quarito$containerEnd, this.quarito$mainStart, this.quarito$mainEnd, this.quarito$hotbarStart, this.quarito$hotbarEnd, this.quarito$extraStart, this.quarito$extraEnd);
        // Only a non-empty stack overrides and cancels the vanilla quickMove. An empty stack falls
        // through to the original logic.
        if (!result.method_7960()) cir.setReturnValue(result);
    }
}
