/*
 * Client-side screen that turns the party loot data in PartyLootClientState into a per-player
 * report: a left list of players sorted by total value and a right panel with the selected
 * player's currency, item value, total and a scrollable item list. Reports are rebuilt from the
 * state on every render, scroll and click, so the screen never caches player data. Only two fields
 * persist between frames: selectedIndex, a position in the sorted list, and itemScroll, the first
 * visible item row. A click sets the selection and resets the scroll. Rendering clamps both fields
 * so they stay valid if the lists shrink.
 */
package quarito.party;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import quarito.party.loot.PartyLootAwardLine;
import quarito.party.loot.PartyLootBalanceLine;

@Environment(EnvType.CLIENT)
public final class PartyLootScreen extends class_437 {
    /**
     * Colors are ARGB, with the top byte as alpha, so the fills are partly see-through while the
     * main border and gold accents are opaque.
     */
    private static final int PANEL_BG = 0xE6101014;
    private static final int PANEL_DARK = 0xCC050508;
    private static final int PANEL_BORDER = 0xFF6B4A16;
    private static final int PANEL_BORDER_SOFT = 0x885C3A10;

    private static final int GOLD = 0xFFFFD36A;
    private static final int GOLD_DARK = 0xFFB98628;
    private static final int TEXT = 0xFFEFE6D0;
    private static final int MUTED = 0xFF9F988A;
    private static final int GREEN = 0xFF55FF77;
    private static final int CYAN = 0xFF55FFFF;

    private static final int ROW_ALT = 0x33000000;

    /**
     * The panel is centered on the screen by panelLeft and panelTop, and every other position is
     * an offset from that corner.
     */
    private static final int PANEL_W = 520;
    private static final int PANEL_H = 296;

    private static final int LIST_W = 188;
    private static final int LIST_H = 196;
    /**
     * Each row step is 24 + 3 = 27 px. The cutoff in the row loops lets 7 rows fit in LIST_H: row
     * 6 ends at 162 + 24 = 186 ≤ 194, while row 7 would end at 213, so any later players are
     * neither drawn nor clickable.
     */
    private static final int LIST_ROW_HEIGHT = 24;
    private static final int LIST_ROW_GAP = 3;

    private static final int DETAIL_W = 290;
    private static final int DETAIL_H = 196;

    /**
     * Six rows of 20 px give 120 px of item rows under the stats and the "Items" heading.
     */
    private static final int ITEM_ROWS_VISIBLE = 6;
    private static final int ITEM_ROW_HEIGHT = 20;

    /**
     * This is a list position, not a player identity. If the totals reorder between frames, the
     * same index can point at a different player.
     */
    private int selectedIndex = 0;
    private int itemScroll = 0;

    public PartyLootScreen() {
        super(class_2561.method_43470("Party Loot Report"));
    }

    @Override
    protected void method_25426() {
        // The Close button sits at the panel's bottom-right: 16 px in from the right edge (x +
        // 434) and 28 px up from the bottom, below the footer separator.
        int x = panelLeft();
        int y = panelTop();
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), button -> this.method_25419())
                .method_46434(x + PANEL_W - 16 - 70, y + PANEL_H - 28, 70, 20)
                .method_46431());
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // The reports are rebuilt here only to bound the scroll. For example, 10 items give
        // maxScroll 4. Each wheel event moves exactly one row whatever its magnitude, and the
        // method always returns true.
        List<PlayerLootReport> reports = buildReports();
        PlayerLootReport selected = getSelectedReport(reports);
        int maxScroll = selected == null ? 0 : Math.max(0, selected.items.size() - ITEM_ROWS_VISIBLE);

        if (verticalAmount < 0.0D) {
            itemScroll = Math.min(maxScroll, itemScroll + 1);
        } else if (verticalAmount > 0.0D) {
            itemScroll = Math.max(0, itemScroll - 1);
        }

        return true;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The inherited handler runs first so the Close button gets its click before the player
        // rows are hit-tested.
        if (super.method_25402(mouseX, mouseY, button)) {
            return true;
        }

        List<PlayerLootReport> reports = buildReports();
        int left = listLeft();
        int top = contentTop();

        for (int i = 0; i < reports.size(); i++) {
            // This geometry and the cutoff must match renderPlayerSummary, or clicks would select
            // rows other than the ones drawn.
            int rowY = top + i * (LIST_ROW_HEIGHT + LIST_ROW_GAP);

            if (rowY + LIST_ROW_HEIGHT > top + LIST_H - 2) {
                break;
            }

            // The bounds match the rectangle drawPlayerRow fills, from left - 2 to left + 180. The
            // 3 px gap between rows keeps the inclusive edges of neighbouring rows from
            // overlapping.
            if (mouseX >= left - 2
                    && mouseX <= left + LIST_W - 8
                    && mouseY >= rowY
                    && mouseY <= rowY + LIST_ROW_HEIGHT) {
                selectedIndex = i;
                // The new player's item list starts at its top instead of inheriting the old
                // offset.
                itemScroll = 0;
                return true;
            }
        }

        return false;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Intentionally empty: no background is drawn behind the panel.
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        List<PlayerLootReport> reports = buildReports();

        // The report list may have shrunk since the last frame. When it is empty, the index falls
        // to 0.
        if (selectedIndex >= reports.size()) {
            selectedIndex = Math.max(0, reports.size() - 1);
        }

        PlayerLootReport selected = getSelectedReport(reports);

        // The panel is drawn before its contents, and the inherited render runs last so the Close
        // button appears on top of everything.
        drawMainPanel(context);
        drawHeader(context);
        renderPlayerSummary(context, reports, mouseX, mouseY);
        renderSelectedDetails(context, selected);
        drawFooterSeparator(context);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void drawMainPanel(class_332 context) {
        int x = panelLeft();
        int y = panelTop();
        int right = x + PANEL_W;
        int bottom = y + PANEL_H;

        drawPanel(context, x, y, right, bottom, PANEL_BG, PANEL_BORDER);
        drawCornerOrnaments(context, x, y, right, bottom);

        // Two 1 px lines (gold, then soft brown) form the divider under the title.
        context.method_25294(x + 10, y + 24, right - 10, y + 25, GOLD_DARK);
        context.method_25294(x + 10, y + 26, right - 10, y + 27, PANEL_BORDER_SOFT);
    }

    private void drawCornerOrnaments(class_332 context, int left, int top, int right, int bottom) {
        // Each corner gets an L of two 7 px gold strokes laid over the panel border.
        int len = 7;

        context.method_25294(left, top, left + len, top + 1, GOLD);
        context.method_25294(left, top, left + 1, top + len, GOLD);

        context.method_25294(right - len, top, right, top + 1, GOLD);
        context.method_25294(right - 1, top, right, top + len, GOLD);

        context.method_25294(left, bottom - 1, left + len, bottom, GOLD);
        context.method_25294(left, bottom - len, left + 1, bottom, GOLD);

        context.method_25294(right - len, bottom - 1, right, bottom, GOLD);
        context.method_25294(right - 1, bottom - len, right, bottom, GOLD);
    }

    private void drawHeader(class_332 context) {
        int y = panelTop();
        // The screen center is also the panel center because the panel is centered, apart from
        // integer rounding.
        int centerX = this.field_22789 / 2;

        context.method_27534(
                this.field_22793,
                class_2561.method_43470("✦ PARTY LOOT REPORT ✦"),
                centerX,
                y + 9,
                GOLD
        );
    }

    private void drawFooterSeparator(class_332 context) {
        int x = panelLeft();
        int y = panelTop();
        int right = x + PANEL_W;
        // The footer line sits 38 px above the panel bottom, which leaves room for the 20 px Close
        // button at PANEL_H - 28.
        int footerY = y + PANEL_H - 38;

        context.method_25294(x + 10, footerY, right - 10, footerY + 1, PANEL_BORDER_SOFT);
        context.method_25294(x + 10, footerY + 1, right - 10, footerY + 2, GOLD_DARK);
    }

    private void renderPlayerSummary(class_332 context, List<PlayerLootReport> reports, int mouseX, int mouseY) {
        int left = listLeft();
        int top = contentTop();

        // The frame reaches 8 px left of and 18 px above the list origin so the "Players (n)"
        // title at top - 12 fits inside it.
        drawPanel(context, left - 8, top - 18, left + LIST_W, top + LIST_H, PANEL_DARK, PANEL_BORDER_SOFT);

        context.method_27535(
                this.field_22793,
                class_2561.method_43470("Players (" + reports.size() + ")"),
                left,
                top - 12,
                GOLD
        );

        if (reports.isEmpty()) {
            context.method_27534(
                    this.field_22793,
                    class_2561.method_43470("No loot shared yet."),
                    left + (LIST_W - 8) / 2,
                    top + LIST_H / 2 - 4,
                    MUTED
            );
            return;
        }

        for (int i = 0; i < reports.size(); i++) {
            PlayerLootReport report = reports.get(i);

            int rowY = top + i * (LIST_ROW_HEIGHT + LIST_ROW_GAP);

            if (rowY + LIST_ROW_HEIGHT > top + LIST_H - 2) {
                break;
            }

            boolean selected = i == selectedIndex;
            // The hover test uses the same bounds as the click test in the mouse handler.
            boolean hovered = mouseX >= left - 2
                    && mouseX <= left + LIST_W - 8
                    && mouseY >= rowY
                    && mouseY <= rowY + LIST_ROW_HEIGHT;

            drawPlayerRow(context, report, left, rowY, hovered, selected);
        }
    }

    private void drawPlayerRow(
            class_332 context,
            PlayerLootReport report,
            int left,
            int y,
            boolean hovered,
            boolean selected
    ) {
        int rowWidth = LIST_W - 8;
        // Selection wins over hover, and hover wins over the plain alternating tint.
        int rowColor = selected ? 0x993B2B0D : hovered ? 0x55201808 : ROW_ALT;

        context.method_25294(left - 2, y, left + rowWidth, y + LIST_ROW_HEIGHT, rowColor);

        int borderColor = selected ? GOLD : PANEL_BORDER_SOFT;

        context.method_25294(left - 2, y, left + rowWidth, y + 1, borderColor);
        context.method_25294(left - 2, y + LIST_ROW_HEIGHT - 1, left + rowWidth, y + LIST_ROW_HEIGHT, borderColor);

        if (selected) {
            // The selected row also gets a 2 px gold bar on its left edge.
            context.method_25294(left - 2, y, left, y + LIST_ROW_HEIGHT, GOLD);
        }

        context.method_27535(
                this.field_22793,
                class_2561.method_43470(shorten(report.playerName, 14)),
                left + 4,
                y + 7,
                TEXT
        );

        String total = report.totalValue + "c";
        int totalWidth = this.field_22793.method_1727(total);

        // The total is right-aligned 6 px inside the row: x = left + 180 - width - 6.
        context.method_27535(
                this.field_22793,
                class_2561.method_43470(total),
                left + rowWidth - totalWidth - 6,
                y + 7,
                GOLD
        );
    }

    private void renderSelectedDetails(class_332 context, PlayerLootReport report) {
        int left = detailLeft();
        int top = contentTop();

        drawPanel(context, left - 8, top - 18, left + DETAIL_W, top + DETAIL_H, PANEL_DARK, PANEL_BORDER_SOFT);

        // A null report only happens when there are no reports, because getSelectedReport
        // otherwise falls back to the first one.
        if (report == null) {
            context.method_27535(this.field_22793, class_2561.method_43470("Details"), left, top - 12, GOLD);

            context.method_27534(
                    this.field_22793,
                    class_2561.method_43470("Select a player to inspect their loot."),
                    left + (DETAIL_W - 8) / 2,
                    top + DETAIL_H / 2 - 4,
                    MUTED
            );

            return;
        }

        context.method_27535(this.field_22793, class_2561.method_43470(report.playerName), left, top - 12, GOLD);

        // With innerWidth 280, the three stat columns start at left, left + 93 and left + 186.
        int innerWidth = DETAIL_W - 10;
        int y = top + 2;

        drawSummaryStat(context, "Currency", report.currency + "c", left, y, GOLD);
        drawSummaryStat(context, "Items", report.itemsValue + "c", left + innerWidth / 3, y, CYAN);
        drawSummaryStat(context, "Total", report.totalValue + "c", left + (innerWidth / 3) * 2, y, GREEN);

        y += 24;

        context.method_25294(left - 2, y, left + innerWidth + 2, y + 1, PANEL_BORDER_SOFT);
        y += 6;

        context.method_27535(this.field_22793, class_2561.method_43470("Items"), left, y, GOLD);

        // The scroll is clamped against this report, because the selected report or its item count
        // may have changed since the last scroll event. With 4 items, the limit is max(0, -2) = 0.
        itemScroll = Math.min(itemScroll, Math.max(0, report.items.size() - ITEM_ROWS_VISIBLE));

        if (report.items.size() > ITEM_ROWS_VISIBLE) {
            // The hint shows the visible range with 1-based numbers. For 10 items at itemScroll 4,
            // it reads "5-10 / 10".
            String scrollHint = (itemScroll + 1) + "-" + Math.min(report.items.size(), itemScroll + ITEM_ROWS_VISIBLE) + " / " + report.items.size();
            int hintWidth = this.field_22793.method_1727(scrollHint);

            context.method_27535(
                    this.field_22793,
                    class_2561.method_43470(scrollHint),
                    left + innerWidth - hintWidth,
                    y,
                    MUTED
            );
        }

        y += 14;

        if (report.items.isEmpty()) {
            context.method_27535(this.field_22793, class_2561.method_43470("No items received."), left, y, MUTED);
            return;
        }

        // The end index caps the loop at six rows and at the list length, so a short list just
        // draws fewer rows.
        int end = Math.min(report.items.size(), itemScroll + ITEM_ROWS_VISIBLE);

        for (int i = itemScroll; i < end; i++) {
            ItemLootEntry entry = report.items.get(i);

            drawItemRow(context, entry, left, y, innerWidth);
            y += ITEM_ROW_HEIGHT;
        }
    }

    private void drawSummaryStat(class_332 context, String label, String value, int x, int y, int valueColor) {
        context.method_27535(this.field_22793, class_2561.method_43470(label), x, y, MUTED);
        context.method_27535(this.field_22793, class_2561.method_43470(value), x, y + 11, valueColor);
    }

    private void drawItemRow(class_332 context, ItemLootEntry entry, int left, int y, int innerWidth) {
        context.method_25294(left - 2, y - 1, left + innerWidth + 2, y + ITEM_ROW_HEIGHT - 2, ROW_ALT);
        context.method_25294(left - 2, y - 1, left + innerWidth + 2, y, PANEL_BORDER_SOFT);

        // The stack's icon goes at left + 2, and the text starts at left + 24 to clear it.
        context.method_51427(entry.stack, left + 2, y - 1);

        // The text is the count and display name, hard-cut to 28 characters.
        String itemText = entry.stack.method_7947() + "x " + entry.stack.method_7964().getString();
        context.method_27535(this.field_22793, class_2561.method_43470(shorten(itemText, 28)), left + 24, y + 4, TEXT);

        String value = entry.value + "c";
        int valueWidth = this.field_22793.method_1727(value);

        context.method_27535(
                this.field_22793,
                class_2561.method_43470(value),
                left + innerWidth - valueWidth,
                y + 4,
                entry.auctionValued ? GOLD : MUTED
        );
    }

    private void drawPanel(
            class_332 context,
            int left,
            int top,
            int right,
            int bottom,
            int fillColor,
            int borderColor
    ) {
        // The fill covers the whole rectangle, then the four 1 px border lines are drawn inside
        // its edges.
        context.method_25294(left, top, right, bottom, fillColor);

        context.method_25294(left, top, right, top + 1, borderColor);
        context.method_25294(left, bottom - 1, right, bottom, borderColor);
        context.method_25294(left, top, left + 1, bottom, borderColor);
        context.method_25294(right - 1, top, right, bottom, borderColor);
    }

    private int panelLeft() {
        // Integer centering can go negative when the screen is narrower than 520 px, which pushes
        // the panel off the left edge.
        return (this.field_22789 - PANEL_W) / 2;
    }

    private int panelTop() {
        return (this.field_22790 - PANEL_H) / 2;
    }

    private int listLeft() {
        return panelLeft() + 24;
    }

    private int detailLeft() {
        // The detail column starts 226 px into the panel. Its frame runs from +218 to +516, just
        // inside the 520 px panel and to the right of the list frame, which ends at +212.
        return panelLeft() + 24 + LIST_W + 14;
    }

    private int contentTop() {
        // Content starts 56 px below the panel top, below the title and divider, so the section
        // titles at contentTop - 12 land at +44.
        return panelTop() + 56;
    }

    /**
     * Data is merged by sanitized name, so two members with the same name, or with blank names
     * that both become "Unknown", share one report. Balance lines set the total, and the last line
     * for a name wins. Award lines add either currency or an item. Missing totals are then filled
     * in, and the list is sorted.
     */
    private List<PlayerLootReport> buildReports() {
        Map<String, PlayerLootReport> reports = new LinkedHashMap<>();

        for (PartyLootBalanceLine balance : PartyLootClientState.getBalance()) {
            String name = safeName(balance.memberName());
            PlayerLootReport report = reports.computeIfAbsent(name, PlayerLootReport::new);

            report.totalValue = balance.receivedValue();
        }

        for (PartyLootAwardLine line : PartyLootClientState.getAwards()) {
            String name = safeName(line.receiverName());
            // The report is created before the line is classified, so a receiver whose only lines
            // carry no copper and an empty stack still gets a row, with zero values.
            PlayerLootReport report = reports.computeIfAbsent(name, PlayerLootReport::new);

            // A line with positive copper counts only as currency, and any stack it carries is
            // ignored.
            if (line.copper() > 0L) {
                report.currency += line.copper();
                continue;
            }

            class_1799 stack = line.stack();

            if (stack != null && !stack.method_7960()) {
                report.itemsValue += line.value();
                // A copy of the stack is stored with the line's value and auction flag.
                report.items.add(new ItemLootEntry(stack.method_7972(), line.value(), line.auctionValued()));
            }
        }

        for (PlayerLootReport report : reports.values()) {
            long computedTotal = report.currency + report.itemsValue;

            // The balance total is kept when it is positive, even if it differs from the sum. A
            // missing or non-positive total becomes currency + items: for example, 50 currency and
            // 120 in items give 170.
            if (report.totalValue <= 0L) {
                report.totalValue = computedTotal;
            }
        }

        List<PlayerLootReport> out = new ArrayList<>(reports.values());
        // The sort is descending by total. List.sort is stable, so ties keep insertion order:
        // balance members first, then receivers seen only in awards.
        out.sort((first, second) -> Long.compare(second.totalValue, first.totalValue));

        return out;
    }

    private PlayerLootReport getSelectedReport(List<PlayerLootReport> reports) {
        if (reports == null || reports.isEmpty()) {
            return null;
        }

        // An out-of-range index falls back to the first report instead of throwing. The render
        // pass then clamps the index itself.
        if (selectedIndex < 0 || selectedIndex >= reports.size()) {
            return reports.getFirst();
        }

        return reports.get(selectedIndex);
    }

    private static String safeName(String value) {
        // Null and blank names both map to "Unknown", so all such entries merge into one report.
        return value == null || value.isBlank() ? "Unknown" : value;
    }

    private static String shorten(String value, int max) {
        if (value == null) {
            return "";
        }

        if (value.length() <= max) {
            return value;
        }

        // The string is cut to its first max characters with no ellipsis, and null becomes an
        // empty string.
        return value.substring(0, max);
    }

    @Environment(EnvType.CLIENT)
    private static final class PlayerLootReport {
        private final String playerName;
        private long currency;
        private long itemsValue;
        private long totalValue;
        private final List<ItemLootEntry> items = new ArrayList<>();

        private PlayerLootReport(String playerName) {
            this.playerName = playerName;
        }
    }

    @Environment(EnvType.CLIENT)
    private record ItemLootEntry(class_1799 stack, long value, boolean auctionValued) {
    }
}
