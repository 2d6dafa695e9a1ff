/*
 * Adds page buttons and a slot-buying button to container screens whose handler implements
 * PagedInventoryHandler, and shades locked extended slots on pages other than 0. Init builds the
 * row of buttons below the container area, and the tick hook and every click re-derive the button
 * flags from the handler's page, ClientExtendedInventoryState and ClientMoneyState. The draw hooks
 * recompute the button row's layout to place the cost row beside the buy button, so a layout
 * change must be made in each place.
 */
package quarito.mixin.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.inventory.ClientExtendedInventoryState;
import quarito.inventory.ExtendedInventoryData;
import quarito.inventory.ExtendedInventoryUnlockService;
import quarito.inventory.PagedInventoryHandler;
import quarito.network.BuyExtendedSlotPayload;
import quarito.network.SetInventoryPagePayload;
import quarito.state.ClientMoneyState;
import quarito.ui.MoneyUi;
import quarito.ui.StackRowRenderer;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class HandledScreenExtendedInventoryMixin {

    /**
     * field_2776 and field_2800 serve as the x and y origin added to button and render-hook
     * positions. field_2792 is the width the button row is centred in, and field_2779 is the
     * height it is placed below.
     */
    @Shadow protected int field_2776;
    @Shadow protected int field_2800;
    @Shadow protected int field_2792;
    @Shadow protected int field_2779;
    /**
     * Each injected hook returns at once unless this handler implements PagedInventoryHandler.
     */
    @Shadow @Final protected class_1703 field_2797;

    /**
     * These stay null unless init ran with a paged handler, and refreshButtonState null-checks
     * each one.
     */
    @Unique private class_4185 quarito$page1Button;
    @Unique private class_4185 quarito$page2Button;
    @Unique private class_4185 quarito$page3Button;
    @Unique private class_4185 quarito$buySlotButton;

    @Unique
    private class_327 quarito$getTextRenderer() {
        return class_310.method_1551().field_1772;
    }

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void quarito$initPageButtons(CallbackInfo ci) {
        if (!(this.field_2797 instanceof PagedInventoryHandler)) {
            return;
        }

        // The row width is 3 * 20 + 2 * 4 + 24 + 8 = 100. With a field_2792 of 176, the row starts
        // (176 - 100 - 20) / 2 = 28 px right of field_2776, and the page buttons sit at +0, +24
        // and +48 from there.
        int buttonWidth = 20;
        int buttonHeight = 20;
        int buttonGap = 4;
        int totalWidth = buttonWidth * 3 + buttonGap * 2 + 24 + 8;
        int startX = this.field_2776 + (this.field_2792 - totalWidth - 20) / 2;
        int startY = this.field_2800 + this.field_2779 + 6;

        // Each label is one above the page index it selects, so "1" chooses page 0, where no
        // overlay or cost row is drawn.
        this.quarito$page1Button = class_4185.method_46430(class_2561.method_43470("1"), button -> quarito$setPage(0))
            .method_46434(startX, startY, buttonWidth, buttonHeight)
            .method_46431();

        this.quarito$page2Button = class_4185.method_46430(class_2561.method_43470("2"), button -> quarito$setPage(1))
            .method_46434(startX + buttonWidth + buttonGap, startY, buttonWidth, buttonHeight)
            .method_46431();

        this.quarito$page3Button = class_4185.method_46430(class_2561.method_43470("3"), button -> quarito$setPage(2))
            .method_46434(startX + (buttonWidth + buttonGap) * 2, startY, buttonWidth, buttonHeight)
            .method_46431();

        // startX + 72 + 8 puts the 24-wide buy button 8 px past the third page button's slot.
        int plusX = startX + (buttonWidth + buttonGap) * 3 + 8;
        this.quarito$buySlotButton = class_4185.method_46430(class_2561.method_43470("+"), button -> {
            // The cap and the price are rechecked at click time. If all TOTAL_SIZE slots are
            // already unlocked or the copper held is below the cost, the click changes nothing.
            int unlocked = ClientExtendedInventoryState.getUnlockedSlots();
            long haveCopper = ClientMoneyState.copper();
            if (unlocked >= ExtendedInventoryData.TOTAL_SIZE) {
                return;
            }

            long cost = ExtendedInventoryUnlockService.getUnlockCostCopper(unlocked);
            if (haveCopper < cost) {
                return;
            }

            // The slot count and copper are changed locally before the payload goes out, and
            // refreshButtonState then re-reads them, so the buttons reflect the purchase at once.
            ClientExtendedInventoryState.setUnlockedSlots(unlocked + 1);
            ClientMoneyState.set(haveCopper - cost);
            ClientPlayNetworking.send(new BuyExtendedSlotPayload());
            quarito$refreshButtonState();
        }).method_46434(plusX, startY, 24, 20).method_46431();

        // The fields keep the same instances that are handed to the screen, so refreshButtonState
        // can change their flags later.
        ScreenAccessor accessor = (ScreenAccessor) this;
        accessor.quarito$invokeAddDrawableChild(this.quarito$page1Button);
        accessor.quarito$invokeAddDrawableChild(this.quarito$page2Button);
        accessor.quarito$invokeAddDrawableChild(this.quarito$page3Button);
        accessor.quarito$invokeAddDrawableChild(this.quarito$buySlotButton);

        quarito$refreshButtonState();
    }

    /**
     * Refreshing on every method_37432 call picks up copper or unlock changes that did not come
     * from this screen's clicks.
     */
    @Inject(method = "method_37432", at = @At("TAIL"))
    private void quarito$tickButtons(CallbackInfo ci) {
        if (!(this.field_2797 instanceof PagedInventoryHandler)) {
            return;
        }
        quarito$refreshButtonState();
    }

    @Inject(method = "method_2388", at = @At("TAIL"))
    private void quarito$drawExtendedOverlay(class_332 context, int mouseX, int mouseY, CallbackInfo ci) {
        if (!(this.field_2797 instanceof PagedInventoryHandler paged)) {
            return;
        }

        int page = paged.quarito$getInventoryPage();
        if (page == 0) {
            return;
        }

        // Page p covers real indices starting at (p - 1) * PAGE_SIZE. If PAGE_SIZE were 27, page 2
        // would check indices 27 to 53.
        int pageIndex = page - 1;
        // Unlike the method_25394 hooks, this one adds no field_2776 or field_2800 offset to the
        // grid, cost-row or label positions.
        int baseX = paged.quarito$getExtendedGridX();
        int baseY = paged.quarito$getExtendedGridY();

        for (int localIndex = 0; localIndex < ExtendedInventoryData.PAGE_SIZE; localIndex++) {
            int realIndex = pageIndex * ExtendedInventoryData.PAGE_SIZE + localIndex;
            if (ClientExtendedInventoryState.isUnlocked(realIndex)) {
                continue;
            }

            // Slots are laid out nine per row on an 18 px pitch, each with a 16 x 16 shade. Local
            // index 12 is row 1, column 3, and is drawn at baseX + 54, baseY + 18.
            int row = localIndex / 9;
            int col = localIndex % 9;
            int slotX = baseX + col * 18;
            int slotY = baseY + row * 18;

            // Dark overlay + "X" marker for locked extended slots.
            context.method_25294(slotX, slotY, slotX + 16, slotY + 16, 0x99000000);
            context.method_51433(quarito$getTextRenderer(), "X", slotX + 5, slotY + 4, 0xFFFFFF, false);
        }

        // The cost row starts 30 px right of the buy button's left edge, at costX = startX + 110.
        // It sits in a box 80 wide and 18 high whose top is 6 px above costY.
        int unlocked = ClientExtendedInventoryState.getUnlockedSlots();
        long haveCopper = ClientMoneyState.copper();

        int buttonWidth = 20;
        int buttonGap = 4;
        int totalWidth = buttonWidth * 3 + buttonGap * 2 + 24 + 8;
        int startX = (this.field_2792 - totalWidth - 20) / 2;
        int startY = this.field_2779 + 6;
        int plusX = startX + (buttonWidth + buttonGap) * 3 + 8;
        int costX = plusX + 30;
        int costY = startY + 6;
        int costW = 80;

        if (unlocked >= ExtendedInventoryData.TOTAL_SIZE) {
            context.method_51433(quarito$getTextRenderer(), "MAX", costX, costY, 0x55FF55, false);
            return;
        }

        long cost = ExtendedInventoryUnlockService.getUnlockCostCopper(unlocked);
        // toCostEntries is given both the price and the copper held, and drawRowWrap fits the
        // resulting entries inside costW.
        List<StackRowRenderer.Entry> entries = MoneyUi.toCostEntries(cost, haveCopper);
        StackRowRenderer.drawRowWrap(context, quarito$getTextRenderer(), costX, costY - 6, costW, 18, entries);
    }

    /**
     * Draws the same shading as the method_2388 hook, but with field_2776 and field_2800 added to
     * the grid origin.
     */
    @Inject(method = "method_25394", at = @At("TAIL"))
    private void quarito$drawLockedSlotsInRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (!(this.field_2797 instanceof PagedInventoryHandler paged)) {
            return;
        }

        int page = paged.quarito$getInventoryPage();
        if (page == 0) {
            return;
        }

        int pageIndex = page - 1;
        int baseX = this.field_2776 + paged.quarito$getExtendedGridX();
        int baseY = this.field_2800 + paged.quarito$getExtendedGridY();

        for (int localIndex = 0; localIndex < ExtendedInventoryData.PAGE_SIZE; localIndex++) {
            int realIndex = pageIndex * ExtendedInventoryData.PAGE_SIZE + localIndex;
            if (ClientExtendedInventoryState.isUnlocked(realIndex)) {
                continue;
            }

            int row = localIndex / 9;
            int col = localIndex % 9;
            int slotX = baseX + col * 18;
            int slotY = baseY + row * 18;

            // Draw above slot contents so it always paints over vanilla slot art.
            context.method_25294(slotX, slotY, slotX + 16, slotY + 16, 0x99000000);
            context.method_51433(quarito$getTextRenderer(), "X", slotX + 5, slotY + 4, 0xFFFFFF, false);
        }
    }

    /**
     * Draws the cost row or the MAX label at the same offset positions the init hook gives the
     * buttons, using 80 as the wrap width.
     */
    @Inject(method = "method_25394", at = @At("TAIL"))
    private void quarito$drawExtendedCostInRender(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (!(this.field_2797 instanceof PagedInventoryHandler paged)) {
            return;
        }

        int page = paged.quarito$getInventoryPage();
        if (page == 0) {
            return;
        }

        int unlocked = ClientExtendedInventoryState.getUnlockedSlots();
        long haveCopper = ClientMoneyState.copper();

        int buttonWidth = 20;
        int buttonGap = 4;
        int totalWidth = buttonWidth * 3 + buttonGap * 2 + 24 + 8;
        int startX = this.field_2776 + (this.field_2792 - totalWidth - 20) / 2;
        int startY = this.field_2800 + this.field_2779 + 6;
        int plusX = startX + (buttonWidth + buttonGap) * 3 + 8;
        int costX = plusX + 30;
        int costY = startY + 6;

        if (unlocked >= ExtendedInventoryData.TOTAL_SIZE) {
            context.method_51433(quarito$getTextRenderer(), "MAX", costX, costY, 0x55FF55, false);
            return;
        }

        long cost = ExtendedInventoryUnlockService.getUnlockCostCopper(unlocked);
        List<StackRowRenderer.Entry> entries = MoneyUi.toCostEntries(cost, haveCopper);
        StackRowRenderer.drawRowWrap(context, quarito$getTextRenderer(), costX, costY - 6, 80, 18, entries);
    }

    /**
     * Only the local page change depends on the handler being paged; the payload is sent either
     * way.
     */
    @Unique
    private void quarito$setPage(int page) {
        if (this.field_2797 instanceof PagedInventoryHandler paged) {
            paged.quarito$setInventoryPage(page);
        }
        ClientPlayNetworking.send(new SetInventoryPagePayload(page));
        quarito$refreshButtonState();
    }

    @Unique
    private void quarito$refreshButtonState() {
        if (!(this.field_2797 instanceof PagedInventoryHandler paged)) {
            return;
        }

        int currentPage = paged.quarito$getInventoryPage();
        int unlocked = ClientExtendedInventoryState.getUnlockedSlots();
        long haveCopper = ClientMoneyState.copper();

        // field_22763 is false on the button matching currentPage and true on the other two.
        if (this.quarito$page1Button != null) {
            this.quarito$page1Button.field_22763 = currentPage != 0;
        }
        if (this.quarito$page2Button != null) {
            this.quarito$page2Button.field_22763 = currentPage != 1;
        }
        if (this.quarito$page3Button != null) {
            this.quarito$page3Button.field_22763 = currentPage != 2;
        }
        if (this.quarito$buySlotButton != null) {
            // For the buy button, field_22764 is true only when the page is not 0. field_22763 is
            // true only when fewer than TOTAL_SIZE slots are unlocked and the copper held covers
            // the next cost, so 50 copper against a cost of 60 gives false.
            boolean atMax = unlocked >= ExtendedInventoryData.TOTAL_SIZE;
            boolean canAfford = !atMax && haveCopper >= ExtendedInventoryUnlockService.getUnlockCostCopper(unlocked);
            this.quarito$buySlotButton.field_22764 = currentPage != 0;
            this.quarito$buySlotButton.field_22763 = !atMax && canAfford;
        }
    }
}
