/*
 * Client-side screen for the refine container. It draws a fixed 190x240 panel and shows the refine
 * level, chance, orb and money needs from the handler's synced ui values. It also draws a Refine
 * button that sends button id 0 to the server. Each tick it compares status and result with the
 * previous tick, so that a new result shows a short success or fail message and the button is
 * active only when ready. Closing, including by Escape, returns to the RPG hub screen when a
 * player exists.
 */
package quarito.screen;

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
import quarito.items.ModItems;
import quarito.items.nbt.UpgradeMaterialNbt;
import quarito.items.upgrade.UpgradeMaterialCostService;
import quarito.ui.ItemCostUi;
import quarito.ui.MoneyUi;
import quarito.ui.StackRowRenderer;

@Environment(EnvType.CLIENT)
public final class RefineHandledScreen extends class_465<RefineScreenHandler> implements RpgScreenMarker {
    /**
     * Kept so the tick method can switch the button's active flag on each tick.
     */
    private class_4185 refineBtn;

    /** Client-side overlay timing. */
    private int resultOverlay = 0; // 1=success, 2=fail
    /**
     * Counts down from OVERLAY_TICKS; while above zero, drawIndicators shows the result message
     * instead of the status line.
     */
    private int resultOverlayTicks = 0;
    /**
     * Number of client ticks a new result message stays visible.
     */
    private static final int OVERLAY_TICKS = 40;

    /** Helpers for edge detection (new server result). */
    private int lastServerResult = 0;
    /**
     * Previous tick's server values, so tick reacts only to transitions and not to values that
     * merely persist.
     */
    private int lastServerStatus = 0;

    // GUI texture size 190x240
    private static final int GUI_W = 190;
    private static final int GUI_H = 240;

    private static final class_2960 REFINE_PANEL = class_2960.method_60655("quarito", "textures/gui/item_level_screen.png");

    public RefineHandledScreen(RefineScreenHandler handler, class_1661 inv, class_2561 title) {
        super(handler, inv, title);
        // Both sizes are set before init, so the panel origin fields used by every draw call are
        // derived from these dimensions.
        this.field_2792 = GUI_W;
        this.field_2779 = GUI_H;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // The button sits at panel offset (120,76), the same row as the Success line (topY).
        int mainBtnWidth = 56;
        int mainBtnHeight = 20;

        refineBtn = method_37063(
                new TexturedButtonWidget(
                        field_2776 + 120, field_2800 + 76, mainBtnWidth, mainBtnHeight,
                        class_2561.method_43470("Refine"),
                        b -> {
                            // Without a client or interaction manager the click is ignored;
                            // nothing changes locally.
                            if (field_22787 == null || field_22787.field_1761 == null) return;
                            // Only the request is sent, with the handler's sync id; the outcome
                            // reaches the client later through uiStatus and uiResult.
                            field_22787.field_1761.method_2900(field_2797.field_7763, 0);
                        },
                        class_2960.method_60655("quarito", "textures/gui/button_upgrade.png"),
                        0xFFD8C38A
                )
        );
    }
    // ===== Extended inventory locked slot overlay =====
    private void drawExtendedInventoryOverlay(class_332 ctx) {
        // Only handlers with paged inventories get locked-slot covers and the unlock cost.
        if (!(this.field_2797 instanceof quarito.inventory.PagedInventoryHandler paged)) return;

        int page = paged.quarito$getInventoryPage();
        // Page 0 draws nothing at all, neither the covers nor the cost row.
        if (page == 0) return;

        int pageIndex = page - 1; // 0..1 => slots 0..26 or 27..53

        int baseX = this.field_2776 + paged.quarito$getExtendedGridX();
        int baseY = this.field_2800 + paged.quarito$getExtendedGridY();

        for (int localIndex = 0; localIndex < quarito.inventory.ExtendedInventoryData.PAGE_SIZE; localIndex++) {
            // Maps a slot on the visible page to its index across all pages, e.g. page 2,
            // localIndex 3 gives PAGE_SIZE + 3.
            int realIndex = pageIndex * quarito.inventory.ExtendedInventoryData.PAGE_SIZE + localIndex;
            if (!quarito.inventory.ClientExtendedInventoryState.isUnlocked(realIndex)) {
                // Nine slots per row at an 18 px pitch; localIndex 10 gives row 1, col 1, drawn at
                // baseX+18, baseY+18.
                int row = localIndex / 9;
                int col = localIndex % 9;
                int slotX = baseX + col * 18;
                int slotY = baseY + row * 18;
                // Semi-transparent 16x16 cover plus an "X" offset by (5,4) marks a slot that is
                // still locked.
                ctx.method_25294(slotX, slotY, slotX + 16, slotY + 16, 0x99000000);
                ctx.method_51433(this.field_22793, "X", slotX + 5, slotY + 4, 0xFFFFFF, false);
            }
        }

        // ===== Unlock cost UI under GUI =====
        int unlocked = quarito.inventory.ClientExtendedInventoryState.getUnlockedSlots();
        long haveCopper = quarito.state.ClientMoneyState.copper();

        int rowW = 80;
        int btnW = 20;
        int gap = 4;
        int iconSize = 24;

        // totalW = 20*3 + 4*2 + 24 + 8 = 100, so startX = x + (190-100-20)/2 = x+35, btnX =
        // startX+80 and textX = x+145.
        int totalW = btnW * 3 + gap * 2 + iconSize + 8;
        int startX = this.field_2776 + (this.field_2792 - totalW - 20) / 2;
        // The cost row sits 6 px below the panel's bottom edge.
        int startY = this.field_2800 + this.field_2779 + 6;

        // + button position
        int btnX = startX + (btnW + gap) * 3 + 8;

        int textX = btnX + btnW + 10;
        int textY = startY;

        // Once every slot is unlocked it shows MAX and returns, so no cost is asked for past the
        // last slot.
        if (unlocked >= quarito.inventory.ExtendedInventoryData.TOTAL_SIZE) {
            ctx.method_51433(this.field_22793, "MAX", textX, textY, 0x55FF55, false);
            return;
        }

        long cost = quarito.inventory.ExtendedInventoryUnlockService.getUnlockCostCopper(unlocked);
        java.util.List<quarito.ui.StackRowRenderer.Entry> entries = quarito.ui.MoneyUi.toCostEntries(cost, haveCopper);
        // Entries wrap within 80 px, with 18 px per line.
        quarito.ui.StackRowRenderer.drawRowWrap(ctx, this.field_22793, textX, textY, rowW, 18, entries);
    }


    @Override
    protected void method_37432() {
        super.method_37432();

        int st = field_2797.uiStatus();

// If we entered REFINING (7), clear old overlay (so "Failed!" doesn't stick)
        if (st == RefineScreenHandler.ST_WORKING && lastServerStatus != RefineScreenHandler.ST_WORKING) {
            resultOverlay = 0;
            resultOverlayTicks = 0;
        }

// Trigger overlay only when uiResult becomes non-zero AFTER we were not showing one
        int r = field_2797.uiResult();
        // Fires only on a 0-to-nonzero change; a result that stays nonzero does not restart the
        // timer. Example: result 1 arrives, ticks=40, then 40 later ticks count it down to 0 and
        // clear it.
        if (r != 0 && lastServerResult == 0) {
            resultOverlay = r;
            resultOverlayTicks = OVERLAY_TICKS;
        } else if (resultOverlayTicks > 0) {
            resultOverlayTicks--;
            if (resultOverlayTicks == 0) resultOverlay = 0;
        }

// Update detectors for next tick
        lastServerResult = r;
        // Stored after both checks, so the next tick compares against this tick's values.
        lastServerStatus = st;

        if (refineBtn != null) {
            // Any status other than ST_READY, including ST_WORKING, disables the button and blocks
            // repeat clicks.
            refineBtn.field_22763 = (st == RefineScreenHandler.ST_READY);
        }
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        // Panel texture
        ctx.method_25290(REFINE_PANEL, field_2776, field_2800, 0, 0, field_2792, field_2779, field_2792, field_2779);

        // Half text widths for centering
        int itemHalfWidth = field_22793.method_1727("Item") / 2;
        int previewHalfWidth = field_22793.method_1727("Preview") / 2;

// Slot center = x + 55 (left slot) and x + 135 (right slot)
        ctx.method_51433(this.field_22793, "Item", this.field_2776 + 55 - itemHalfWidth, this.field_2800 + 24, 0xFFFFFF, false);
        ctx.method_51433(this.field_22793, "Preview", this.field_2776 + 135 - previewHalfWidth, this.field_2800 + 24, 0xFFFFFF, false);

        // Dynamic indicators
        drawIndicators(ctx);
    }

    // Centered title and inventory labels
    @Override
    protected void method_2388(class_332 ctx, int mouseX, int mouseY) {
        int titleWidth = field_22793.method_27525(field_22785);
        // No field_2776 offset is added here, unlike drawCenteredStatus; GUI_W is the panel width.
        int centeredX = GUI_W / 2 - titleWidth / 2;
        ctx.method_51439(field_22793, field_22785, centeredX, 6, 0xE7D39A, false);

        // The inventory label is centered on the panel like the title, 140 px down.
        int invLabelY = 140;
        int invTextWidth = field_22793.method_27525(field_29347);
        int invCenteredX = GUI_W / 2 - invTextWidth / 2;
        ctx.method_51439(field_22793, field_29347, invCenteredX, invLabelY, 0xE7D39A, false);
    }

    private void drawIndicators(class_332 ctx) {
        int curLvl = field_2797.uiCurLvl();
        int nextLvl = field_2797.uiNextLvl();
        // Basis points: 10000 means 100%, formatted by pct.
        int chanceBp = field_2797.uiChanceBp();
        int orbNeed = field_2797.uiOrbNeed();
        int orbHave = field_2797.uiOrbHave();
        long needCopper = field_2797.uiCopperNeedL();
        long copperHave = field_2797.uiCopperHaveL();
        int st = field_2797.uiStatus();

        // Text lines
        int leftX = field_2776 + 12;
        // Lines below topY are spaced 12 px apart; the Refine line sits 16 px above.
        int topY = field_2800 + 76;


        // Refine: +0 -> +1
        ctx.method_51433(field_22793, "Refine: +" + curLvl + " -> +" + nextLvl, leftX, field_2800 + 60, 0xFFFFFF, true);

// Success
        ctx.method_51433(field_22793, "Success: " + pct(chanceBp), leftX, topY, 0xFFFFAA, true);

// Materials
        ctx.method_51433(field_22793, "Materials:", leftX, topY + 12, 0xFFFFFF, true);
        // A new stack is built each frame only as the icon. It takes its tier from uiOrbTier and
        // that tier's max item level, so the icon matches the orb actually required.
        class_1799 orbStack = new class_1799(ModItems.REFINE_ORB);
        String tier = UpgradeMaterialCostService.tierNameFromIndex(field_2797.uiOrbTier());
        UpgradeMaterialNbt.write(orbStack, tier, UpgradeMaterialNbt.maxItemLevelForTier(tier));
        java.util.List<StackRowRenderer.Entry> orbEntries = ItemCostUi.toSingleEntry(orbStack, orbNeed, orbHave);
        // The icon row starts 48 px right of the label and 4 px above its text line.
        StackRowRenderer.drawRow(ctx, field_22793, leftX + 48, topY + 8, orbEntries);

// Cost row lower
        ctx.method_51433(field_22793, "Cost:", leftX, topY + 24, 0xFFFFFF, true);
        java.util.List<StackRowRenderer.Entry> entries = MoneyUi.toCostEntries(needCopper, copperHave);
        StackRowRenderer.drawRow(ctx, field_22793, leftX + 22, topY + 20, entries);


        // Overlay messages (show "Refined!/Failed!" for ~2s)
        if (resultOverlayTicks > 0) {
            // A result value other than success or fail falls through to the regular status line.
            if (resultOverlay == RefineScreenHandler.RES_SUCCESS) {
                drawCenteredStatus(ctx, "Refined!", topY + 44, 0x55FF55, true);
                return;
            } else if (resultOverlay == RefineScreenHandler.RES_FAIL) {
                drawCenteredStatus(ctx, "Failed!", topY + 44, 0xFF5555, true);
                return;
            }
        }

        // Fallback status line
        StatusLine line = statusLine(st);
        drawCenteredStatus(ctx, line.text, topY + 44, line.color, false);
    }

    private void drawCenteredStatus(class_332 ctx, String text, int y, int color, boolean shadow) {
        int tw = field_22793.method_1727(text);
        // Centered on the panel's width from its left edge, so it is correct in screen
        // coordinates.
        int cx = field_2776 + (GUI_W - tw) / 2;
        ctx.method_51433(field_22793, text, cx, y, color, shadow);
    }


    private static String pct(int chanceBp) {
        // Locale.ROOT keeps a dot separator, e.g. 2550 bp prints "25.50%".
        return String.format(Locale.ROOT, "%.2f%%", (chanceBp / 100.0));
    }

    @Environment(EnvType.CLIENT)
    private record StatusLine(String text, int color) {}

    /**
     * Unknown status codes give an empty grey line.
     */
    private static StatusLine statusLine(int st) {
        return switch (st) {
            case RefineScreenHandler.ST_READY -> new StatusLine("Ready", 0x55FF55);
            case RefineScreenHandler.ST_NO_ITEM -> new StatusLine("Put an item", 0xFF5555);
            case RefineScreenHandler.ST_NOT_RPG -> new StatusLine("Not an RPG item", 0xFF5555);
            case RefineScreenHandler.ST_MAX -> new StatusLine("Max refine reached", 0xFFAA55);
            case RefineScreenHandler.ST_NO_MATS -> new StatusLine("Not enough orbs", 0xFF5555);
            case RefineScreenHandler.ST_NO_MONEY -> new StatusLine("Not enough money", 0xFF5555);
            case RefineScreenHandler.ST_WORKING -> new StatusLine("Refining...", 0xE7D39A);
            case RefineScreenHandler.ST_NOT_IN_HUB -> new StatusLine("You are not inside the RPG Hub", 0xFF5555);
            default -> new StatusLine("", 0xAAAAAA);
        };
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Order matters: background and slots (super), locked covers over the slots, then tooltips
        // last so they stay on top.
        super.method_25394(ctx, mouseX, mouseY, delta);
        drawExtendedInventoryOverlay(ctx);
        method_2380(ctx, mouseX, mouseY);
    }
    @Override
    public void method_25419() {
        // With a player present, the container is closed and the hub screen opens instead of
        // returning to the game; otherwise the default close runs.
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            this.field_22787.field_1724.method_7346();
            this.field_22787.method_1507(new quarito.screen.RpgHubScreen());
            return;
        }
        super.method_25419();
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (this.field_22787 != null && this.field_22787.field_1690 != null) {
            // A press matching this options key binding is consumed here, so it neither closes the
            // screen nor reaches the default handling.
            if (this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
                return true;
            }
        }
        // Escape goes through method_25419, so it also leads back to the hub.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.method_25419();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }
}
