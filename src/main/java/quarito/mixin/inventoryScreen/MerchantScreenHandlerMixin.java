/*
 * Adds a paged extended inventory to the class_1728 handler. After any constructor finishes, it
 * finds the slots backed by a class_1661, records their index ranges and grid positions, and
 * appends PAGE_SIZE PagedExtendedSlot instances on the same cells as the main grid. Changing the
 * page only moves slots: page 0 shows the vanilla main grid, and pages 1 and 2 park it off-screen
 * and show the extended slots in its place. Quick-move goes through
 * ExtendedInventoryHandlerSupport first, using the recorded ranges.
 */
package quarito.mixin.inventoryScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1728;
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

@Mixin(class_1728.class)
public abstract class MerchantScreenHandlerMixin implements PagedInventoryHandler {
        @Unique
        private static final int HIDDEN_POS = -3000;
        @Unique
        private static final int VANILLA_PLAYER_SLOT_COUNT = 36;

        /**
         * Main-grid slots sorted into row-major order; entry i matches mainXs, mainYs and
         * extraSlots at the same i.
         */
        @Unique
        private final List<class_1735> quarito$vanillaMainSlots = new ArrayList<>();
        @Unique
        private final List<PagedExtendedSlot> quarito$extraSlots = new ArrayList<>();
        @Unique
        private final List<Integer> quarito$mainXs = new ArrayList<>();
        @Unique
        private final List<Integer> quarito$mainYs = new ArrayList<>();

        /**
         * 0 shows the vanilla grid, 1 and 2 show extended pages 0 and 1.
         */
        @Unique
        private int quarito$page = 0;
        /**
         * Half-open [start, end) handler slot ranges passed to the quick-move helper; they all
         * stay 0 if setup bails out.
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
         * Cell of the first sorted main slot, the top-left of the grid (smallest field_7872, then
         * smallest field_7873).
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
                // For example, a request for 5 becomes 2 and -1 becomes 0; asking for the current
                // page again skips the relayout.
                int clamped = Math.max(0, Math.min(2, page));
                if (quarito$page == clamped) {
                        return;
                }
                quarito$page = clamped;
                quarito$refreshSlotLayout();
        }

        @Inject(method = "<init>*", at = @At("TAIL"))
        private void quarito$initPagedInventory(CallbackInfo ci) {
                // The injection targets every constructor, and this guard stops a repeated run on
                // the same object from appending a second set of extended slots.
                if (!quarito$extraSlots.isEmpty()) {
                        return;
                }
                quarito$setup();
        }

        @Unique
        private void quarito$setup() {
                class_2371<class_1735> allSlots = ((ScreenHandlerAccessor) this).quarito$getSlots();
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
                        // Only slots backed by a class_1661 count; the first one found supplies
                        // the inventory whose field_7546 later selects the extended data.
                        if (!(slot.field_7871 instanceof class_1661 inv)) {
                                continue;
                        }
                        if (playerInventory == null) {
                                playerInventory = inv;
                        }
                        // method_34266 is the slot's index inside that inventory, and indices from
                        // 36 up are ignored. The end is one past the last match, so main slots at
                        // handler indices 3 to 29 give mainStart 3 and mainEnd 30.
                        int invIndex = slot.method_34266();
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

                if (playerInventory == null) {
                        return;
                }

                // Any layout other than exactly 27 main and 9 hotbar slots leaves the handler
                // without extended slots, and page changes then relayout empty lists.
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

                // Sorting by field_7872 and then field_7873 gives reading order, so cell i means
                // the same spot for the vanilla slots and the extended slot i.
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
                // Container slots are everything before the first player slot; for example, main
                // at 3 and hotbar at 30 give a container range of 0 to 3.
                quarito$containerEnd = Math.min(quarito$mainStart, quarito$hotbarStart);
                // Slots added below are appended after all existing ones, so they take the indices
                // from the original count upward.
                quarito$extraStart = vanillaSlotCount;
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

                // One set of PAGE_SIZE slots serves both extended pages: each slot reads its page
                // from the supplier when used, so flipping pages needs no new slots. Slot i reuses
                // main cell i, so PAGE_SIZE must not exceed 27 or get(i) throws.
                ExtendedInventoryData extended = ExtendedInventoryService.get(playerInventory.field_7546);
                for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
                        // Page 0 shows the vanilla grid, later pages map onto extended pages starting at 0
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

                // Applies page 0 visibility at once, so the new extended slots start parked at
                // HIDDEN_POS.
                quarito$refreshSlotLayout();
        }

        @Unique
        private void quarito$refreshSlotLayout() {
                // Vanilla main slots and extended slots trade places. On page 0 the main slots sit
                // on their saved cells and the extended ones are parked; on pages 1 and 2 it is
                // the reverse. Hotbar and container slots never move.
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
         * Runs before the original method_7601 and passes every recorded range, including the
         * extended one.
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
                // An empty result lets the original quick-move logic run; any other result becomes
                // the return value and cancels it.
                if (!result.method_7960()) {
                        cir.setReturnValue(result);
                }
        }
}
