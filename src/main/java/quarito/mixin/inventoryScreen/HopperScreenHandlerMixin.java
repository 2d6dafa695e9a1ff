/*
 * Pages the player's main grid in the class_1722 handler. Page 0 shows the vanilla main slots,
 * pages 1 and 2 show extended slots placed on the same positions, and the off-page set is moved
 * off screen. Instead of scanning slots, setup assigns fixed index ranges from the handler's slot
 * order and takes the grid positions in handler order. Both constructor tails call setup, which
 * only runs its body once. Page changes clamp the page and re-run the layout, and quick-move at
 * the head of method_7601 always returns whatever ExtendedInventoryHandlerSupport produces.
 */
package quarito.mixin.inventoryScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1722;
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

@Mixin(class_1722.class)
public abstract class HopperScreenHandlerMixin implements PagedInventoryHandler {

    @Shadow
    @Final
    private class_1263 field_7826;

    // Off-screen coordinate used to hide slots that are not on the current page
    @Unique
    private static final int HIDDEN_POS = -3000;

    @Unique
    private final List<class_1735> quarito$vanillaMainSlots = new ArrayList<>();
    @Unique
    private final List<PagedExtendedSlot> quarito$extraSlots = new ArrayList<>();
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
     * Handler slot index ranges, each half-open, set once in setup and passed to quick-move.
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
     * Position of the first main slot in handler order, exposed as the extended grid origin.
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
    public void quarito$setInventoryPage(int page) {
        // For example, 3 becomes 2 and -4 becomes 0; an unchanged page leaves slot positions
        // alone.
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

    /**
     * Both injections go through the same guarded setup, so whichever tail runs second returns
     * early.
     */
    @Inject(method = "<init>(ILnet/minecraft/class_1661;)V", at = @At("TAIL"))
    private void quarito$initSimple(int syncId, class_1661 playerInventory, CallbackInfo ci) {
        quarito$setup();
    }

    @Inject(method = "<init>(ILnet/minecraft/class_1661;Lnet/minecraft/class_1263;)V", at = @At("TAIL"))
    private void quarito$initFull(int syncId, class_1661 playerInventory, class_1263 inventory, CallbackInfo ci) {
        quarito$setup();
    }

    @Unique
    private void quarito$setup() {
        // The two-argument constructor delegates to the full one, so setup may be reached twice
        if (!quarito$vanillaMainSlots.isEmpty()) {
            return;
        }
        class_2371<class_1735> allSlots = ((ScreenHandlerAccessor) this).quarito$getSlots();

        // Hopper layout: 5 container slots, then 27 main slots, then 9 hotbar slots
        quarito$containerStart = 0;
        quarito$containerEnd = 5;
        quarito$mainStart = quarito$containerEnd;
        quarito$mainEnd = quarito$mainStart + 27;
        quarito$hotbarStart = quarito$mainEnd;
        quarito$hotbarEnd = quarito$hotbarStart + 9;
        // Read before the extended slots are added, so the vanilla slot count is where the extra
        // range begins.
        quarito$extraStart = allSlots.size();
        quarito$extraEnd = quarito$extraStart + ExtendedInventoryData.PAGE_SIZE;

        // Positions are kept in handler order without sorting, so extended slot i lands on the
        // i-th main slot after the container slots.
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

        // If the first main slot is not backed by a class_1661, setup stops here: the ranges and
        // positions stay recorded, no extended slots exist, and page changes only hide or restore
        // the vanilla main slots.
        class_1735 firstPlayerSlot = allSlots.get(quarito$mainStart);
        if (!(firstPlayerSlot.field_7871 instanceof class_1661 playerInventory)) {
            return;
        }

        // Extended data is looked up through the field_7546 of the inventory behind the first main
        // slot.
        ExtendedInventoryData extended = ExtendedInventoryService.get(playerInventory.field_7546);
        // Extended slots share the vanilla main grid positions; page 1 maps to extended page 0
        for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
            int x = quarito$mainXs.get(i);
            int y = quarito$mainYs.get(i);
            PagedExtendedSlot slot = new PagedExtendedSlot(
                    extended,
                    () -> Math.max(0, quarito$page - 1),
                    i,
                    x,
                    y
            );
            quarito$extraSlots.add(slot);
            ((ScreenHandlerAccessor) this).quarito$invokeAddSlot(slot);
        }

        // Starts on page 0, hiding the extended slots just added.
        quarito$refreshSlotLayout();
    }

    @Unique
    private void quarito$refreshSlotLayout() {
        // Exactly one of the two sets occupies the grid at a time; the other is parked at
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
            // The cast goes through Object, as it would be rejected at compile time when
            // PagedExtendedSlot is not declared to implement SlotAccessor.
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
        // The helper's result always replaces vanilla quick-move here, including an empty stack,
        // because there is no fallback check.
        cir.setReturnValue(ExtendedInventoryHandlerSupport.quickMoveForContainer(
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
        ));
    }
}
