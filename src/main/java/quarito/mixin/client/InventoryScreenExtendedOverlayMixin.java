/*
 * Draws an overlay on the inventory screen at the tail of its method_2388 call, but only when the
 * screen's handler is a PagedInventoryHandler showing a page other than 0. Each slot on the
 * current extended page that ClientExtendedInventoryState reports as locked gets a dark tint and
 * an "X". A price readout near the top-right shows either MAX, once every extended slot is
 * unlocked, or the next unlock cost from ExtendedInventoryUnlockService, laid out against the
 * player's copper. All state is read from the client-side state classes on every call, so the
 * overlay keeps none of its own.
 */
package quarito.mixin.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.inventory.ClientExtendedInventoryState;
import quarito.inventory.ExtendedInventoryData;
import quarito.inventory.ExtendedInventoryUnlockService;
import quarito.inventory.PagedInventoryHandler;
import quarito.state.ClientMoneyState;
import quarito.ui.MoneyUi;
import quarito.ui.StackRowRenderer;

@Environment(EnvType.CLIENT)
@Mixin(class_490.class)
public abstract class InventoryScreenExtendedOverlayMixin extends class_465<class_1723> {

    /**
     * Mirrors the superclass constructor so that the abstract mixin class can extend class_465 and
     * compile.
     */
    public InventoryScreenExtendedOverlayMixin(class_1723 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Unique
    private class_327 quarito$getTextRenderer() {
        return class_310.method_1551().field_1772;
    }

    @Inject(method = "method_2388", at = @At("TAIL"))
    private void quarito$drawExtendedOverlay(class_332 context, int mouseX, int mouseY, CallbackInfo ci) {
        if (field_2797 instanceof PagedInventoryHandler paged) {
            int page = paged.quarito$getInventoryPage();
            // Page 0 gets no overlay, and extended pages are numbered from 1, so page 1 maps to
            // pageIndex 0.
            if (page == 0) return;
            int pageIndex = page - 1;
            int baseX = paged.quarito$getExtendedGridX();
            int baseY = paged.quarito$getExtendedGridY();

            for (int localIndex = 0; localIndex < ExtendedInventoryData.PAGE_SIZE; localIndex++) {
                // Converts the page-local slot to a global extended index, so on page 2 (pageIndex
                // 1) local slot 3 becomes PAGE_SIZE + 3.
                int realIndex = pageIndex * ExtendedInventoryData.PAGE_SIZE + localIndex;
                if (!ClientExtendedInventoryState.isUnlocked(realIndex)) {
                    // Assumes a 9-wide grid with an 18 px pitch, so localIndex 10 gives row 1, col
                    // 1 and an offset of (18, 18) from the grid origin.
                    int row = localIndex / 9;
                    int col = localIndex % 9;
                    int slotX = baseX + col * 18;
                    int slotY = baseY + row * 18;
                    // Covers only the 16 px slot interior with translucent black (alpha 0x99), so
                    // the gaps between slots stay untinted.
                    context.method_25294(slotX, slotY,
                            slotX + 16,
                            slotY + 16,
                            0x99000000);
                    context.method_51433(quarito$getTextRenderer(), "X",
                            slotX + 5, slotY + 4, 0xFFFFFF, false);
                }
            }

            int unlocked = ClientExtendedInventoryState.getUnlockedSlots();
            long haveCopper = ClientMoneyState.copper();
            // Anchors the price text 35 px left of field_2792 and 6 px below field_2779.
            int textX = field_2792 - 35;
            int textY = field_2779 + 6;
            if (unlocked >= ExtendedInventoryData.TOTAL_SIZE) {
                context.method_51433(quarito$getTextRenderer(), "MAX", textX, textY,
                        0x55FF55, false);
            } else {
                // The cost is looked up by the current unlocked count, so it changes as soon as
                // the client state reports another unlock.
                long cost = ExtendedInventoryUnlockService.getUnlockCostCopper(unlocked);
                List<StackRowRenderer.Entry> entries = MoneyUi.toCostEntries(cost, haveCopper);
                StackRowRenderer.drawRowWrap(context, quarito$getTextRenderer(), textX, textY, 80, 18, entries);
            }
        }
    }
}
