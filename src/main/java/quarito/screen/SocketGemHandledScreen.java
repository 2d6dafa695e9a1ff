/*
 * Drives a client-side container screen for working on an item's sockets: opening a new socket,
 * inserting a gem, or resetting sockets and attempts. Tabs in the side panel pick one of three
 * modes. On Execute, the mode number goes to the server as a button click with the handler's sync
 * id, and the outcome comes back as changed status and result values read from the handler. Each
 * tick compares those values with the previous tick's, which starts a timed success or failure
 * message and re-enables or disables the buttons. Rendering draws both panels, a panel and status
 * line for the current mode, and then shades locked extended-inventory slots with the next unlock
 * cost. Closing or pressing Escape opens the hub screen.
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
import net.minecraft.class_7919;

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

/**
 * Client screen for opening sockets, inserting gems and restoring sockets on an item.
 * <p>
 * Shows state, materials and costs, and triggers the selected action through a button click.
 */
@Environment(EnvType.CLIENT)
public final class SocketGemHandledScreen extends class_465<SocketGemScreenHandler>
        implements RpgScreenMarker {

    /* -------------------- Layout -------------------- */

    private static final int MAIN_GUI_W = 190;
    /**
     * Full background width is the 190-pixel main panel plus the 84-pixel side panel (190 + 84 =
     * 274), so the base class's centred left/top offsets cover both panels.
     */
    private static final int GUI_W = 274;
    private static final int GUI_H = 240;

    private static final int SIDE_PANEL_W = 84;
    private static final int SIDE_PANEL_H = 136;
    /**
     * The side panel starts where the main panel ends, so its x offset equals MAIN_GUI_W. Its size
     * doubles as the texture size in background drawing, so it must match the right panel image.
     */
    private static final int SIDE_PANEL_X = MAIN_GUI_W;
    private static final int SIDE_PANEL_Y = 44;

    /* -------------------- Textures -------------------- */

    private static final class_2960 SOCKET_PANEL =
            class_2960.method_60655("quarito", "textures/gui/item_level_screen.png");
    private static final class_2960 SIDE_PANEL =
            class_2960.method_60655("quarito", "textures/gui/right_panel.png");
    private static final class_2960 BUTTON_TEXTURE =
            class_2960.method_60655("quarito", "textures/gui/button_upgrade.png");

    /* -------------------- Modes -------------------- */

    private static final int MODE_OPEN = 0;
    /**
     * Mode values double as the button id that runSelectedAction sends to the server. Changing a
     * number changes what the server receives; the order of these declarations does not matter.
     */
    private static final int MODE_INSERT = 2;
    private static final int MODE_RESTORE = 1;
    /**
     * A success or failure message stays up for this many ticks after a new server result; the
     * tick method counts it down by one per tick.
     */
    private static final int OVERLAY_TICKS = 40;

    /* -------------------- Widgets -------------------- */

    private class_4185 tabOpenBtn;
    private class_4185 tabInsertBtn;
    private class_4185 tabRestoreBtn;

    /**
     * Single Execute button whose label and enabled state are rewritten by refreshButtons to
     * follow selectedMode.
     */
    private class_4185 actionBtn;

    /* -------------------- Client UI state -------------------- */

    private int selectedMode = MODE_OPEN;

    /**
     * Holds the result captured when a new server result appears. It is shown only while
     * resultOverlayTicks is above zero, and only RES_SUCCESS and RES_FAIL produce a message.
     */
    private int resultOverlay = 0;
    private int resultOverlayTicks = 0;

    /**
     * Previous tick's server result and status. Comparing against them starts the overlay once per
     * new result instead of on every tick the value stays set.
     */
    private int lastServerResult = 0;
    private int lastServerStatus = 0;

    /* -------------------- Construction -------------------- */

    public SocketGemHandledScreen(SocketGemScreenHandler handler, class_1661 inv, class_2561 title) {
        super(handler, inv, title);
        // These sizes are set in the constructor, before init runs, because the base class derives
        // the left/top offsets used by every draw call from them.
        this.field_2792 = GUI_W;
        this.field_2779 = GUI_H;
    }

    /* -------------------- Init -------------------- */

    /**
     * Create buttons and position them relative to screen layout.
     * <p>
     * Mode buttons are tabs; action button triggers server operation.
     */
    @Override
    protected void method_25426() {
        super.method_25426();

        // refreshButtons runs last because it needs all four buttons to exist before it sets their
        // labels and initial enabled state.
        initTabs();
        initPrimaryActionButton();
        refreshButtons();
    }

    private void initTabs() {
        // Tabs stack vertically in the side panel, 24 pixels apart (20-pixel height plus a 4-pixel
        // gap). drawModeHighlight repeats these exact numbers, so a change here must be made there
        // too.
        int sideX = this.field_2776 + SIDE_PANEL_X;
        int sideY = this.field_2800 + SIDE_PANEL_Y;

        int bx = sideX + 14;
        int bw = 56;
        int bh = 20;

        int y1 = sideY + 38;
        int y2 = sideY + 62;
        int y3 = sideY + 86;

        this.tabOpenBtn = this.method_37063(
                new TexturedButtonWidget(bx, y1, bw, bh,
                        class_2561.method_43470("Open"), b -> this.setMode(MODE_OPEN),
                        BUTTON_TEXTURE, 0xFFD8C38A));

        this.tabInsertBtn = this.method_37063(
                new TexturedButtonWidget(bx, y2, bw, bh,
                        class_2561.method_43470("Insert"), b -> this.setMode(MODE_INSERT),
                        BUTTON_TEXTURE, 0xFFD8C38A));

        this.tabRestoreBtn = this.method_37063(
                new TexturedButtonWidget(bx, y3, bw, bh,
                        class_2561.method_43470("Restore"), b -> this.setMode(MODE_RESTORE),
                        BUTTON_TEXTURE, 0xFFD8C38A));
    }
    /**
     * The button sits at (104, 104) relative to the GUI origin. Its click does nothing locally and
     * only calls runSelectedAction.
     */
    private void initPrimaryActionButton() {
        this.actionBtn = this.method_37063(
                new TexturedButtonWidget(this.field_2776 + 104, this.field_2800 + 104, 76, 20,
                        class_2561.method_43470("Execute"), b -> this.runSelectedAction(),
                        BUTTON_TEXTURE, 0xFFE7D39A));
    }

    /**
     * Does nothing unless the handler implements PagedInventoryHandler. Otherwise it shades each
     * locked slot of the shown page and draws the price of the next unlock below the GUI.
     */
    private void drawExtendedInventoryOverlay(class_332 ctx) {

        if (!(this.field_2797 instanceof PagedInventoryHandler h)) return;
        int page = h.quarito$getInventoryPage();
        // Page 0 gets no overlay. Any other page p maps to zero-based page index p - 1.
        if (page == 0) return;

        int pageIndex = page - 1;

        int gx = this.field_2776 + h.quarito$getExtendedGridX();
        int gy = this.field_2800 + h.quarito$getExtendedGridY();

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {

                int localIndex = row * 9 + col;
                // For example, page 2, row 1, column 4 gives localIndex 13 and realIndex PAGE_SIZE
                // + 13, which is the index checked against the client's unlock state.
                int realIndex = pageIndex * ExtendedInventoryData.PAGE_SIZE + localIndex;

                if (ClientExtendedInventoryState.isUnlocked(realIndex)) continue;

                int sx = gx + col * 18;
                int sy = gy + row * 18;

                // A locked slot gets a translucent 16x16 fill with an X over it. Unlocked slots
                // are skipped, so their items stay visible.
                ctx.method_25294(sx, sy, sx + 16, sy + 16, 0x99000000);
                ctx.method_51433(this.field_22793, "X", sx + 5, sy + 4, 0xFFFFFF, false);
            }
        }
        int unlocked = ClientExtendedInventoryState.getUnlockedSlots();

        long have = ClientMoneyState.copper();

        // Unlock cost row below the inventory
        int btnW = 20;
        int gap = 4;

        // With the values above, totalW is 20*3 + 4*2 + 24 + 8 = 100. The start x is then left +
        // (274 - 100 - 20)/2 = left + 77, the cost icon x is left + 77 + 72 + 8 = left + 157, and
        // the cost text x is left + 187.
        int totalW = btnW * 3 + gap * 2 + 24 + 8;

        int buttonsStartX = this.field_2776 + (this.field_2792 - totalW - 20) / 2;
        // The cost row sits 6 pixels below the bottom edge of the 240-pixel background.
        int buttonsY = this.field_2800 + this.field_2779 + 6;

        int costIconX = buttonsStartX + (btnW + gap) * 3 + 8;
        int costTextX = costIconX + 30;
        int costTextY = buttonsY;

        // Once every slot is unlocked the row just reads MAX. Otherwise the price depends on the
        // count already unlocked, and MoneyUi sets it against the client's copper balance.
        if (unlocked >= ExtendedInventoryData.TOTAL_SIZE) {
            ctx.method_51433(
                    this.field_22793,
                    "MAX",
                    costTextX,
                    costTextY,
                    0x55FF55,
                    false
            );
        } else {
            long cost = ExtendedInventoryUnlockService.getUnlockCostCopper(unlocked);

            var entries = MoneyUi.toCostEntries(cost, have);

            StackRowRenderer.drawRowWrap(
                    ctx,
                    this.field_22793,
                    costTextX,
                    costTextY,
                    80,
                    18,
                    entries
            );
        }
    }

    /* -------------------- Tick -------------------- */

    /**
     * Reacts to server status/result transitions and refreshes buttons.
     */
    @Override
    protected void method_37432() {
        super.method_37432();

        // Both values are read fresh from the handler each tick. Comparing them with the last-seen
        // values turns steady levels into change events.
        final int st = this.field_2797.uiStatus();
        final int res = this.field_2797.uiResult();

        // Status 8 means the server is working; clear any previous result overlay
        if (st == SocketGemScreenHandler.ST_WORKING && lastServerStatus != SocketGemScreenHandler.ST_WORKING) {
            resultOverlay = 0;
            resultOverlayTicks = 0;
        }

        // Only a change from zero to non-zero starts the overlay. For example, if the result goes
        // from 0 to RES_SUCCESS, the count runs 40, 39 … 0 and then the message clears even though
        // the result is still set. It can start again only after the result drops back to zero.
        if (res != 0 && lastServerResult == 0) {
            resultOverlay = res;
            resultOverlayTicks = OVERLAY_TICKS;
        } else if (resultOverlayTicks > 0) {
            resultOverlayTicks--;
            if (resultOverlayTicks == 0) resultOverlay = 0;
        }

        // These are stored after both checks so the next tick compares against this tick's values.
        lastServerResult = res;
        lastServerStatus = st;

        // Runs every tick so enabled states follow handler values that change without any click on
        // this screen.
        refreshButtons();
    }

    /* -------------------- Actions -------------------- */

    private void setMode(int mode) {
        // Unknown values are ignored, so selectedMode only ever holds one of the three mode
        // values.
        if (mode != MODE_OPEN && mode != MODE_INSERT && mode != MODE_RESTORE) return;

        this.selectedMode = mode;
        refreshButtons();
    }
    /**
     * Executes the currently selected mode in one click.
     * <p>
     * Open/Insert/Restore are all sent as a button click with the mode as the button id.
     */
    private void runSelectedAction() {
        // Without a client or an interaction manager the click cannot be sent, so nothing happens.
        if (this.field_22787 == null || this.field_22787.field_1761 == null) return;

        // The sync id ties the click to this open container. The mode number is the button id, so
        // all three actions share one path and the server tells them apart by the id alone.
        this.field_22787.field_1761.method_2900(this.field_2797.field_7763, this.selectedMode);
    }
    private void refreshButtons() {
        // While the handler reports busy, every tab is disabled and canExecuteSelectedMode returns
        // false, so no second action can be sent during an operation.
        boolean working = this.field_2797.uiBusy();

        // Tabs
        if (this.tabOpenBtn != null) {
            // The current mode's tab is disabled as well, so it reads as selected and cannot be
            // pressed again. Tooltips are set anew on every call.
            this.tabOpenBtn.field_22763 = !working && this.selectedMode != MODE_OPEN;
            this.tabOpenBtn.method_47400(class_7919.method_47407(class_2561.method_43470("Try to open the next socket.")));
        }
        if (this.tabInsertBtn != null) {
            this.tabInsertBtn.field_22763 = !working && this.selectedMode != MODE_INSERT;
            this.tabInsertBtn.method_47400(class_7919.method_47407(class_2561.method_43470("Insert a gem into a free opened socket.")));
        }
        if (this.tabRestoreBtn != null) {
            this.tabRestoreBtn.field_22763 = !working && this.selectedMode != MODE_RESTORE;
            this.tabRestoreBtn.method_47400(class_7919.method_47407(class_2561.method_43470("Reset sockets and attempts.")));
        }

        // Primary action
        if (this.actionBtn == null) return;

        // Label and enabled state are recomputed from the mode each time. The null checks let this
        // run before the buttons exist.
        this.actionBtn.method_25355(class_2561.method_43470(primaryButtonText()));
        this.actionBtn.field_22763 = canExecuteSelectedMode();
    }

    /**
     * Open needs status ST_READY and Insert needs insert reason INS_READY. Restore needs at least
     * one restorer plus an opened socket, an inserted gem or a used attempt, which is the same
     * test statusLineRestore applies after its empty-item check.
     */
    private boolean canExecuteSelectedMode() {
        if (this.field_2797.uiBusy()) return false;

        return switch (this.selectedMode) {
            case MODE_OPEN -> this.field_2797.uiStatus() == SocketGemScreenHandler.ST_READY;
            case MODE_INSERT -> this.field_2797.uiInsertReason() == SocketGemScreenHandler.INS_READY;
            case MODE_RESTORE -> this.field_2797.uiRestoreHave() > 0
                    && (this.field_2797.uiOpened() > 0
                    || this.field_2797.uiGems() > 0
                    || this.field_2797.uiAttemptsUsed() > 0);
            default -> false;
        };
    }

    /**
     * The Execute label used only if selectedMode held a value outside the three modes.
     */
    private String primaryButtonText() {
        return switch (this.selectedMode) {
            case MODE_OPEN -> "Open Socket";
            case MODE_INSERT -> "Insert Gem";
            case MODE_RESTORE -> "Restore Item";
            default -> "Execute";
        };
    }

    /* -------------------- Rendering -------------------- */

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        // Each texture is drawn with region size equal to texture size, so each image appears once
        // at 1:1. The side panel lands 44 pixels below the top.
        ctx.method_25290(SOCKET_PANEL, this.field_2776, this.field_2800, 0, 0, MAIN_GUI_W, GUI_H, MAIN_GUI_W, GUI_H);
        ctx.method_25290(SIDE_PANEL, this.field_2776 + SIDE_PANEL_X, this.field_2800 + SIDE_PANEL_Y, 0, 0,
                SIDE_PANEL_W, SIDE_PANEL_H, SIDE_PANEL_W, SIDE_PANEL_H);

        // The mode highlight is drawn before the labels and text so it sits behind them.
        drawModeHighlight(ctx);
        drawGemSlotOverlayIfInactive(ctx);

        drawSlotLabels(ctx);
        drawStaticInfo(ctx);
        drawModePanel(ctx);
        drawStatusBlock(ctx);
    }

    /**
     * Fills a 60x24 area around the 56x20 selected tab, 2 pixels wider on every side. Positions
     * repeat initTabs, and an unknown mode would fall back to a spot above the first tab.
     */
    private void drawModeHighlight(class_332 ctx) {
        int sideX = this.field_2776 + SIDE_PANEL_X;
        int sideY = this.field_2800 + SIDE_PANEL_Y;

        int bx = sideX + 14;
        int bw = 56;
        int bh = 20;

        int y1 = sideY + 38;
        int y2 = sideY + 62;
        int y3 = sideY + 86;

        int yy = switch (selectedMode) {
            case MODE_OPEN -> y1;
            case MODE_INSERT -> y2;
            case MODE_RESTORE -> y3;
            default -> sideY + 34;
        };

        int overlay = switch (selectedMode) {
            case MODE_OPEN -> 0x66D6B35A;
            case MODE_INSERT -> 0x664FC3F7;
            case MODE_RESTORE -> 0x66E68A6B;
            default -> 0x66E7D39A;
        };

        ctx.method_25294(bx - 2, yy - 2, bx + bw + 2, yy + bh + 2, overlay);
    }

    /**
     * Darkens the 16x16 gem slot at (127, 40) in every mode except Insert, the only mode where a
     * gem is used.
     */
    private void drawGemSlotOverlayIfInactive(class_332 ctx) {
        if (selectedMode == MODE_INSERT) return;

        int sx = this.field_2776 + 127;
        int sy = this.field_2800 + 40;

        int SIZE = 16;
        ctx.method_25294(sx, sy, sx + SIZE, sy + SIZE, 0x88000000);
    }

    private void drawSlotLabels(class_332 ctx) {
        int wItem = this.field_22793.method_1727("Item");
        int wGem = this.field_22793.method_1727("Gem");

        // Labels are centred by subtracting half their width. Item centres on x 55 and Gem on x
        // 135, which is 127 + 8, the middle of the gem slot.
        ctx.method_51433(this.field_22793, "Item", this.field_2776 + 55 - (wItem / 2), this.field_2800 + 24, 0xFFFFFF, false);

        // Outside Insert mode the Gem label turns grey and a dash is drawn over the darkened slot.
        int gemLabelColor = (selectedMode == MODE_INSERT) ? 0xFFFFFF : 0x888888;
        ctx.method_51433(this.field_22793, "Gem", this.field_2776 + 135 - (wGem / 2), this.field_2800 + 24, gemLabelColor, false);

        if (selectedMode != MODE_INSERT) {
            ctx.method_51433(this.field_22793, "-", this.field_2776 + 134, this.field_2800 + 58, 0x777777, false);
        }
    }

    private void drawStaticInfo(class_332 ctx) {
        int infoX = this.field_2776 + 12;

        // Shows opened sockets over the maximum, for example "Sockets: 2/4", at 80% size.
        drawScaledText(ctx, "Sockets: " + this.field_2797.uiOpened() + "/" + this.field_2797.uiMaxSockets(),
                infoX + 20, this.field_2800 + 63, 0.8f, 0xFFFFFF);
    }

    /**
     * All three panels share the origin (12, 74) relative to the GUI and draw into the same area,
     * one per frame.
     */
    private void drawModePanel(class_332 ctx) {
        int px = this.field_2776 + 12;
        int py = this.field_2800 + 74;

        switch (selectedMode) {
            case MODE_OPEN -> drawOpenModePanel(ctx, px, py);
            case MODE_INSERT -> drawInsertModePanel(ctx, px, py);
            case MODE_RESTORE -> drawRestoreModePanel(ctx, px, py);
            default -> {
            }
        }
    }

    /**
     * Reads attempts, success chance, material needs and counts, and copper from the handler. It
     * then builds display stacks for the chisel and core tiers and draws them with the copper cost
     * as rows of entries.
     */
    private void drawOpenModePanel(class_332 ctx, int px, int py) {
        final int used = this.field_2797.uiAttemptsUsed();
        final int max = this.field_2797.uiAttemptsMax();
        final int chanceBp = this.field_2797.uiChanceBp();

        final int chNeed = this.field_2797.uiChiselNeed();
        final int chHave = this.field_2797.uiChiselHave();
        final int coNeed = this.field_2797.uiCoreNeed();
        final int coHave = this.field_2797.uiCoreHave();

        final long copperNeed = this.field_2797.uiCopperNeedL();
        final long copperHave = this.field_2797.uiCopperHaveL();

        ctx.method_51433(this.field_22793, "Attempts: " + used + "/" + max, px, py, 0xFFFFFF, true);
        // The chance arrives in basis points; pct turns 2550 into 25.50%.
        ctx.method_51433(this.field_22793, "Success: " + pct(chanceBp), px + 92, py, 0xFFFFAA, true);

        ctx.method_51433(this.field_22793, "Materials:", px, py + 16, 0xFFFFFF, true);
        ctx.method_51433(this.field_22793, "Cost:", px, py + 31, 0xFFFFFF, true);

        // Chisel (1 slot)
        final String chiselTierName = UpgradeMaterialCostService
                .tierNameFromIndex(this.field_2797.uiChiselTier());

        // A fresh stack is built each frame and tagged with the handler's tier name and that
        // tier's max item level, so the shown item matches the tier being asked for.
        class_1799 chiselStack = new class_1799(ModItems.SOCKET_CHISEL);

        UpgradeMaterialNbt.write(
                chiselStack,
                chiselTierName,
                UpgradeMaterialNbt.maxItemLevelForTier(chiselTierName)
        );

        // Each entry pairs the stack with the needed and owned counts; ItemCostUi decides how a
        // shortfall looks.
        List<StackRowRenderer.Entry> chiselEntries =
                ItemCostUi.toSingleEntry(
                        chiselStack,
                        chNeed,
                        chHave
                );

        // Core (1 slot)
        final String coreTierName = UpgradeMaterialCostService
                .tierNameFromIndex(this.field_2797.uiCoreTier());

        class_1799 coreStack = new class_1799(ModItems.SOCKET_CORE);

        UpgradeMaterialNbt.write(
                coreStack,
                coreTierName,
                UpgradeMaterialNbt.maxItemLevelForTier(coreTierName)
        );

        List<StackRowRenderer.Entry> coreEntries =
                ItemCostUi.toSingleEntry(
                        coreStack,
                        coNeed,
                        coHave
                );

        List<StackRowRenderer.Entry> moneyEntries =
                MoneyUi.toCostEntries(
                        copperNeed,
                        copperHave
                );

        // Draw

        StackRowRenderer.drawRow(ctx, this.field_22793, px + 68, py + 11, chiselEntries);

        // The core row is drawn at px + 48, left of the chisel at px + 68, on the Materials line.
        // The copper row below sits next to "Cost:".
        StackRowRenderer.drawRow(ctx, this.field_22793, px + 48, py + 11, coreEntries);

        StackRowRenderer.drawRow(ctx, this.field_22793, px + 22, py + 26, moneyEntries);
    }

    private void drawInsertModePanel(class_332 ctx, int px, int py) {
        // Slot 1 holds the gem
        boolean hasGem = !this.field_2797.method_7611(1)
                .method_7677()
                .method_7960();

        // A free opened socket exists when opened sockets outnumber inserted gems. For example, 3
        // opened and 2 gems gives Yes, while 2 and 2 gives No.
        boolean hasFreeOpened =
                this.field_2797.uiOpened() > this.field_2797.uiGems();

        ctx.method_51433(this.field_22793,
                "Gem: " + (hasGem ? "Ready" : "Missing"),
                px, py,
                hasGem ? 0x55FF55 : 0xFF5555,
                true);

        ctx.method_51433(this.field_22793,
                "Free Socket: " + (hasFreeOpened ? "Yes" : "No"),
                px + 78, py,
                hasFreeOpened ? 0x55FF55 : 0xFF5555,
                true);

        // Two warning lines at 80% size explain that Insert is permanent and that Restore is the
        // way to undo it.
        drawScaledText(ctx, "Insert locks the gem permanently.",
                px, py + 12, 0.80f, 0xFFAA55);

        drawScaledText(ctx, "Use Restore to wipe sockets/gems.",
                px, py + 22, 0.80f, 0xFFAA55);
    }

    private void drawRestoreModePanel(class_332 ctx, int px, int py) {
        final int restoreHave = this.field_2797.uiRestoreHave();

        boolean hasSomethingToRestore =
                this.field_2797.uiOpened() > 0
                        || this.field_2797.uiGems() > 0
                        || this.field_2797.uiAttemptsUsed() > 0;

        class_1799 restorerStack =
                new class_1799(ModItems.SOCKET_ATTEMPT_RESTORER);

        // The restorer is displayed with the fixed tier "unique" and level 100, and with a need of
        // exactly 1 against the handler's count.
        UpgradeMaterialNbt.write(
                restorerStack,
                "unique",
                100
        );

        List<StackRowRenderer.Entry> entries =
                ItemCostUi.toSingleEntry(
                        restorerStack,
                        1L,
                        restoreHave
                );


        ctx.method_51433(this.field_22793,
                "Cost:",
                px, py + 26,
                0xFFFFFF,
                true);
        // The cost row is offset 4 pixels above its "Cost:" label (py + 22 against py + 26) so the
        // icons line up with the text.
        StackRowRenderer.drawRow(
                ctx,
                this.field_22793,
                px+28, py + 22,
                entries
        );

        // Both text lines are drawn at 85% size through drawScaledText, at py and py + 12.
        drawScaledText(ctx, "Restore resets sockets and attempts.",
                px, py, 0.85f, 0xFFFFFF);

        drawScaledText(ctx, "Inserted gems are destroyed.",
                px, py + 12, 0.85f, 0xFF5555);
    }

    private void drawStatusBlock(class_332 ctx) {
        // The status line sits at top + 128, below the Execute button at top + 104.
        int msgY = this.field_2800 + 120 + 8;

        // A fresh result replaces the mode's status line for its 40 ticks. Any other result value
        // falls through to the normal line.
        if (resultOverlayTicks > 0) {
            if (resultOverlay == SocketGemScreenHandler.RES_SUCCESS) { drawCenteredStatus(ctx, "Success!", msgY, 0x55FF55, true); return; }
            if (resultOverlay == SocketGemScreenHandler.RES_FAIL) { drawCenteredStatus(ctx, "Failed!", msgY, 0xFF5555, true); return; }
        }

        StatusLine line = statusLineForSelectedMode();
        drawCenteredStatus(ctx, line.text(), msgY, line.color(), false);
    }

    /**
     * drawScaledText places the scaled text's left edge at the given x, so subtracting the scaled
     * half-width centres it on left + 95. For example, a 40-pixel-wide text gives halfW 20 and
     * scaledHalfW 16, so it starts at left + 79 and spans 32 pixels.
     */
    private void drawCenteredStatus(class_332 ctx, String text, int y, int color, boolean shadow) {
        float scale = 0.80f;
        int halfW = this.field_22793.method_1727(text) / 2;
        int scaledHalfW = (int) (halfW * scale);
        int centerLeft = this.field_2776 + 95 - scaledHalfW;
        drawScaledText(ctx, text, centerLeft, y, scale, color);
    }

    @Override
    protected void method_2388(class_332 ctx, int mouseX, int mouseY) {
        // Foreground coordinates are relative to the GUI origin, unlike the background draws,
        // which add the left/top offsets themselves.
        drawHeader(ctx);
        drawInventoryLabel(ctx);
        drawActionsTitle(ctx);
    }

    private void drawHeader(class_332 ctx) {
        String titleText = switch (selectedMode) {
            case MODE_OPEN    -> "Socket Opening";
            case MODE_RESTORE -> "Socket Restore";
            case MODE_INSERT  -> "Gem Insertion";
            default           -> "";
        };

        int titleW = this.field_22793.method_1727(titleText);

        int titleColor = switch (selectedMode) {
            case MODE_OPEN    -> 0xD6B35A;
            case MODE_RESTORE -> 0xFFB07A;
            case MODE_INSERT  -> 0x7FCFFF;
            default           -> 0xCFCFCF;
        };

        // 95 is half of MAIN_GUI_W, so the title centres over the main panel. An unknown mode
        // draws an empty title.
        ctx.method_51433(this.field_22793, titleText, 95 - titleW / 2, 6, titleColor, false);
    }

    private void drawInventoryLabel(class_332 ctx) {
        int yText = 140;
        // The inventory title is centred over the main panel the same way, at y 140.
        int startX = 95 - (this.field_22793.method_27525(this.field_29347) / 2);
        ctx.method_51439(this.field_22793, this.field_29347, startX, yText, 0xE7D39A, false);
    }

    private void drawActionsTitle(class_332 ctx) {
        int aw = this.field_22793.method_1727("Actions");
        int ay = 50;
        // 232 is 190 + 84/2, the middle of the side panel.
        ctx.method_51433(this.field_22793, "Actions", 232 - aw / 2, ay, 0xE7D39A, false);
    }

    private StatusLine statusLineForSelectedMode() {
        // Busy overrides every mode, so "Working..." shows whatever tab is selected.
        if (this.field_2797.uiBusy()) {
            return new StatusLine("Working...", 0xE7D39A);
        }

        return switch (selectedMode) {
            case MODE_OPEN    -> statusLineOpen();
            case MODE_RESTORE -> statusLineRestore();
            case MODE_INSERT  -> statusLineInsert();
            default           -> new StatusLine("", 0xAAAAAA);
        };
    }

    private StatusLine statusLineOpen() {
        // Maps the handler status to a message. An unrecognised value shows an empty grey line.
        return switch (this.field_2797.uiStatus()) {
            case SocketGemScreenHandler.ST_NO_ITEM -> new StatusLine("Put an item", 0xFF5555);
            case SocketGemScreenHandler.ST_NOT_RPG -> new StatusLine("Not an RPG item", 0xFF5555);
            case SocketGemScreenHandler.ST_MAX -> new StatusLine("Max sockets reached", 0xFFAA55);
            case SocketGemScreenHandler.ST_NO_ATT -> new StatusLine("No attempts left", 0xFF5555);
            case SocketGemScreenHandler.ST_NO_MATS -> new StatusLine("Not enough materials", 0xFF5555);
            case SocketGemScreenHandler.ST_NO_MONEY -> new StatusLine("Not enough money", 0xFF5555);
            case SocketGemScreenHandler.ST_READY -> new StatusLine("Ready", 0x55FF55);
            case SocketGemScreenHandler.ST_WORKING -> new StatusLine("Working...", 0xE7D39A);
            case SocketGemScreenHandler.ST_NOT_IN_HUB -> new StatusLine("You are not inside the RPG Hub", 0xFF5555);
            default -> new StatusLine("", 0xAAAAAA);
        };
    }

    private StatusLine statusLineInsert() {
        // Maps the insert reason to a message. Unrecognised reasons get a generic refusal rather
        // than an empty line.
        return switch (this.field_2797.uiInsertReason()) {
            case SocketGemScreenHandler.INS_READY -> new StatusLine("Ready to insert", 0x55FF55);
            case SocketGemScreenHandler.INS_NO_ITEM -> new StatusLine("Put an item", 0xFF5555);
            case SocketGemScreenHandler.INS_NO_GEM -> new StatusLine("Put a gem", 0xFF5555);
            case SocketGemScreenHandler.INS_NO_FREE_SOCKET -> new StatusLine("No free opened socket", 0xFF5555);
            case SocketGemScreenHandler.INS_NOT_RPG_ITEM -> new StatusLine("Not an RPG item", 0xFF5555);
            case SocketGemScreenHandler.INS_GEM_NOT_ROLLED -> new StatusLine("This gem is not rolled", 0xFF5555);
            case SocketGemScreenHandler.INS_INVALID_GEM -> new StatusLine("Invalid gem", 0xFF5555);
            case SocketGemScreenHandler.INS_INVALID_TIER -> new StatusLine("Invalid gem tier", 0xFF5555);
            case SocketGemScreenHandler.INS_DUPLICATE_GEM_STAT -> new StatusLine("This item already has that gem stat", 0xFFAA55);
            case SocketGemScreenHandler.INS_DUPLICATE_STATS_IN_GEM -> new StatusLine("This gem has duplicate stats", 0xFF5555);
            case SocketGemScreenHandler.INS_INVALID_ITEM_TYPE -> new StatusLine("Invalid item type", 0xFF5555);
            case SocketGemScreenHandler.INS_NOT_ALLOWED_FOR_ITEM -> new StatusLine("This gem cannot be socketed into that item", 0xFF5555);
            default -> new StatusLine("Cannot insert gem", 0xFF5555);
        };
    }

    /**
     * Checks run in order: empty item slot, no restorer, then nothing to reset. The player sees
     * the first missing requirement.
     */
    private StatusLine statusLineRestore() {
        // Slot 0 holds the item
        if (this.field_2797.method_7611(0).method_7677().method_7960()) {
            return new StatusLine("Put an item", 0xFF5555);
        }
        if (this.field_2797.uiRestoreHave() <= 0) {
            return new StatusLine("Need a Restorer", 0xFF5555);
        }

        boolean hasSomething =
                this.field_2797.uiOpened() > 0
                        || this.field_2797.uiGems() > 0
                        || this.field_2797.uiAttemptsUsed() > 0;

        if (!hasSomething) {
            return new StatusLine("Nothing to restore", 0xFFAA55);
        }

        return new StatusLine("Ready to restore", 0x55FF55);
    }

    /**
     * Text and colour of the line drawn by drawStatusBlock.
     */
    @Environment(EnvType.CLIENT)
    private record StatusLine(String text, int color) {
    }
    /**
     * Dividing by 100.0 converts basis points to percent with two decimals; for example, 1234
     * gives 12.34%. Locale.ROOT keeps a dot as the decimal separator whatever the user's locale.
     */
    private static String pct(int bp) {
        return String.format(Locale.ROOT, "%.2f%%", bp / 100.0);
    }

    /* -------------------- Super overrides -------------------- */

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The base render runs first, so the locked-slot overlay drawn next sits above slots and
        // items.
        super.method_25394(ctx, mouseX, mouseY, delta);

        // Always on top
        drawExtendedInventoryOverlay(ctx);

        // This draw call comes after the overlay so what it draws is not covered by the shading.
        this.method_2380(ctx, mouseX, mouseY);
    }

    @Override
    public void method_25419() {
        // With a client and player present, the player's open container is closed first and the
        // hub screen replaces this one, so the screen never falls back to plain gameplay in that
        // case.
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            this.field_22787.field_1724.method_7346();

            this.field_22787.method_1507(new RpgHubScreen());
            return;
        } else {
            super.method_25419();
        }
    }
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (this.field_22787 != null && this.field_22787.field_1690 != null) {
            // The configured inventory key is consumed here, so it neither closes this screen nor
            // reaches the base handling.
            if (this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
                return true;
            }
        }

        // Escape is routed through the close method so it also leads to the hub screen.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.method_25419();

            return true;
        }

        return super.method_25404(keyCode, scanCode, modifiers);
    }
    /* -------------------- Utils -------------------- */

    private void drawScaledText(class_332 ctx, String text, int x, int y, float scale, int color) {
        // Scales around a pushed matrix state and divides the coordinates by the scale, so after
        // scaling the text lands at (x, y). For example, x 100 at scale 0.8 draws at 125 and ends
        // up at 100 on screen; the pop restores the previous state.
        ctx.method_51448().method_22903();
        ctx.method_51448().method_22905(scale, scale, 1.0f);
        ctx.method_51433(this.field_22793, text, (int) (x / scale), (int) (y / scale), color, true);
        ctx.method_51448().method_22909();
    }

}
