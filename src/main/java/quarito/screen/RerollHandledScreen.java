/*
 * Client screen for rerolling the affixes of the item in the handler's slot 0. Each frame it draws
 * a main panel with material and copper costs and a status line, all read from values the handler
 * exposes, plus a side panel that lists the item's rolled affixes with a tier letter, a displayed
 * value, where the roll sits in its range, and a lock marker. The Reroll button sends button id 0
 * to the handler, and clicking an affix row sends id 10 plus the row index. The per-tick method
 * compares status and result with their previous values to time a result banner and to enable the
 * button only in the ready state. Closing the screen opens RpgHubScreen instead, and on extended
 * inventory pages locked slots are shaded and the next unlock cost is shown.
 */
package quarito.screen;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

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
import quarito.items.StatDisplayNames;
import quarito.items.config.ItemsConfigModels;
import quarito.items.config.ItemsConfigStore;
import quarito.items.data.ItemRpgData;
import quarito.items.nbt.ItemRpgNbt;
import quarito.items.nbt.UpgradeMaterialNbt;
import quarito.items.roll.AffixPoolResolver;
import quarito.items.roll.AffixValueService;
import quarito.items.roll.ItemBaseTierResolver;
import quarito.items.roll.ItemLevelStepsService;
import quarito.items.upgrade.TwoHandCostHelper;
import quarito.items.upgrade.UpgradeMaterialCostService;
import quarito.state.ClientMoneyState;
import quarito.ui.ItemCostUi;
import quarito.ui.MoneyUi;
import quarito.ui.StackRowRenderer;

/**
 * Generic over RerollScreenHandler, so every uiXxx getter and slot 0 used below come from that
 * handler.
 */
@Environment(EnvType.CLIENT)
public final class RerollHandledScreen extends class_465<RerollScreenHandler> implements RpgScreenMarker {

    /**
     * Factor applied to displayed affix values on weapons that are not two-handed, so a rolled 10
     * shows as 6.
     */
    private static final double ONE_HANDED_AFFIX_MULTIPLIER = 0.60;

    /**
     * Kept so the tick method can toggle its active flag; it stays null until method_25426 runs.
     */
    private class_4185 rerollBtn;

    // Result overlay (shown near indicators)
    private int resultOverlay = 0;
    /**
     * Remaining tick count for the result banner; while it is positive, drawIndicators shows the
     * banner instead of the status line.
     */
    private int resultOverlayTicks = 0;
    /**
     * Banner lifetime measured in calls to method_37432, not in frames.
     */
    private static final int OVERLAY_TICKS = 40;

    /**
     * Previous tick's result and status, used to detect changes: a result going from 0 to non-zero
     * starts the banner, and a status entering ST_WORKING clears it.
     */
    private int lastServerResult = 0;
    private int lastServerStatus = 0;

    /**
     * The main texture is 190 wide, and title and labels are centred on x 95, half of it. The side
     * panel begins where the main texture ends (SIDE_PANEL_X equals MAIN_GUI_W), so it draws past
     * GUI_W.
     */
    private static final int MAIN_GUI_W = 190;
    private static final int GUI_W = 278;
    private static final int GUI_H = 240;
    private static final int SIDE_PANEL_W = 220;
    private static final int SIDE_PANEL_H = 136;
    private static final int SIDE_PANEL_X = MAIN_GUI_W;
    private static final int SIDE_PANEL_Y = 34;
    private static final class_2960 REROLL_PANEL =
            class_2960.method_60655("quarito", "textures/gui/reroll_panel.png");
    private static final class_2960 REROLL_AFFIXES_PANEL =
            class_2960.method_60655("quarito", "textures/gui/right_panel_roll.png");

    // affix lines area
    private int linesX, linesY, linesW, linesH;
    /**
     * Row pitch of the affix list, shared by drawing and by click hit-testing so that a click maps
     * to the row drawn there.
     */
    private static final int LINE_H = 11;
    private static final int LINES_PAD_TOP = 18;
    private static final int LINES_PAD_BOTTOM = 16;

    public RerollHandledScreen(RerollScreenHandler handler, class_1661 inv, class_2561 title) {
        super(handler, inv, title);

        // Sets width and height before method_25426, which centres the screen from them and
        // computes field_2776 and field_2800.
        this.field_2792 = GUI_W;
        this.field_2779 = GUI_H;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Button coordinates are absolute, built from field_2776 and field_2800, so they must be
        // recomputed on every init, for example after a resize.
        this.rerollBtn = this.method_37063(new TexturedButtonWidget(
                this.field_2776 + 120,
                this.field_2800 + 76,
                56,
                20,
                class_2561.method_43470("Reroll"),
                b -> {
                    // With no client or interaction manager there is no way to send the click, so
                    // the press is dropped.
                    if (this.field_22787 == null || this.field_22787.field_1761 == null) {
                        return;
                    }
                    // Button id 0 asks the handler, through the sync id field_7763, to start a
                    // reroll. The affix-lock clicks in method_25402 use ids from 10 up, so the two
                    // ranges do not collide.
                    this.field_22787.field_1761.method_2900(this.field_2797.field_7763, 0);
                },
                class_2960.method_60655("quarito", "textures/gui/button_upgrade.png"),
                -2571382
        ));

        // Affix area geometry: linesX = left+200, linesY = top+34+38 = top+72, linesW = 204,
        // linesH = 136-16-8 = 112. Drawing and clicking both read these fields.
        this.linesX = this.field_2776 + SIDE_PANEL_X + 10;
        this.linesY = this.field_2800 + SIDE_PANEL_Y + (LINES_PAD_TOP + 20);
        this.linesW = SIDE_PANEL_W - 16;
        this.linesH = SIDE_PANEL_H - LINES_PAD_BOTTOM - 8;
    }

    private void drawExtendedInventoryOverlay(class_332 ctx) {
        // The overlay applies only when the handler supports paged inventory; page 0 is the normal
        // inventory and gets no overlay.
        if (!(this.field_2797 instanceof PagedInventoryHandler paged)) return;

        int page = paged.quarito$getInventoryPage();
        if (page == 0) return;

        // Page numbers start at 1 for extended pages, so page 2 gives pageIndex 1, and local slot
        // 10 maps to real index PAGE_SIZE+10, drawn at row 1, column 1, which is base+18, base+18.
        int pageIndex = page - 1;
        int baseX = this.field_2776 + paged.quarito$getExtendedGridX();
        int baseY = this.field_2800 + paged.quarito$getExtendedGridY();

        for (int localIndex = 0; localIndex < ExtendedInventoryData.PAGE_SIZE; localIndex++) {
            int realIndex = pageIndex * ExtendedInventoryData.PAGE_SIZE + localIndex;
            // Unlocked slots are left alone, and each locked slot gets a translucent dark square
            // with an X over its 16x16 area.
            if (ClientExtendedInventoryState.isUnlocked(realIndex)) continue;

            int row = localIndex / 9;
            int col = localIndex % 9;
            int slotX = baseX + col * 18;
            int slotY = baseY + row * 18;

            ctx.method_25294(slotX, slotY, slotX + 16, slotY + 16, 0x99000000);
            ctx.method_51433(this.field_22793, "X", slotX + 5, slotY + 4, 0xFFFFFF, false);
        }

        int unlocked = ClientExtendedInventoryState.getUnlockedSlots();
        long haveCopper = ClientMoneyState.copper();

        int buttonWidth = 20;
        int buttonGap = 4;
        // totalWidth = 20*3 + 4*2 + 24 + 8 = 100, so startX = left + (278-100-20)/2 = left+79,
        // plusX = startX+80 and textX = startX+110. The text sits 6 pixels below the bottom of the
        // GUI.
        int totalWidth = buttonWidth * 3 + buttonGap * 2 + 24 + 8;
        int startX = this.field_2776 + (field_2792 - totalWidth - 20) / 2;
        int startY = this.field_2800 + field_2779 + 6;
        int plusX = startX + (buttonWidth + buttonGap) * 3 + 8;
        int textX = plusX + 30;
        int textY = startY;

        // Once every extended slot is unlocked, MAX replaces the cost row and nothing else is
        // drawn.
        if (unlocked >= ExtendedInventoryData.TOTAL_SIZE) {
            ctx.method_51433(this.field_22793, "MAX", textX, textY, 0x55FF55, false);
            return;
        }

        // The cost depends on how many slots are already unlocked. It is shown against the
        // client's copper so the renderer can mark whether it is affordable.
        long cost = ExtendedInventoryUnlockService.getUnlockCostCopper(unlocked);
        java.util.List<StackRowRenderer.Entry> entries = MoneyUi.toCostEntries(cost, haveCopper);
        StackRowRenderer.drawRowWrap(ctx, this.field_22793, textX, textY, 80, 18, entries);
    }

    @Override
    protected void method_37432() {
        super.method_37432();

        // Both values are read once so the edge checks and the stored previous values use the same
        // snapshot.
        final int realStatus = this.field_2797.uiStatus();
        final int serverResult = this.field_2797.uiResult();

        // reset overlay right when a new roll starts
        if (realStatus == RerollScreenHandler.ST_WORKING && lastServerStatus != RerollScreenHandler.ST_WORKING) {
            resultOverlay = 0;
            resultOverlayTicks = 0;
        }

        // show overlay only when it becomes non-zero
        if (serverResult != 0 && lastServerResult == 0) {
            resultOverlay = serverResult;
            resultOverlayTicks = OVERLAY_TICKS;
        } else if (resultOverlayTicks > 0) {
            resultOverlayTicks--;
            if (resultOverlayTicks == 0) {
                resultOverlay = 0;
            }
        }

        // These must be stored after both checks; updating them earlier would hide the edges
        // tested above.
        lastServerResult = serverResult;
        lastServerStatus = realStatus;

        if (this.rerollBtn != null) {
            // The button is clickable only in ST_READY, so any missing item, material, money, hub
            // or lock condition disables it.
            this.rerollBtn.field_22763 = realStatus == RerollScreenHandler.ST_READY;
        }
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        // main panel
        ctx.method_25290(
                REROLL_PANEL,
                this.field_2776,
                this.field_2800,
                0.0F,
                0.0F,
                MAIN_GUI_W,
                GUI_H,
                MAIN_GUI_W,
                GUI_H
        );
        
        // The side panel texture is drawn at its full 220x136 size, 34 pixels below the top, to
        // the right of the main panel.
        ctx.method_25290(
                REROLL_AFFIXES_PANEL,
                this.field_2776 + SIDE_PANEL_X,
                this.field_2800 + SIDE_PANEL_Y,
                0.0F,
                0.0F,
                SIDE_PANEL_W,
                SIDE_PANEL_H,
                SIDE_PANEL_W,
                SIDE_PANEL_H
        );

        // The "Item" caption is centred on x 95 of the main panel, above the input slot area.
        int itemHalfWidth = this.field_22793.method_1727("Item") / 2;
        ctx.method_51433(this.field_22793, "Item", this.field_2776 + 95 - itemHalfWidth, this.field_2800 + 24, 0xFFFFFF, false);

        // Indicators and affix lines are drawn during the background pass, before slots and items.
        drawIndicators(ctx);
        drawAffixLines(ctx, mouseX, mouseY);
    }

    @Override
    protected void method_2388(class_332 ctx, int mouseX, int mouseY) {
        // main title, affixes title and inventory label
        int titleWidth = this.field_22793.method_27525(this.field_22785);
        // Coordinates in this method are relative to the screen origin, so x 95 centres the title
        // on the 190-wide main panel.
        int centeredX = 95 - (titleWidth / 2);
        ctx.method_51439(this.field_22793, this.field_22785, centeredX, 6, 0xE7D39A, false);

        String affixesTitle = "Affixes";
        int affixesTitleWidth = this.field_22793.method_1727(affixesTitle);
        // The caption is centred on the side panel: 190 + 110 minus half the text width, 6 pixels
        // below the panel top.
        int affixesTitleX = (SIDE_PANEL_X + (SIDE_PANEL_W / 2)) - (affixesTitleWidth / 2);
        int affixesTitleY = SIDE_PANEL_Y + 6;
        ctx.method_51433(this.field_22793, affixesTitle, affixesTitleX, affixesTitleY, 0xE7D39A, false);

        // inventory label, relative to the screen origin
        int invLabelY = 140;
        int invTextWidth = this.field_22793.method_27525(this.field_29347);
        int invCenteredX = 95 - (invTextWidth / 2);
        ctx.method_51439(this.field_22793, this.field_29347, invCenteredX, invLabelY, 0xE7D39A, false);
    }

    /**
     * Reads the counts and costs the handler exposes and lays out four rows from ty = top+74:
     * locked count, materials, copper cost, and status or banner at ty+48.
     */
    private void drawIndicators(class_332 ctx) {
        int locked = this.field_2797.uiLocked();
        int total = this.field_2797.uiTotal();

        int rerollNeed = this.field_2797.uiRerollNeed();
        int rerollHave = this.field_2797.uiRerollHave();

        int lockNeed = this.field_2797.uiLockNeed();
        int lockHave = this.field_2797.uiLockHave();

        long copperNeed = this.field_2797.uiCopperNeedL();
        long copperHave = this.field_2797.uiCopperHaveL();

        int st = this.field_2797.uiStatus();

        int tx = this.field_2776 + 12;
        int ty = this.field_2800 + 74;

        ctx.method_51433(this.field_22793, "Locked: " + locked + "/" + total, tx, ty, 0xFFFFFF, true);

        ctx.method_51433(this.field_22793, "Materials:", tx, ty + 16, 0xFFFFFF, true);
        // Temporary stacks are built only to render icons. Their tier tag, taken from the
        // handler's tier index, makes the icon show which stone tier is required.
        class_1799 rerollStack = new class_1799(ModItems.REROLL_STONE);
        String rerollTier = UpgradeMaterialCostService.tierNameFromIndex(this.field_2797.uiRerollTier());
        UpgradeMaterialNbt.write(rerollStack, rerollTier, UpgradeMaterialNbt.maxItemLevelForTier(rerollTier));
        java.util.List<StackRowRenderer.Entry> rerollEntries = ItemCostUi.toSingleEntry(rerollStack, rerollNeed, rerollHave);

        class_1799 lockStack = new class_1799(ModItems.LOCK_STONE);
        String lockTier = UpgradeMaterialCostService.tierNameFromIndex(this.field_2797.uiLockTier());
        UpgradeMaterialNbt.write(lockStack, lockTier, UpgradeMaterialNbt.maxItemLevelForTier(lockTier));
        java.util.List<StackRowRenderer.Entry> lockEntries = ItemCostUi.toSingleEntry(lockStack, lockNeed, lockHave);

        // Reroll and lock stones share the Materials row, 20 pixels apart, each showing need
        // against have.
        StackRowRenderer.drawRow(ctx, this.field_22793, tx + 48, ty + 10, rerollEntries);
        StackRowRenderer.drawRow(ctx, this.field_22793, tx + 68, ty + 10, lockEntries);

        ctx.method_51433(this.field_22793, "Cost:", tx, ty + 30, 0xFFFFFF, true);

        java.util.List<StackRowRenderer.Entry> entries = MoneyUi.toCostEntries(copperNeed, copperHave);
        StackRowRenderer.drawRow(ctx, this.field_22793, tx + 22, ty + 26, entries);

        // Status / result overlay (animation-ish)
        if (resultOverlayTicks > 0) {
            if (resultOverlay == RerollScreenHandler.RES_SUCCESS) {
                drawCenteredStatus(ctx, "Rerolled!", ty + 48, 0x55FF55, true);
                return;
            }
            if (resultOverlay == RerollScreenHandler.RES_FAIL) {
                drawCenteredStatus(ctx, "Failed!", ty + 48, 0xFF5555, true);
                return;
            }
        }

        StatusLine line = statusLine(st);
        drawCenteredStatus(ctx, line.text(), ty + 48, line.color(), false);
    }

    /**
     * Renders the rolled affix list from the NBT of the stack in slot 0, one row every LINE_H
     * pixels from linesY, with a hover highlight per row.
     */
    private void drawAffixLines(class_332 ctx, int mouseX, int mouseY) {
        class_1799 input = this.field_2797.method_7611(0).method_7677();

        Optional<ItemRpgData> opt = ItemRpgNbt.read(input);
        // No RPG data, no affix block or no rolled list all show the same centred placeholder.
        if (opt.isEmpty() || opt.get().affixes() == null || opt.get().affixes().rolled() == null) {
            int halfWidth = this.field_22793.method_1727("No affixes") / 2;
            ctx.method_51433(this.field_22793, "No affixes", this.field_2776 + SIDE_PANEL_X + (SIDE_PANEL_W / 2) - halfWidth, linesY, 0xAAAAAA, true);
            return;
        }

        ItemRpgData data = opt.get();
        List<ItemRpgData.Affixes.AffixLine> rolled = data.affixes().rolled();

        // draw max that fits
        int usableH = Math.max(0, linesH - LINES_PAD_TOP - LINES_PAD_BOTTOM);
        int maxVisible = Math.max(1, usableH / LINE_H);
        int max = Math.min(rolled.size(), maxVisible);

        for (int i = 0; i < max; i++) {
            int yy = linesY + (i * LINE_H);

            ItemRpgData.Affixes.AffixLine a = rolled.get(i);
            // A null entry counts as unlocked and renders as "<empty>" with no tier or value.
            boolean locked = (a != null && a.locked());

            // The hover band covers one row pitch and is tested with inclusive edges, so a
            // boundary pixel can match two adjacent rows.
            boolean hover = mouseX >= linesX && mouseX <= (linesX + linesW) &&
                    mouseY >= yy && mouseY <= (yy + LINE_H);

            if (hover) {
                ctx.method_25294(linesX + 1, yy - 1, (linesX + linesW) - 1, (yy + LINE_H) - 1, 0x55333333);
            }

            if (a == null) {
                ctx.method_51433(this.field_22793, "<empty>", linesX + 2, yy, 0x777777, true);
                continue;
            }

            TierDisplay tier = tierDisplay(a.tier());

            // [S]
            String prefixLeft = "[";
            String tierLetter = tier.letter();
            String prefixRight = "] ";

            int baseX = linesX + 2;

            ctx.method_51433(this.field_22793, prefixLeft, baseX, yy, 0xAAAAAA, true);
            // The tier letter is drawn separately in its own colour, and the bracket after it is
            // placed by measuring the text drawn so far.
            ctx.method_51433(this.field_22793, tierLetter, baseX + this.field_22793.method_1727(prefixLeft), yy, tier.color, true);
            ctx.method_51433(this.field_22793, prefixRight, baseX + this.field_22793.method_1727(prefixLeft + tierLetter), yy, 0xAAAAAA, true);

            // text (never overlap tier)
            String valueText = "+" + StatDisplayNames.formatValue(a.key(), effectiveAffixValue(input, data, a)) + " " + StatDisplayNames.displayName(a.key());
            String percent = rollPercentSuffix(input, data, a);
            // " 70%" becomes " [70%]"; a blank suffix adds nothing.
            String percentText = percent.isBlank() ? "" : " [" + percent.trim() + "]";
            String lockIcon = locked ? " \ud83d\udd12" : "";

            int valueX = baseX + this.field_22793.method_1727(prefixLeft + tierLetter + prefixRight);

            // The width budget subtracts a fixed "[S] " width, the percent text, the lock icon and
            // 10 pixels of slack from the 204-pixel area, and only the value text gets trimmed.
            int prefixW = this.field_22793.method_1727("[S] ");
            int percentW = this.field_22793.method_1727(percentText);
            int lockW = this.field_22793.method_1727(lockIcon);
            valueText = trimToWidth(valueText, (linesW - prefixW - percentW - lockW - 10));

            int lineColor = locked ? 0xFFFFAA : 0xFFFFFF;
            ctx.method_51433(this.field_22793, valueText, valueX, yy, lineColor, true);
            // The percent and lock icon follow the trimmed text, so they stay inside the row even
            // when the value is shortened.
            int percentX = valueX + this.field_22793.method_1727(valueText);
            if (!percentText.isBlank()) {
                ctx.method_51433(this.field_22793, percentText, percentX, yy, 0xFFFF55, true);
            }

            if (locked) {
                ctx.method_51433(this.field_22793, lockIcon, percentX + percentW, yy, 0xFFFFAA, true);
            }
        }

        // helper text
        int halfWidth = this.field_22793.method_1727("Click to lock") / 2;
        // The hint is placed 80 pixels below linesY regardless of how many rows were drawn.
        ctx.method_51433(this.field_22793, "Click to lock", this.field_2776 + SIDE_PANEL_X + (SIDE_PANEL_W / 2) - halfWidth, linesY + 80, 0x888888, true);
    }

    /**
     * Returns the raw affix value, scaled by 0.60 for one-handed weapons: a value of 10 returns
     * 6.0, and a null line returns 0.0.
     */
    private static double effectiveAffixValue(class_1799 stack, ItemRpgData data, ItemRpgData.Affixes.AffixLine affix) {
        if (affix == null) {
            return 0.0;
        }

        double value = affix.value();
        if (isOneHandedWeapon(stack, data)) {
            value *= ONE_HANDED_AFFIX_MULTIPLIER;
        }
        return value;
    }

    private static boolean isOneHandedWeapon(class_1799 stack, ItemRpgData data) {
        // Two-handedness is checked only after the item is confirmed to be a weapon.
        return isWeapon(stack, data) && !TwoHandCostHelper.isTwoHanded(stack, data);
    }

    private static boolean isWeapon(class_1799 stack, ItemRpgData data) {
        if (stack == null || stack.method_7960()) {
            return false;
        }

        if (data == null) {
            return false;
        }

        // The base tier is looked up by stored id first, with a fallback resolved from the stack
        // and item level, the same order used by rollPercentSuffix.
        ItemsConfigModels.ItemBaseTierDef tier = ItemsConfigStore.baseTierById(data.baseTierId());
        if (tier == null) {
            tier = ItemBaseTierResolver.resolveFor(stack, data.itemLevel());
        }
        if (tier == null || tier.itemType() == null || tier.itemType().isBlank()) {
            return false;
        }
        return isWeaponType(tier.itemType());
    }

    private static boolean isWeaponType(String itemType) {
        if (itemType == null || itemType.isBlank()) {
            return false;
        }

        // Matches substrings after trimming and lowercasing, so a type like "Two_Handed_Sword"
        // matches through "sword".
        String key = itemType.trim().toLowerCase(Locale.ROOT);
        return key.contains("sword")
                || key.contains("axe")
                || key.contains("mace")
                || key.contains("spear")
                || key.contains("dagger")
                || key.contains("wand")
                || key.contains("staff")
                || key.contains("bow")
                || key.contains("crossbow")
                || key.contains("weapon")
                || key.contains("polearm");
    }

    /**
     * Finds the affix definition in the item's base tier, resolves its min and max for the affix
     * tier at the item level's step, and returns where the raw value falls, as a string with a
     * leading space. Any missing link returns an empty string.
     */
    private static String rollPercentSuffix(class_1799 stack, ItemRpgData data, ItemRpgData.Affixes.AffixLine affix) {
        if (stack == null || stack.method_7960() || data == null || affix == null) {
            return "";
        }

        ItemsConfigModels.ItemBaseTierDef baseTier = ItemsConfigStore.baseTierById(data.baseTierId());
        if (baseTier == null) {
            baseTier = ItemBaseTierResolver.resolveFor(stack, data.itemLevel());
        }
        if (baseTier == null) {
            return "";
        }

        ItemsConfigModels.AffixPoolDef affixDef = AffixPoolResolver.findByKey(baseTier, affix.key());
        if (affixDef == null) {
            return "";
        }

        int stepIndex = ItemLevelStepsService.stepIndexOf(data.itemLevel());
        AffixValueService.ResolvedRange range = AffixValueService.resolveRangeFor(affixDef, affix.tier(), stepIndex);
        if (range == null) {
            return "";
        }

        double min = range.min();
        double max = range.max();
        // Non-finite bounds would give a meaningless percentage, so the suffix is dropped.
        if (Double.isNaN(min) || Double.isInfinite(min) || Double.isNaN(max) || Double.isInfinite(max)) {
            return "";
        }

        // A zero or inverted range cannot be divided, so the roll is reported as 100%.
        if (max <= min) {
            return " 100%";
        }

        // With min 10, max 20 and value 17 this gives 70, and a value of 25 is clamped to 100.
        double pct = ((affix.value() - min) / (max - min)) * 100.0;
        pct = Math.max(0.0, Math.min(100.0, pct));
        return " " + Math.round(pct) + "%";
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0 && this.field_22787 != null && this.field_22787.field_1761 != null) {
            // The hit area spans the full linesH of 112 pixels, so idx can reach 10, but only
            // indexes below the rolled list size send a click.
            int usableTop = linesY;
            int usableBottom = linesY + linesH;

            if (mouseX >= linesX && mouseX <= linesX + linesW && mouseY >= usableTop && mouseY <= usableBottom) {
                // For example, a click 25 pixels below linesY gives idx 25/11 = 2, which sends
                // button id 12.
                int relY = (int) mouseY - usableTop;
                int idx = relY / LINE_H;

                class_1799 input = this.field_2797.method_7611(0).method_7677();
                Optional<ItemRpgData> opt = ItemRpgNbt.read(input);
                int size = (opt.isPresent() && opt.get().affixes() != null && opt.get().affixes().rolled() != null)
                        ? opt.get().affixes().rolled().size()
                        : 0;

                // The click is consumed only when it hits an existing row; other clicks fall
                // through to normal slot handling.
                if (idx >= 0 && idx < size) {
                    // button ids from 10 upward toggle the lock of the affix line
                    this.field_22787.field_1761.method_2900(this.field_2797.field_7763, 10 + idx);
                    return true;
                }
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    private void drawCenteredStatus(class_332 ctx, String text, int y, int color, boolean shadow) {
        int w = this.field_22793.method_1727(text);
        // Centred on the 190-wide main panel, not on the full GUI width.
        int centeredX = this.field_2776 + (MAIN_GUI_W - w) / 2;
        ctx.method_51433(this.field_22793, text, centeredX, y, color, shadow);
    }

    /**
     * Whole-looking values print as integers (3.000001 gives "3"), others with two decimals using
     * the root locale (2.5 gives "2.50"), and NaN or infinity gives "0".
     */
    private static String fmtNum(double v) {
        if (Double.isNaN(v) || Double.isInfinite(v)) return "0";
        if (Math.abs(v - Math.rint(v)) < 0.00001) return String.valueOf((long) Math.rint(v));
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /**
     * Returns s unchanged if it fits; otherwise it shrinks one character at a time from the full
     * length and returns the longest prefix that still fits with "..." added, or just "..." when
     * even that does not fit.
     */
    private String trimToWidth(String s, int maxW) {
        if (s == null) return "";
        if (this.field_22793.method_1727(s) <= maxW) return s;

        String ell = "...";
        int ellW = this.field_22793.method_1727(ell);
        if (ellW >= maxW) return ell;

        int len = s.length();
        while (len > 0) {
            String sub = s.substring(0, len);
            if (this.field_22793.method_1727(sub) + ellW <= maxW) return sub + ell;
            len--;
        }
        return ell;
    }

    @Environment(EnvType.CLIENT)
    private record StatusLine(String text, int color) {}

    /**
     * Maps the handler's status codes to a label and colour. An unknown code gives empty grey
     * text, so the line draws blank.
     */
    private static StatusLine statusLine(int st) {
        return switch (st) {
            case RerollScreenHandler.ST_NO_ITEM -> new StatusLine("Put an item", 0xFF5555);
            case RerollScreenHandler.ST_NOT_RPG -> new StatusLine("Not an RPG item", 0xFF5555);
            case RerollScreenHandler.ST_NO_AFFIX -> new StatusLine("No affixes", 0xFF5555);
            case RerollScreenHandler.ST_ALL_LOCK -> new StatusLine("All lines locked", 0xFFAA55);
            case RerollScreenHandler.ST_NO_MATS -> new StatusLine("Not enough materials", 0xFF5555);
            case RerollScreenHandler.ST_NO_MONEY -> new StatusLine("Not enough money", 0xFF5555);
            case RerollScreenHandler.ST_WORKING -> new StatusLine("Rerolling...", 0xE7D39A);
            case RerollScreenHandler.ST_READY -> new StatusLine("Ready", 0x55FF55);
            case RerollScreenHandler.ST_NOT_IN_HUB -> new StatusLine("You are not inside the RPG Hub", 0xFF5555);
            default -> new StatusLine("", 0xAAAAAA);
        };
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // background size is already set to GUI_W/GUI_H in constructor.
        super.method_25394(ctx, mouseX, mouseY, delta);
        // The overlay is drawn after the base render and before tooltips, so a tooltip stays on
        // top of the locked-slot shading.
        drawExtendedInventoryOverlay(ctx);
        this.method_2380(ctx, mouseX, mouseY);
    }

    /**
     * When a player exists, the handler is closed through the player and RpgHubScreen is opened in
     * place of this screen; the default close runs only without a player.
     */
    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            if (this.field_22787.field_1724 != null) {
                this.field_22787.field_1724.method_7346();
                this.field_22787.method_1507(new RpgHubScreen());
                return;
            }
        }
        super.method_25419();
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (this.field_22787 != null && this.field_22787.field_1690 != null) {
            // If the key matches the field_1822 binding, the press is consumed and the base key
            // handling never runs for it.
            if (this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
                return true;
            }
        }

        // escape
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.method_25419();
            return true;
        }

        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Maps known stat keys to fixed labels; any other key goes to prettifyFallback.
     */
    private static String affixDisplayName(String key) {
        return switch (key) {
            case "life_flat" -> "Max Health";
            case "melee_dmg" -> "Melee Damage";
            case "ranged_dmg" -> "Ranged Damage";
            case "spell_power" -> "Spell Power";
            case "sign_intensity" -> "Sign Intensity";
            case "crit_chance" -> "Crit Chance";
            case "crit_damage" -> "Crit Damage";
            case "attack_speed" -> "Attack Speed";
            case "spell_haste" -> "Spell Haste";
            case "armor" -> "Armor";
            case "block_chance" -> "Block Chance";
            case "rage" -> "Rage";
            case "adrenaline" -> "Adrenaline";
            case "life_steal" -> "Life Steal";
            case "mana" -> "Mana";
            case "energy_shield" -> "Energy Shield";
            default -> prettifyFallback(key);
        };
    }

    /**
     * Splits on underscores, skips empty parts, capitalises the first letter and lowercases the
     * rest: "crit__dmg" gives "Crit Dmg" and "ABC_def" gives "Abc Def".
     */
    private static String prettifyFallback(String key) {
        String[] parts = key.split("_");
        StringBuilder out = new StringBuilder();
        for (String p : parts) {
            if (p.isBlank()) continue;
            if (!out.isEmpty()) out.append(" ");
            out.append(Character.toUpperCase(p.charAt(0))).append(p.substring(1).toLowerCase(Locale.ROOT));
        }
        return out.toString();
    }

    @Environment(EnvType.CLIENT)
    private record TierDisplay(String letter, int color) {}

    /**
     * Maps T5 to T2 onto the letters S to C with their colours; any other tier string shows as a
     * grey D.
     */
    private static TierDisplay tierDisplay(String tier) {
        return switch (tier) {
            case "T5" -> new TierDisplay("S", 0xFF4444);
            case "T4" -> new TierDisplay("A", 0xFFD700);
            case "T3" -> new TierDisplay("B", 0x55AAFF);
            case "T2" -> new TierDisplay("C", 0x55FF55);
            default -> new TierDisplay("D", 0xAAAAAA);
        };
    }

}
