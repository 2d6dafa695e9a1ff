/*
 * Client screen that draws a 360×240 panel centred in the window. The panel holds base stats with
 * plus buttons on the left, a scrollable list of attribute label/value rows in the middle, and a
 * column of tab icons on the right. Initialisation saves the menu blur option and sets it to 0,
 * loads the rows from PlayerAttributesService, then builds the plus buttons and tab buttons. Both
 * closing paths put the saved blur back and hide the attributes HUD. Plus buttons send
 * SpendBaseStatPointPayload for their key, and each tab target other than STATS sends its own open
 * payload and closes this screen. onBaseStatsUpdated toggles the plus buttons and queues a delayed
 * row reload, which method_25393 carries out.
 */
package quarito.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7172;
import net.minecraft.class_746;
import net.minecraft.class_7919;

import quarito.auction.OpenAuctionHouseScreenPayload;
import quarito.hud.AttributesHudState;
import quarito.hud.PlayerAttributesService;
import quarito.hud.RpgScreenMarker;
import quarito.network.OpenItemLevelScreenPayload;
import quarito.network.OpenRarityUpgradeScreenPayload;
import quarito.network.OpenRefineScreenPayload;
import quarito.network.OpenRerollScreenPayload;
import quarito.network.OpenSocketGemScreenPayload;
import quarito.network.SpendBaseStatPointPayload;
import quarito.state.ClientBaseStatsState;
import quarito.stats.BaseStatScaling;

@Environment(EnvType.CLIENT)
public final class RpgHubScreen extends class_437 implements RpgScreenMarker {

    private static final class_2960 BG =
            class_2960.method_60655("quarito", "textures/gui/attributes_panel.png");

    private static final class_2960 PLUS_TEX =
            class_2960.method_60655("quarito", "textures/gui/plus_button.png");

    private static final class_2960 TAB_BUTTON =
            class_2960.method_60655("quarito", "textures/gui/tab_button.png");

    /**
     * Builds the icon path from the enum name in lower case, e.g. ITEM_LEVEL gives
     * "textures/gui/tabs/item_level.png" in the quarito namespace. Locale.ROOT keeps the lowering
     * independent of the default locale.
     */
    private static class_2960 tabIcon(RpgHubTab tab) {
        return class_2960.method_60655("quarito", "textures/gui/tabs/" + tab.name().toLowerCase(Locale.ROOT) + ".png");
    }

    /**
     * BG is drawn with both its region size and its texture size equal to these values, so the
     * panel image is drawn 1:1. guiX and guiY centre a box of this size.
     */
    private static final int GUI_W = 360;
    private static final int GUI_H = 240;

    /**
     * LEFT_W is the x offset where render starts the centre column. The list box built in
     * drawCenterStats ends at 182 px into it, just inside CENTER_W.
     */
    private static final int LEFT_W   = 126;
    private static final int RIGHT_W  = 48;
    private static final int CENTER_W = 186; // 360 - 126 - 48

    private static final int PADDING = 6;
    /**
     * Row pitch of the centre list. With the 162 px list box it gives 13 visible rows.
     */
    private static final int LINE_H = 12;

    /**
     * Only the tab button lambda changes this field, and the scroll handler acts only while it is
     * STATS.
     */
    private RpgHubTab tab = RpgHubTab.STATS;

    /**
     * Index of the first visible row. clampScroll keeps it between 0 and rows minus visible rows.
     */
    private int scrollOffset = 0;

    /**
     * Recomputed on every render. Until the first render, clampScroll works with the value 1.
     */
    private int maxVisibleLines = 1;
    private List<StatLine> statLines = List.of();
    private final List<IconButton> plusButtons = new ArrayList<>();

    @Environment(EnvType.CLIENT)
    private record StatLine(String label, String value) {}

    /**
     * Stays the zero rectangle until the first render, so a scroll event before then only matches
     * the point (0,0).
     */
    private Rect scrollRect = Rect.zero();

    /**
     * Null means no saved value. disableMenuBlurTemporarily sets it and restoreMenuBlur clears it.
     */
    private Integer prevMenuBlur = null;

    /**
     * Countdown and flag for the deferred row reload that onBaseStatsUpdated arms and method_25393
     * runs.
     */
    private int pendingAttrRefreshTicks = 0;
    private boolean pendingAttrRefresh = false;

    public RpgHubScreen() {
        super(class_2561.method_43470("RPG Hub"));
    }

    @Override
    protected void method_25426() {
        // Runs on every initialisation, but only the first call while the screen is open stores
        // the player's blur value.
        disableMenuBlurTemporarily();
        reloadAttrLines();
        method_37067();
        buildLeftStatPlusButtons();
        buildRightTabButtons();
    }

    @Override
    public void method_25432() {
        restoreMenuBlur();
        AttributesHudState.setVisible(false);
        super.method_25432();
    }

    private void buildRightTabButtons() {
        // Column x is guiX + 311. The first tab sits 36 px below the panel top, and steps of 28 px
        // with 26 px tall buttons leave a 2 px gap, so the sixth tab starts at +176.
        int x = guiX() + GUI_W - RIGHT_W - 1;
        int y = guiY() + 36;

        method_37063(tabBtn(x, y, RpgHubTab.ITEM_LEVEL, "Item Level"));
        y += 28;

        method_37063(tabBtn(x, y, RpgHubTab.REFINE, "Refine"));
        y += 28;

        method_37063(tabBtn(x, y, RpgHubTab.RARITY, "Rarity"));
        y += 28;

        method_37063(tabBtn(x, y, RpgHubTab.REROLL, "Reroll"));
        y += 28;

        method_37063(tabBtn(x, y, RpgHubTab.SOCKETS, "Sockets"));
        y += 28;

        method_37063(tabBtn(x, y, RpgHubTab.AUCTION, "Auction House"));
    }

    /**
     * isSelected reads the live tab field each time it is asked, so it follows later tab changes.
     */
    private TabIconButton tabBtn(int x, int y, RpgHubTab target, String tooltip) {
        return new TabIconButton(
                x, y,
                36, 26,
                TAB_BUTTON,
                tabIcon(target),
                class_2561.method_43470(tooltip),
                () -> tab == target,
                () -> {

                    // Each target other than STATS asks the server to open its screen and closes
                    // this one. Only a STATS target falls through to the local switch below.
                    if (target == RpgHubTab.REFINE) {
                        ClientPlayNetworking.send(new OpenRefineScreenPayload());
                        method_25419();
                        return;
                    }

                    if (target == RpgHubTab.ITEM_LEVEL) {
                        ClientPlayNetworking.send(new OpenItemLevelScreenPayload());
                        method_25419();
                        return;
                    }

                    if (target == RpgHubTab.RARITY) {
                        ClientPlayNetworking.send(new OpenRarityUpgradeScreenPayload());
                        method_25419();
                        return;
                    }

                    if (target == RpgHubTab.REROLL) {
                        ClientPlayNetworking.send(new OpenRerollScreenPayload());
                        method_25419();
                        return;
                    }

                    if (target == RpgHubTab.SOCKETS) {
                        ClientPlayNetworking.send(new OpenSocketGemScreenPayload());
                        method_25419();
                        return;
                    }

                    if (target == RpgHubTab.AUCTION) {
                        ClientPlayNetworking.send(new OpenAuctionHouseScreenPayload());
                        method_25419();
                        return;
                    }

                    // Switching locally resets the scroll to the top and reloads the rows when the
                    // target is STATS.
                    tab = target;
                    scrollOffset = 0;
                    if (tab == RpgHubTab.STATS) reloadAttrLines();
                }
        );
    }

    private void buildLeftStatPlusButtons() {
        int baseX = guiX();
        int baseY = guiY();

        int rowH = 13;
        // Emptied first so a rebuild replaces the old buttons in the list that onBaseStatsUpdated
        // walks, instead of adding to them.
        plusButtons.clear();

        for (int i = 0; i < BASE_KEYS.size(); i++) {
            String key = BASE_KEYS.get(i);

            // The buttons sit at y + 80 + 13·i and drawLeftStats writes labels at y + 81 + 13·i.
            // Both loops index BASE_KEYS, so button i lines up with label i.
            int btnX = baseX + 104;
            int btnY = baseY + 80 + (i * rowH);

            // The tooltip lines from BaseStatScaling are joined with newlines into one literal
            // text.
            class_2561 tooltipText = class_2561.method_43470(String.join("\n", BaseStatScaling.tooltipLines(key)));

            IconButton button = new IconButton(
                    btnX, btnY,
                    10, 10,
                    PLUS_TEX,
                    0, 0,
                    10, 10,
                    btn -> {
                        // Checked again at press time because the enabled flag is refreshed only
                        // when the stats sync.
                        if (ClientBaseStatsState.unspent() <= 0) return;
                        ClientPlayNetworking.send(new SpendBaseStatPointPayload(key));
                    },
                    class_7919.method_47407(tooltipText)
            );

            // The starting state comes from the current unspent count; onBaseStatsUpdated changes
            // it later.
            button.field_22763 = ClientBaseStatsState.unspent() > 0;
            method_37063(button);
            plusButtons.add(button);
        }
    }

    @Environment(EnvType.CLIENT)
    public final class IconButton extends class_4185 {

        private final class_2960 texture;
        private final int u, v;
        private final int texW, texH;

        public IconButton(int x, int y, int w, int h,
                          class_2960 texture,
                          int u, int v,
                          int texW, int texH,
                          class_4185.class_4241 onPress,
                          class_7919 tooltip) {

            super(x, y, w, h, class_2561.method_43473(), onPress, s -> class_2561.method_43473());

            this.texture = texture;
            this.u = u;
            this.v = v;
            this.texW = texW;
            this.texH = texH;

            this.method_47400(tooltip);
        }

        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            context.method_25290(
                    texture,
                    this.method_46426(), this.method_46427(),
                    u, v,
                    this.field_22758, this.field_22759,
                    texW, texH
            );
        }
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Tints the whole screen with a translucent black (alpha 0x33) before the panel is drawn.
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0x33000000);

        class_327 tr = this.field_22793;

        int x = guiX();
        int y = guiY();

        ctx.method_25290(BG, x, y, 0.0F, 0.0F, GUI_W, GUI_H, GUI_W, GUI_H);

        ctx.method_51433(tr, "Attributes", x + 44, y + 42, 0xE7D39A, true);
        // The unspent count is read again on every frame, so it changes as soon as
        // ClientBaseStatsState does.
        ctx.method_51433(tr, "Points: " + ClientBaseStatsState.unspent(), x + 48, y + 62, 0x55FF55, false);

        drawLeftStats(ctx, tr, x, y);

        int cx = x + LEFT_W;
        drawCenter(ctx, tr, cx, y, mouseX, mouseY);

        // Called after the panel drawing, so the widgets added with method_37063 paint over it.
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    private void drawLeftStats(class_332 ctx, class_327 tr, int x, int y) {
        int startY = y + 76;
        int rowH = 13;

        for (int i = 0; i < BASE_KEYS.size(); i++) {
            String key = BASE_KEYS.get(i);
            // A key missing from the synced stats map shows as 0.
            int v = ClientBaseStatsState.stats().getOrDefault(key, 0);

            String line = cap(key) + ": " + v;
            ctx.method_51433(tr, line, x + 18, startY + (i * rowH) + 5, 0xF2EEE6, true);
        }
    }

    private void drawCenter(class_332 ctx, class_327 tr,
                            int cx, int cy, int mouseX, int mouseY) {

        // titleX is cx + 8 and titleY is cy + 10, which puts the STATS heading at cx + 76, cy +
        // 42.
        int titleX = cx + PADDING + 2;
        int titleY = cy + PADDING + 4;

        drawCenterStats(ctx, tr, cx, cy, titleX, titleY);
    }

    private void drawCenterStats(class_332 ctx, class_327 tr,
                                 int cx, int cy, int titleX, int titleY) {

        ctx.method_51433(tr, "STATS", titleX + 68, titleY + 32, 0xE7D39A, true);

        // Because cx is x + 126, the box spans x + 138 to x + 308 and y + 62 to y + 224. That is
        // inside the panel and left of the tab column at x + 311.
        int listTop = cy + 62;
        int listLeft = cx + 12;
        int listW = 170;
        int listH = 162;

        scrollRect = new Rect(listLeft, listTop, listLeft + listW, listTop + listH);
        // 162 / 12 = 13.5, floored to 13 rows. The floor of 1 keeps the row count positive for the
        // scrollbar math.
        maxVisibleLines = Math.max(1, listH / LINE_H);

        // Clamped on every frame because a reload can shorten the list while the offset stays
        // where it was.
        clampScroll();

        // Row drawing is bracketed by method_44379 with scrollRect's corners and method_44380,
        // which bounds it to the list box.
        ctx.method_44379(scrollRect.x1, scrollRect.y1, scrollRect.x2, scrollRect.y2);

        // The first row sits 4 px below the box top. Thirteen rows of 12 px end at 160, within the
        // 162 px box.
        int y = listTop + 4;
        int end = Math.min(statLines.size(), scrollOffset + maxVisibleLines);

        int paddingRight = 4;
        int gap = 8;

        for (int i = scrollOffset; i < end; i++) {
            StatLine line = statLines.get(i);

            String label = line.label();
            String value = line.value();

            int valueW = tr.method_1727(value);
            // The value is right-aligned 4 px from the box edge, and the label gets the space left
            // of it minus an 8 px gap. A 30 px value gives valueX = listLeft + 136 and a label
            // limit of 128 px.
            int valueX = listLeft + listW - paddingRight - valueW;

            // The label limit never goes below 0. A very wide value then makes trimToWidth return
            // "..." for a non-empty label.
            int labelMaxW = Math.max(0, valueX - gap - listLeft);

            String labelFit = trimToWidth(tr, label, labelMaxW);

            int labelColor = 0xD6D0C4;
            int valueColor = 0xF2EEE6;

            ctx.method_51433(tr, labelFit, listLeft, y, labelColor, true);
            ctx.method_51433(tr, value, valueX, y, valueColor, true);

            y += LINE_H;
        }

        ctx.method_44380();

        drawScrollbar(ctx, listLeft, listTop, listW, listH);
        drawScrollHints(ctx, tr, listLeft, listTop, listW, listH);
    }

    private void drawScrollHints(class_332 ctx, class_327 tr,
                                 int listLeft, int listTop, int listW, int listH) {

        int total = statLines.size();
        // The arrows appear only when the rows overflow the box.
        if (total <= maxVisibleLines) return;

        int hintX = listLeft + (listW / 2) - 8; // center-ish
        int topY = listTop - 2;
        // Both arrows use bob, but the bottom one subtracts it, so the two move in opposite
        // directions.
        int botY = listTop + listH - 4;

        int bob = bobOffsetPx();

        // The up arrow shows while rows are hidden above, and the down arrow while the offset is
        // below its maximum.
        if (scrollOffset > 0) {
            ctx.method_51433(tr, "▲", hintX, topY + bob, 0xFFCFC6B5, true);
        }
        if (scrollOffset < total - maxVisibleLines) {
            ctx.method_51433(tr, "▼", hintX, botY - bob, 0xFFCFC6B5, true);
        }
    }

    private int bobOffsetPx() {
        // Uses an 800 ms sine scaled by 1.5. Math.round rounds halves up, so the offset runs from
        // -1 to 2 px.
        double t = (System.currentTimeMillis() % 800L) / 800.0;
        double wave = Math.sin(t * Math.PI * 2.0);
        return (int) Math.round(wave * 1.5);
    }

    private void drawScrollbar(class_332 ctx, int listLeft, int listTop, int listW, int listH) {
        int total = statLines.size();
        if (total <= maxVisibleLines) return;

        int barW = 3;
        int barX = listLeft + listW - barW;
        // The 3 px track sits at the list's right edge, starting 6 px above listTop and running
        // listH - 6 = 156 px.
        int barY1 = (listTop - 6);
        int barY2 = (listTop - 6) + (listH - 6);

        ctx.method_25294(barX, barY1, barX + barW, barY2, 0x66000000);

        // The floor of 1 keeps the division for t from dividing by zero.
        int maxOffset = Math.max(1, total - maxVisibleLines);
        float visibleFrac = (float) maxVisibleLines / (float) total;
        // Example with 20 rows and 13 visible: visibleFrac is 0.65 and thumbH is round(162 × 0.65)
        // = 105. maxOffset is 7, so at offset 7 t = 1 and thumbY = barY1 + 51, which ends the
        // thumb at the track's end. The thumb is never shorter than 10 px.
        int thumbH = Math.max(10, Math.round(listH * visibleFrac));

        float t = (float) scrollOffset / (float) maxOffset;
        int thumbY = barY1 + Math.round((listH - 6 - thumbH) * t);

        ctx.method_25294(barX, thumbY, barX + barW, thumbY + thumbH, 0xFFBFB7A6);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Off the STATS tab or outside the list box, the method returns false without scrolling.
        if (tab != RpgHubTab.STATS) return false;
        if (!scrollRect.contains(mouseX, mouseY)) return false;

        // Each event moves one row, whatever its magnitude. A negative amount scrolls down and
        // zero does nothing.
        if (verticalAmount < 0) scrollOffset++;
        if (verticalAmount > 0) scrollOffset--;

        clampScroll();
        return true;
    }

    private void clampScroll() {
        // maxOffset is 0 when all rows fit, which pins the offset at the top.
        int maxOffset = Math.max(0, statLines.size() - maxVisibleLines);
        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > maxOffset) scrollOffset = maxOffset;
    }

    @Override
    public void method_25419() {
        // Both this method and method_25432 restore blur and hide the HUD. The null check in
        // restoreMenuBlur means whichever runs second changes nothing.
        restoreMenuBlur();
        AttributesHudState.setVisible(false);
        super.method_25419();
    }

    private void addCloseButton() {
        // Builds a 10×10 IconButton 6 px inside the panel's top-right corner whose press calls
        // method_25419.
        int size = 10;

        int bx = guiX() + GUI_W - size - 6;
        int by = guiY() + 6;

        method_37063(new IconButton(
                bx, by,
                size, size,
                PLUS_TEX,
                0, 0,
                10, 10,
                btn -> method_25419(),
                class_7919.method_47407(class_2561.method_43470("Close"))
        ));
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    private void reloadAttrLines() {
        class_310 mc = class_310.method_1551();
        class_746 p = mc.field_1724;
        // Without a player the list holds one placeholder row with an empty value.
        if (p == null) {
            statLines = List.of(new StatLine("No player", ""));
            return;
        }

        var m = PlayerAttributesService.read(p);
        // Rows follow the iteration order of the map returned by PlayerAttributesService. The
        // finished list replaces statLines in one assignment.
        List<StatLine> tmp = new ArrayList<>(m.size());
        for (var e : m.entrySet()) {
            tmp.add(new StatLine(e.getKey(), e.getValue()));
        }
        statLines = tmp;
    }

    private int guiX() {
        // Centres the panel: a 480 px wide window gives (480 - 360) / 2 = 60. The result is
        // negative when the window is narrower than the panel.
        return (this.field_22789 - GUI_W) / 2;
    }

    private int guiY() {
        return (this.field_22790 - GUI_H) / 2;
    }

    /**
     * Returns s unchanged if it fits and "" for null. Otherwise it returns the longest prefix that
     * still fits with "..." appended, or just "..." when nothing fits.
     */
    private static String trimToWidth(class_327 tr, String s, int maxW) {
        if (s == null) return "";
        if (tr.method_1727(s) <= maxW) return s;

        final String ell = "...";
        int ellW = tr.method_1727(ell);
        // When even the ellipsis is too wide, it is returned anyway, so the result can exceed
        // maxW.
        if (ellW >= maxW) return ell;

        for (int len = s.length(); len > 0; len--) {
            String sub = s.substring(0, len);
            if (tr.method_1727(sub) + ellW <= maxW) return sub + ell;
        }
        return ell;
    }

    private static String cap(String key) {
        if (key == null || key.isBlank()) return "";

        // The "arcane" key is shown as "Umbra". Any other key has its first letter upper-cased, so
        // "strength" becomes "Strength".
        if (key.equals("arcane")) return "Umbra";

        return key.substring(0, 1).toUpperCase(Locale.ROOT) + key.substring(1);
    }

    @Environment(EnvType.CLIENT)
    private record Rect(int x1, int y1, int x2, int y2) {
        static Rect zero() { return new Rect(0, 0, 0, 0); }
        /**
         * Both edges count as inside.
         */
        boolean contains(double x, double y) {
            return x >= x1 && x <= x2 && y >= y1 && y <= y2;
        }
    }

    private void disableMenuBlurTemporarily() {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1690 == null) return;

        class_7172<Integer> opt = client.field_1690.method_57702();

        // Only the first call saves the value. A later call already reads the 0 set below, and
        // saving that would lose the player's setting.
        if (prevMenuBlur == null) {
            prevMenuBlur = opt.method_41753();
        }

        opt.method_41748(0);
    }

    private void restoreMenuBlur() {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1690 == null) return;
        // With nothing saved there is nothing to restore. Clearing the field afterwards lets the
        // next open save afresh.
        if (prevMenuBlur == null) return;

        client.field_1690.method_57702().method_41748(prevMenuBlur);
        prevMenuBlur = null;
    }

    @Override
    public void method_25393() {
        super.method_25393();

        // After onBaseStatsUpdated sets 2, the first tick lowers it to 1, the second to 0, and the
        // third reloads. The clamp follows because the new list may be shorter.
        if (!pendingAttrRefresh) return;

        if (pendingAttrRefreshTicks > 0) {
            pendingAttrRefreshTicks--;
            return;
        }

        pendingAttrRefresh = false;
        reloadAttrLines();
        clampScroll();
    }

    /**
     * The plus buttons follow the unspent points at once. The list reload is skipped off the STATS
     * tab, since switching to STATS reloads anyway. A repeated call restarts the 2-tick wait.
     */
    public void onBaseStatsUpdated() {
        boolean canSpend = ClientBaseStatsState.unspent() > 0;
        for (IconButton b : plusButtons) b.field_22763 = canSpend;
        if (tab != RpgHubTab.STATS) return;

        pendingAttrRefresh = true;
        pendingAttrRefreshTicks = 2;
    }

    /**
     * This order sets both the row order of the left labels and plus buttons, and the key each
     * button sends.
     */
    private static final List<String> BASE_KEYS = List.of(
            "strength",
            "dexterity",
            "intelligence",
            "vitality",
            "constitution",
            "agility",
            "will",
            "faith",
            "arcane"
    );
}
