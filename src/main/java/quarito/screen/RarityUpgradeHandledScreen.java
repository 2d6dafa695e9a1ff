/*
 * Client container screen for raising an item's rarity, drawing state that
 * RarityUpgradeScreenHandler exposes through its ui getters. The tick hook compares status and
 * result with the previous tick: it starts or clears a timed "Upgraded!"/"Failed!" overlay and
 * enables the Upgrade button only in the ready state. Clicking the button only sends button 0 to
 * the server; every visible change comes back through the handler values. Rendering layers the
 * panel texture, labels and indicators, then locked-slot marks and the unlock cost for paged
 * extended inventories, and finally tooltips. Closing returns to RpgHubScreen.
 */
package quarito.screen;

import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

import org.lwjgl.glfw.GLFW;

import quarito.hud.RpgScreenMarker;
import quarito.inventory.ClientExtendedInventoryState;
import quarito.inventory.ExtendedInventoryData;
import quarito.inventory.ExtendedInventoryUnlockService;
import quarito.inventory.PagedInventoryHandler;
import quarito.items.ModItems;
import quarito.items.nbt.UpgradeMaterialNbt;
import quarito.items.upgrade.UpgradeMaterialCostService;
import quarito.state.ClientMoneyState;
import quarito.ui.ItemCostUi;
import quarito.ui.MoneyUi;
import quarito.ui.StackRowRenderer;

@Environment(EnvType.CLIENT)
public final class RarityUpgradeHandledScreen extends class_465<RarityUpgradeScreenHandler> implements RpgScreenMarker {

    private class_4185 upgradeBtn;

    /**
     * Result code shown over the status line, and the ticks it has left; zero ticks means the
     * normal status line is drawn.
     */
    private int resultOverlay = 0;
    private int resultOverlayTicks = 0;
    /**
     * About two seconds at the usual 20 ticks per second.
     */
    private static final int OVERLAY_TICKS = 40;

    /**
     * Previous tick's result and status, so the tick hook reacts only to changes and not to values
     * that stay set.
     */
    private int lastServerResult = 0;
    private int lastServerStatus = 0;

    private static final int GUI_W = 190;
    private static final int GUI_H = 240;

    private static final class_2960 RARITY_PANEL =
            class_2960.method_60655("quarito", "textures/gui/item_level_screen.png");

    public RarityUpgradeHandledScreen(RarityUpgradeScreenHandler handler, class_1661 inv, class_2561 title) {
        super(handler, inv, title);
        // The base screen centers the panel (field_2776, field_2800) from these sizes during init,
        // so they must be set here first.
        this.field_2792 = GUI_W;
        this.field_2779 = GUI_H;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // IMPORTANTE: armazenar a referência!
        upgradeBtn = method_37063(
                new TexturedButtonWidget(
                        this.field_2776 + 120,
                        this.field_2800 + 76,
                        56,
                        20,
                        class_2561.method_43470("Upgrade"),
                        b -> {
                            // Sends button id 0 for this handler; nothing changes locally, and the
                            // outcome arrives only through the handler values read in the tick
                            // hook.
                            if (this.field_22787 != null && this.field_22787.field_1761 != null) {
                                this.field_22787.field_1761.method_2900(this.field_2797.field_7763, 0);
                            }
                        },
                        class_2960.method_60655("quarito", "textures/gui/button_upgrade.png"),
                        0xFFD8C38A
                )
        );
    }

    private void drawExtendedInventoryOverlay(class_332 ctx) {
        // Runs only for handlers that support paging and only on extended pages. Page 0 is
        // skipped, so page 1 maps to pageIndex 0.
        if (!(this.field_2797 instanceof PagedInventoryHandler paged)) return;

        int page = paged.quarito$getInventoryPage();
        if (page == 0) return;

        int pageIndex = page - 1;

        int baseX = this.field_2776 + paged.quarito$getExtendedGridX();
        int baseY = this.field_2800 + paged.quarito$getExtendedGridY();

        for (int localIndex = 0; localIndex < ExtendedInventoryData.PAGE_SIZE; localIndex++) {
            // Slots lie in a 9-column grid with an 18-pixel pitch: on page 2, localIndex 10 is
            // realIndex PAGE_SIZE + 10, at row 1, column 1, which is 18 pixels right of and below
            // baseX/baseY.
            int realIndex = pageIndex * ExtendedInventoryData.PAGE_SIZE + localIndex;

            if (!ClientExtendedInventoryState.isUnlocked(realIndex)) {
                int row = localIndex / 9;
                int col = localIndex % 9;

                int x = baseX + col * 18;
                int y = baseY + row * 18;

                // bloqueia a área
                ctx.method_25294(x, y, x + 16, y + 16, 0x99000000);
                ctx.method_51433(this.field_22793, "X", x + 5, y + 4, 0xFFFFFF, false);
            }
        }

        int unlocked = ClientExtendedInventoryState.getUnlockedSlots();
        long haveCopper = ClientMoneyState.copper();

        int buttonWidth = 20;
        int buttonGap = 4;

        // With a panel 190 wide: totalWidth = 60 + 8 + 24 + 8 = 100, startX = left + (190 - 100 -
        // 20) / 2 = left + 35, plusX = startX + 80, so the cost text starts at left + 145.
        int totalWidth = buttonWidth * 3 + buttonGap * 2 + 24 + 8;
        int startX = this.field_2776 + (this.field_2792 - totalWidth - 20) / 2;
        int startY = this.field_2800 + this.field_2779 + 6;

        int plusX = startX + (buttonWidth + buttonGap) * 3 + 8;
        int textX = plusX + 30;
        int textY = startY;

        // Once every slot is unlocked no further cost exists, so "MAX" replaces the cost row.
        if (unlocked >= ExtendedInventoryData.TOTAL_SIZE) {
            ctx.method_51433(this.field_22793, "MAX", textX, textY, 0x55FF55, false);
            return;
        }

        // Priced by the current unlocked count, meaning the cost of the next unlock.
        long cost = ExtendedInventoryUnlockService.getUnlockCostCopper(unlocked);

        List<StackRowRenderer.Entry> entries =
                MoneyUi.toCostEntries(cost, haveCopper);

        StackRowRenderer.drawRowWrap(
                ctx,
                this.field_22793,
                textX,
                textY,
                80,
                18,
                entries
        );
    }

    @Override
    protected void method_37432() {
        super.method_37432();

        int realStatus = this.field_2797.uiStatus();
        int serverResult = this.field_2797.uiResult();

        // A new upgrade starting clears any overlay still counting down from the last one.
        if (realStatus == RarityUpgradeScreenHandler.ST_WORKING && lastServerStatus != RarityUpgradeScreenHandler.ST_WORKING) {
            resultOverlay = 0;
            resultOverlayTicks = 0;
        }

        // Only a change from 0 to a nonzero result starts the overlay. A result that stays set
        // does not restart it, and because this runs after the clear above, a result arriving in
        // the same tick still shows.
        if (serverResult != 0 && lastServerResult == 0) {
            resultOverlay = serverResult;
            resultOverlayTicks = OVERLAY_TICKS;
        } else if (resultOverlayTicks > 0) {
            resultOverlayTicks--;
            if (resultOverlayTicks == 0) resultOverlay = 0;
        }

        // Saved last so that the next tick's edge checks compare against this tick.
        lastServerResult = serverResult;
        lastServerStatus = realStatus;

        if (this.upgradeBtn != null) {
            // Enabled only in the ready state, so extra clicks during ST_WORKING or while blocked
            // send nothing.
            this.upgradeBtn.field_22763 = (realStatus == RarityUpgradeScreenHandler.ST_READY);
        }
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        // Draws the whole panel texture at 1:1, with the texture size equal to the panel size.
        ctx.method_25290(RARITY_PANEL, this.field_2776, this.field_2800, 0, 0, this.field_2792, this.field_2779, this.field_2792, this.field_2779);

        int itemHalfWidth = this.field_22793.method_1727("Item") / 2;
        int previewHalfWidth = this.field_22793.method_1727("Preview") / 2;
        // Both labels are centered over their columns at x 55 and 135 by subtracting half their
        // text width.
        ctx.method_51433(this.field_22793, "Item", this.field_2776 + 55 - itemHalfWidth, this.field_2800 + 24, 0xFFFFFF, false);
        ctx.method_51433(this.field_22793, "Preview", this.field_2776 + 135 - previewHalfWidth, this.field_2800 + 24, 0xFFFFFF, false);

        drawIndicators(ctx);
    }

    @Override
    protected void method_2388(class_332 ctx, int mouseX, int mouseY) {
        // Foreground coordinates are relative to the panel, so no field_2776 offset is added here.
        int titleWidth = this.field_22793.method_27525(this.field_22785);
        int centeredX = (this.field_2792 / 2) - (titleWidth / 2);
        ctx.method_51439(this.field_22793, this.field_22785, centeredX, 6, 0xE7D39A, false);

        // ===== Inventário do jogador (rótulo) =====
        int invLabelY = this.field_2779 - 100;
        int invTextWidth = this.field_22793.method_27525(this.field_29347);
        int invCenteredX = (this.field_2792 / 2) - (invTextWidth / 2);
        ctx.method_51439(this.field_22793, this.field_29347, invCenteredX, invLabelY, 0xE7D39A, false);
    }

    private void drawIndicators(class_332 ctx) {
        String curName = this.field_2797.uiCurRarityName();
        String nextName = this.field_2797.uiNextRarityName();
        // Chance in basis points, which pct turns into a percentage.
        int chanceBp = this.field_2797.uiChanceBp();
        int essNeed = this.field_2797.uiEssNeed();
        int essHave = this.field_2797.uiEssHave();
        long copperNeed = this.field_2797.uiCopperNeedL();
        long copperHave = this.field_2797.uiCopperHaveL();
        int st = this.field_2797.uiStatus();

        int tx = this.field_2776 + 12;
        int ty = this.field_2800 + 76;





        ctx.method_51433(this.field_22793, "Rarity: " + curName + " -> " + nextName, tx, this.field_2800 + 60, 0xFFFFFF, true);
        ctx.method_51433(this.field_22793, "Success: " + pct(chanceBp), tx, ty, 0xFFFFAA, true);

        ctx.method_51433(this.field_22793, "Materials:", tx, ty + 12, 0xFFFFFF, true);
        // Builds a display-only essence stack tagged with the tier required by the handler and
        // that tier's max item level, so the material icon shows the right tier.
        class_1799 essenceStack = new class_1799(ModItems.RARITY_ESSENCE);
        String essenceTier = UpgradeMaterialCostService.tierNameFromIndex(this.field_2797.uiEssTier());
        UpgradeMaterialNbt.write(essenceStack, essenceTier, UpgradeMaterialNbt.maxItemLevelForTier(essenceTier));
        List<StackRowRenderer.Entry> materialEntries = ItemCostUi.toSingleEntry(essenceStack, essNeed, essHave);
        StackRowRenderer.drawRow(ctx, this.field_22793, tx + 48, ty + 8, materialEntries);

        ctx.method_51433(this.field_22793, "Cost:", tx, ty + 24, 0xFFFFFF, true);
        List<StackRowRenderer.Entry> entries = MoneyUi.toCostEntries(copperNeed, copperHave);
        StackRowRenderer.drawRow(ctx, this.field_22793, tx + 22, ty + 20, entries);

        // While ticks remain, a success or failure result replaces the status line. Any other
        // result code falls through to the normal status.
        if (resultOverlayTicks > 0) {
            if (resultOverlay == RarityUpgradeScreenHandler.RES_SUCCESS) { drawCenteredStatus(ctx, "Upgraded!", ty + 44, 0x55FF55, true); return; }
            if (resultOverlay == RarityUpgradeScreenHandler.RES_FAIL) { drawCenteredStatus(ctx, "Failed!",   ty + 44, 0xFF5555, true); return; }
        }

        StatusLine line = statusLine(st);
        drawCenteredStatus(ctx, line.text(), ty + 44, line.color(), false);
    }

    private void drawCenteredStatus(class_332 ctx, String text, int y, int color, boolean shadow) {
        int width = this.field_22793.method_1727(text);
        // Centers on GUI_W rather than on field_2792.
        int centeredX = this.field_2776 + (GUI_W - width) / 2;
        ctx.method_51433(this.field_22793, text, centeredX, y, color, shadow);
    }

    private static String pct(int chanceBp) {
        // Divides by 100 and prints two decimals with Locale.ROOT so the separator is always a
        // dot: 2550 gives "25.50%".
        return String.format(Locale.ROOT, "%.2f%%", chanceBp / 100.0);
    }

    @Environment(EnvType.CLIENT)
    private record StatusLine(String text, int color) {}

    /**
     * Maps each handler status to its message and color. An unknown status gives empty grey text,
     * so nothing visible is drawn.
     */
    private static StatusLine statusLine(int st) {
        return switch (st) {
            case RarityUpgradeScreenHandler.ST_READY -> new StatusLine("Ready", 0x55FF55);
            case RarityUpgradeScreenHandler.ST_NO_ITEM -> new StatusLine("Put an item", 0xFF5555);
            case RarityUpgradeScreenHandler.ST_NOT_RPG -> new StatusLine("Not an RPG item", 0xFF5555);
            case RarityUpgradeScreenHandler.ST_MAX -> new StatusLine("Max rarity reached", 0xFFAA55);
            case RarityUpgradeScreenHandler.ST_NO_MATS -> new StatusLine("Not enough essence", 0xFF5555);
            case RarityUpgradeScreenHandler.ST_NO_MONEY -> new StatusLine("Not enough money", 0xFF5555);
            case RarityUpgradeScreenHandler.ST_WORKING -> new StatusLine("Upgrading...", 0xE7D39A);
            case RarityUpgradeScreenHandler.ST_NOT_IN_HUB -> new StatusLine("You are not inside the RPG Hub", 0xFF5555);
            default -> new StatusLine("", 0xAAAAAA);
        };
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Overlay marks go over the slots drawn by super, and tooltips are drawn last so they stay
        // above everything.
        super.method_25394(ctx, mouseX, mouseY, delta);
        drawExtendedInventoryOverlay(ctx);

        this.method_2380(ctx, mouseX, mouseY);
    }

    @Override
    public void method_25419() {
        // Closes the container on the player, then opens the hub instead of going to no screen.
        // Without a player, the default close runs.
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            this.field_22787.field_1724.method_7346(); // fecha o container
            this.field_22787.method_1507(new RpgHubScreen());
            return;
        }
        super.method_25419();
    }



    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // A press matching the options' key binding field_1822 is consumed and does nothing, so it
        // neither closes this screen nor reaches the default handling.
        if (this.field_22787 != null
                && this.field_22787.field_1690 != null
                && this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            return true;
        }

        // Escape goes through method_25419 so it also leads back to the hub.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { // ESC
            this.method_25419();
            return true;
        }

        return super.method_25404(keyCode, scanCode, modifiers);
    }

}
