/*
 * Client screen for an auction house container: it draws a paged list of sellable catalog entries
 * on a left panel, a paged grid of buy cards with amount controls in the middle, and a scrollable
 * summary of the sell inventory with a Sell All button on the right. The search text filters
 * AuctionClientCatalog.all() into buyEntries and sellEntries, and every change to those lists or
 * to buyPage is followed by rebuildBuyCardButtons, because refreshBuyCardButtonsState reads
 * buyCardButtons in groups of four per visible card. buyAmounts runs parallel to buyEntries by
 * index and resets to 1 on each rebuild. Each tick updates which buttons are active, advances held
 * +/- repeats and reloads the catalog when the player level changes. Buying and selling only send
 * payloads, and the handler's uiInsideHub check disables both and draws dark overlays when it is
 * false.
 */
package quarito.screen;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_7923;

import org.lwjgl.glfw.GLFW;

import quarito.auction.AuctionBuyPayload;
import quarito.auction.AuctionClientCatalog;
import quarito.auction.AuctionClientEntry;
import quarito.auction.AuctionHouseEntry;
import quarito.auction.AuctionHouseScreenHandler;
import quarito.auction.AuctionHouseService;
import quarito.auction.AuctionLimitClientState;
import quarito.auction.AuctionLimitStatus;
import quarito.auction.AuctionRpgPriceService;
import quarito.auction.AuctionSellAllPayload;
import quarito.auction.AuctionSellSummaryService;
import quarito.hud.RpgScreenMarker;
import quarito.inventory.ClientExtendedInventoryState;
import quarito.inventory.ExtendedInventoryData;
import quarito.inventory.ExtendedInventoryUnlockService;
import quarito.inventory.PagedInventoryHandler;
import quarito.state.ClientMoneyState;
import quarito.state.ClientRpgState;
import quarito.ui.MoneyUi;
import quarito.ui.StackRowRenderer;

/**
 * Screen bound to AuctionHouseScreenHandler; it also implements RpgScreenMarker. All layout
 * constants below are offsets from the screen's left/top origin, so negative X values place the
 * left panel outside the main background.
 */
@Environment(EnvType.CLIENT)
public final class AuctionHouseHandledScreen extends class_465<AuctionHouseScreenHandler> implements RpgScreenMarker {
    /**
     * Size of the main background texture; the constructor copies these into the screen's
     * background width and height, and the title and inventory labels are centered on half of
     * GUI_W (95).
     */
    private static final int GUI_W = 190;
    private static final int GUI_H = 286;

    /**
     * Five textures drawn stretched to their box size by drawTextureBox or drawRootBackground, so
     * each is sampled as a single full image.
     */
    private static final class_2960 AUCTION_PANEL = class_2960.method_60655("quarito", "textures/gui/auction_panel.png");
    private static final class_2960 LEFT_PANEL_TEX = class_2960.method_60655("quarito", "textures/gui/auction_left_panel.png");
    private static final class_2960 RIGHT_PANEL_TEX = class_2960.method_60655("quarito", "textures/gui/auction_right_panel.png");
    private static final class_2960 BUY_CARD_TEX = class_2960.method_60655("quarito", "textures/gui/buy_card.png");
    private static final class_2960 SELL_ALL_BUTTON_TEX = class_2960.method_60655("quarito", "textures/gui/button_upgrade.png");

    // Atraso inicial antes de repetir ao segurar os botões +/-.
    private static final int HOLD_INITIAL_DELAY_TICKS = 8;

    // Intervalo de repetição ao segurar os botões +/-.
    private static final int HOLD_REPEAT_EVERY_TICKS = 2;

    /**
     * Search field box, placed relative to the screen origin when init creates the field.
     */
    private static final int SEARCH_X = 63;
    private static final int SEARCH_Y = 26;
    private static final int SEARCH_W = 64;
    private static final int SEARCH_H = 12;

    /**
     * Left panel spans x from -96 to -2, ending just before the main background; its center is
     * used for the "Sell Prices" and page labels.
     */
    private static final int LEFT_PANEL_X = -96;
    private static final int LEFT_PANEL_Y = 0;
    private static final int LEFT_PANEL_W = 94;
    private static final int LEFT_PANEL_H = 240;

    /**
     * Right panel starts just past GUI_W and holds the sell summary and Sell All button; it is
     * also the area darkened by drawSellDisabledOverlay.
     */
    private static final int RIGHT_PANEL_X = 192;
    private static final int RIGHT_PANEL_Y = 0;
    private static final int RIGHT_PANEL_W = 90;
    private static final int RIGHT_PANEL_H = 280;

    /**
     * Rows of the left list are 26 pixels tall, so six rows cover y 42 to 198, above the page
     * buttons at y 200.
     */
    private static final int LEFT_LIST_X = -88;
    private static final int LEFT_LIST_Y = 42;
    private static final int LEFT_LIST_W = 78;
    private static final int LEFT_LIST_ROWS = 6;
    private static final int LEFT_LIST_ROW_H = 26;

    /**
     * Buy card area; its height is also used to place the "Hub Required" text below the area and
     * as the row height for card prices (144 / 8 = 18).
     */
    private static final int BUY_AREA_X = 11;
    private static final int BUY_AREA_Y = 42;
    private static final int BUY_AREA_W = 88;
    private static final int BUY_AREA_H = 144;

    /**
     * Card positions come from these sizes: column c sits at BUY_AREA_X + c * 86 and row r at
     * BUY_AREA_Y + r * 62, so the fourth card (row 1, col 1) starts at offset (97, 104).
     */
    private static final int BUY_CARD_W = 82;
    private static final int BUY_CARD_H = 58;
    private static final int BUY_CARD_GAP_X = 4;
    private static final int BUY_CARD_GAP_Y = 4;

    /**
     * BUY_ITEMS_PER_PAGE must equal columns times rows (2 * 2 = 4); the paging math uses it, while
     * card placement uses the column count.
     */
    private static final int BUY_CARD_COLUMNS = 2;
    private static final int BUY_CARD_ROWS = 2;
    private static final int BUY_ITEMS_PER_PAGE = 4;

    /**
     * Names longer than the max length are cut by trim and drawn at the given scale through
     * drawScaledText.
     */
    private static final int LEFT_LIST_NAME_MAX_LEN = 15;
    private static final float LEFT_LIST_NAME_SCALE = 0.75F;

    private static final int BUY_CARD_NAME_MAX_LEN = 18;
    private static final float BUY_CARD_NAME_SCALE = 0.72F;

    private static final int SELL_SUMMARY_NAME_MAX_LEN = 13;
    private static final float SELL_SUMMARY_NAME_SCALE = 0.68F;

    /**
     * Widths of the per-card "-", "+", "Max" and "Buy" buttons; the "-" and "+" buttons use a
     * fixed height of 10 instead of BTN_H.
     */
    private static final int BTN_MINUS_W = 10;
    private static final int BTN_PLUS_W = 10;
    private static final int BTN_MAX_W = 24;
    private static final int BTN_BUY_W = 28;
    private static final int BTN_H = 16;

    /**
     * Sell summary region inside the right panel; with 18-pixel rows, 80 pixels fit four full rows
     * (visibleSellSummaryRows).
     */
    private static final int SELL_SUMMARY_X = 196;
    private static final int SELL_SUMMARY_Y = 144;
    private static final int SELL_SUMMARY_W = 78;
    private static final int SELL_SUMMARY_H = 80;
    private static final int SELL_SUMMARY_ROW_H = 18;

    // Scroll da parte direita: Summary dos itens vendiveis.
    private int sellSummaryScroll = 0;

    /**
     * Size of the "<" and ">" buttons that page through buy cards.
     */
    private static final int BUY_PAGE_BTN_W = 12;
    private static final int BUY_PAGE_BTN_H = 12;

    // Se o level do player mudar, recarrega o catalogo imediatamente.
    private int lastKnownPlayerLevel = -1;

    /**
     * Widget references are kept so the tick can toggle their active flags; they stay null until
     * init runs, which is why the tick checks them.
     */
    private class_4185 sellAllBtn;
    private class_4185 prevLeftPageBtn;
    private class_4185 nextLeftPageBtn;
    private class_4185 prevBuyPageBtn;
    private class_4185 nextBuyPageBtn;
    /**
     * Text input that filters the catalog; its change listener resets both pages and rebuilds
     * lists and card buttons.
     */
    private class_342 searchField;

    /**
     * Zero-based page indexes, kept within 0..maxLeftListPage() and 0..maxBuyPage() by the page
     * buttons and by rebuildFilteredEntries.
     */
    private int leftListPage = 0;
    private int buyPage = 0;

    /**
     * Hold-to-repeat state: heldAction says which way to step, heldEntryIndex is an index into
     * buyEntries (-1 when nothing is held) and heldTicks counts ticks since the press.
     */
    private HoldAction heldAction;
    private int heldEntryIndex = -1;
    private int heldTicks = 0;

    /**
     * Direction a held "+" or "-" button keeps stepping the buy amount in tickHeldButton.
     */
    @Environment(EnvType.CLIENT)
    private enum HoldAction {
        INCREASE,
        DECREASE
    }

    /**
     * Holds four buttons per visible card in the order minus, plus, max, buy;
     * refreshBuyCardButtonsState depends on that order and count.
     */
    private final List<class_4185> buyCardButtons = new ArrayList<>();
    /**
     * One chosen amount per entry in buyEntries, indexed by the entry's position in the whole
     * filtered list, not by its slot on the page.
     */
    private final List<Integer> buyAmounts = new ArrayList<>();

    /**
     * Filtered catalog views; both start empty and are replaced by rebuildFilteredEntries, never
     * edited in place.
     */
    private List<AuctionClientEntry> buyEntries = List.of();
    private List<AuctionClientEntry> sellEntries = List.of();

    /**
     * Passes construction to the parent screen and sets the background size from GUI_W and GUI_H,
     * which later layout reads.
     */
    public AuctionHouseHandledScreen(AuctionHouseScreenHandler handler, class_1661 inv, class_2561 title) {
        super(handler, inv, title);
        this.field_2792 = GUI_W;
        this.field_2779 = GUI_H;
    }

    /**
     * Builds all widgets once the screen origin is known; entries are filtered before any buy-card
     * buttons are made, since the buttons are laid out from buyEntries and buyPage.
     */
    @Override
    protected void method_25426() {
        super.method_25426();

        // Stores the current level so the first tick does not trigger a needless catalog reload.
        this.lastKnownPlayerLevel = ClientRpgState.getLevel();

        this.searchField = new class_342(
                this.field_22793,
                this.field_2776 + SEARCH_X,
                this.field_2800 + SEARCH_Y,
                SEARCH_W,
                SEARCH_H,
                class_2561.method_43470("Search")
        );
        // The field accepts at most 40 characters; its text is set to empty before the change
        // listener is attached, so this setup does not start a rebuild.
        this.searchField.method_1880(40);
        this.searchField.method_1858(true);
        this.searchField.method_1868(0xFFFFFF);
        this.searchField.method_1852("");
        // Any edit of the search text returns both lists to their first page, then re-filters and
        // recreates the card buttons for the new first page.
        this.searchField.method_1863(value -> {
            leftListPage = 0;
            buyPage = 0;
            rebuildFilteredEntries();
            rebuildBuyCardButtons();
        });
        // Added as a selectable child rather than a drawable one; render draws it explicitly after
        // the parent screen.
        this.method_25429(searchField);

        // Runs while searchField already exists but no card buttons do, so the query is the empty
        // text and every catalog entry passes the filter.
        rebuildFilteredEntries();

        // Left list paging only changes leftListPage; the list is drawn from that index each
        // frame, so no rebuild is needed.
        this.prevLeftPageBtn = this.method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> {
            if (leftListPage > 0) {
                leftListPage--;
            }
        }).method_46434(this.field_2776 - 83, this.field_2800 + 200, 18, 18).method_46431());

        this.nextLeftPageBtn = this.method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> {
            if (leftListPage < maxLeftListPage()) {
                leftListPage++;
            }
        }).method_46434(this.field_2776 - 31, this.field_2800 + 200, 18, 18).method_46431());

        // Buy paging must recreate the card buttons because each button captures a fixed entry
        // index for its card.
        this.prevBuyPageBtn = this.method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> {
            if (buyPage > 0) {
                buyPage--;
                rebuildBuyCardButtons();
            }
        }).method_46434(this.field_2776 + 66, this.field_2800 + 166, BUY_PAGE_BTN_W, BUY_PAGE_BTN_H).method_46431());

        this.nextBuyPageBtn = this.method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> {
            if (buyPage < maxBuyPage()) {
                buyPage++;
                rebuildBuyCardButtons();
            }
        }).method_46434(this.field_2776 + 110, this.field_2800 + 166, BUY_PAGE_BTN_W, BUY_PAGE_BTN_H).method_46431());

        // Sell All only sends an AuctionSellAllPayload; its active state is set each tick from the
        // sell inventory and hub check.
        this.sellAllBtn = this.method_37063(new TexturedButtonWidget(
                this.field_2776 + 209,
                this.field_2800 + 240,
                56,
                18,
                class_2561.method_43470("Sell All"),
                btn -> ClientPlayNetworking.send(new AuctionSellAllPayload()),
                SELL_ALL_BUTTON_TEX,
                0xFFD8C38A
        ));

        // Creates the first page of card buttons after all other widgets have been added.
        rebuildBuyCardButtons();
    }

    /**
     * Per-tick update: reloads the catalog on a level change, toggles the active flag of paging
     * and Sell All buttons, then advances any held +/- button and refreshes the card buttons.
     */
    @Override
    protected void method_37432() {
        super.method_37432();

        refreshCatalogIfPlayerLevelChanged();

        // Scans the sell inventory until the first non-empty stack; Sell All is only active when
        // one exists and the hub check passes.
        boolean hasItemsToSell = false;
        for (int i = 0; i < this.field_2797.getSellInventory().method_5439(); i++) {
            if (!this.field_2797.getSellInventory().method_5438(i).method_7960()) {
                hasItemsToSell = true;
                break;
            }
        }

        boolean canUse = canUseAuction();

        if (sellAllBtn != null) {
            sellAllBtn.field_22763 = hasItemsToSell && canUse;
        }
        if (prevLeftPageBtn != null) {
            prevLeftPageBtn.field_22763 = leftListPage > 0;
        }
        if (nextLeftPageBtn != null) {
            nextLeftPageBtn.field_22763 = leftListPage < maxLeftListPage();
        }
        if (prevBuyPageBtn != null) {
            prevBuyPageBtn.field_22763 = buyPage > 0;
        }
        if (nextBuyPageBtn != null) {
            nextBuyPageBtn.field_22763 = buyPage < maxBuyPage();
        }

        // The held button step runs before the state refresh so the refreshed buttons reflect the
        // amount just changed.
        tickHeldButton();
        refreshBuyCardButtonsState();
    }

    /**
     * Compares the level from ClientRpgState with the last one seen and, on any change, refilters
     * and rebuilds card buttons without resetting the pages; rebuildFilteredEntries clamps the
     * pages instead.
     */
    private void refreshCatalogIfPlayerLevelChanged() {
        int currentLevel = ClientRpgState.getLevel();
        if (currentLevel == lastKnownPlayerLevel) {
            return;
        }

        lastKnownPlayerLevel = currentLevel;
        rebuildFilteredEntries();
        rebuildBuyCardButtons();
    }

    /**
     * Filters the catalog by the search text, then splits it into buy-enabled entries and a
     * deduplicated sell list, clamps both pages to the new page counts and resets every buy amount
     * to 1.
     */
    private void rebuildFilteredEntries() {
        // A null field (before init) counts as an empty query; otherwise the text is trimmed and
        // lowercased with Locale.ROOT so matching does not depend on the system language.
        String query = searchField == null
                ? ""
                : searchField.method_1882().trim().toLowerCase(Locale.ROOT);

        List<AuctionClientEntry> out = new ArrayList<>();

        for (AuctionClientEntry entry : AuctionClientCatalog.all()) {
            // A blank query keeps every entry and skips the per-field checks.
            if (query.isBlank()) {
                out.add(entry);
                continue;
            }

            // Case-insensitive substring match on display name, id, item id or category; for
            // example the query "ore" matches an entry whose category contains "Ores".
            boolean match =
                    entry.displayName().toLowerCase(Locale.ROOT).contains(query)
                            || entry.id().toLowerCase(Locale.ROOT).contains(query)
                            || entry.itemId().toLowerCase(Locale.ROOT).contains(query)
                            || entry.category().toLowerCase(Locale.ROOT).contains(query);

            if (match) {
                out.add(entry);
            }
        }

        // buyEntries keeps the catalog order of entries with buyEnabled, while sellEntries goes
        // through buildSellList, which also drops entries with sellEnabled false.
        buyEntries = out.stream().filter(AuctionClientEntry::buyEnabled).toList();
        sellEntries = buildSellList(out);

        // After the lists shrink, a page beyond the last one is pulled back; for example
        // leftListPage 3 with 7 sell entries becomes 1.
        if (leftListPage > maxLeftListPage()) {
            leftListPage = maxLeftListPage();
        }

        if (buyPage > maxBuyPage()) {
            buyPage = maxBuyPage();
        }

        // Every filter pass discards earlier chosen amounts, because the index of each entry in
        // buyEntries can change.
        rebuildBuyAmounts();
    }

    /**
     * Fills buyAmounts with one 1 per buy entry so its indexes line up with buyEntries.
     */
    private void rebuildBuyAmounts() {
        buyAmounts.clear();
        for (int i = 0; i < buyEntries.size(); i++) {
            buyAmounts.add(1);
        }
    }

    /**
     * Last valid page index for the left list; with 6 rows per page, 13 entries give (13 - 1) / 6
     * = 2, so pages 0 to 2 and the label reads "1/3". An empty list still has page 0.
     */
    private int maxLeftListPage() {
        if (sellEntries.isEmpty()) {
            return 0;
        }
        return (sellEntries.size() - 1) / LEFT_LIST_ROWS;
    }

    /**
     * Last valid buy page index: 4 entries give (4 - 1) / 4 = 0, while 5 entries give 1, so the
     * fifth entry sits alone on page 1.
     */
    private int maxBuyPage() {
        if (buyEntries.isEmpty()) {
            return 0;
        }
        return (buyEntries.size() - 1) / BUY_ITEMS_PER_PAGE;
    }

    /**
     * Called from outside this class when new catalog data arrives: both pages go back to the
     * first page before the lists and card buttons are rebuilt.
     */
    public void quarito$refreshCatalogFromServer() {
        leftListPage = 0;
        buyPage = 0;

        rebuildFilteredEntries();
        rebuildBuyCardButtons();
    }

    /**
     * Returns the limit state to show for an entry; entries without a positive window maximum and
     * window length count as unlimited, and a limited entry with no stored client record gets a
     * status built from the entry's window maximum.
     */
    private AuctionLimitStatus currentLimitStatus(AuctionClientEntry entry) {
        if (entry.maxBuyPerWindow() <= 0 || entry.buyWindowSeconds() <= 0L) {
            return AuctionLimitStatus.unlimited(entry.id());
        }

        AuctionLimitStatus status = AuctionLimitClientState.get(entry.id());
        if (!status.hasLimit()) {
            return new AuctionLimitStatus(entry.id(), 0, entry.maxBuyPerWindow(), 0L);
        }

        return status;
    }

    /**
     * Works out how many units a card may buy now: at least 1 per transaction, capped at 64, and
     * for windowed entries further capped by the remaining window allowance, down to 0 when the
     * window is used up.
     */
    private int maxAllowedForCard(AuctionClientEntry entry) {
        // A per-transaction value of 0 or less is treated as 1.
        int byTransaction = Math.max(1, entry.maxBuyPerTransaction());

        if (entry.maxBuyPerWindow() <= 0 || entry.buyWindowSeconds() <= 0L) {
            return Math.min(64, byTransaction);
        }

        AuctionLimitStatus status = currentLimitStatus(entry);
        int remainingWindow = status.remainingAllowed();

        // For example maxBuyPerTransaction 16 with 3 left in the window gives min(min(64, 16), 3)
        // = 3; with 0 left the result is 0, which disables buying.
        return Math.max(0, Math.min(Math.min(64, byTransaction), remainingWindow));
    }

    /**
     * Reads the stored amount for an entry index and clamps it into 1..64 and then to maxAllowed,
     * so a stale amount never exceeds the current limit; out-of-range indexes give 1.
     */
    private int safeBuyAmount(int index, int maxAllowed) {
        if (index < 0 || index >= buyAmounts.size()) {
            return 1;
        }

        int amount = buyAmounts.get(index);
        if (amount < 1) {
            amount = 1;
        }

        if (amount > 64) {
            amount = 64;
        }

        // When nothing may be bought the card still shows and prices a quantity of 1; canBuyNow
        // checks maxAllowed separately.
        if (maxAllowed <= 0) {
            return 1;
        }

        // For example a stored 40 with maxAllowed 16 yields 16, leaving the stored value unchanged
        // until the next set.
        return Math.min(amount, maxAllowed);
    }

    /**
     * Stores an amount clamped to 1..64 and, when maxAllowed is positive, to maxAllowed; indexes
     * outside buyAmounts are ignored.
     */
    private void setBuyAmount(int index, int amount, int maxAllowed) {
        if (index < 0 || index >= buyAmounts.size()) {
            return;
        }

        int clamped = Math.max(1, amount);
        clamped = Math.min(clamped, 64);

        // With maxAllowed 0 the amount is only kept inside 1..64, so a used-up window leaves the
        // amount at its clamped value rather than 0.
        if (maxAllowed > 0) {
            clamped = Math.min(clamped, maxAllowed);
        }

        buyAmounts.set(index, clamped);
    }

    /**
     * Background pass: root texture and side panels first, then labels, the left list and buy
     * cards on top of them.
     */
    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        drawRootBackground(ctx);
        drawPanels(ctx);

        drawStaticLabels(ctx);
        drawLeftList(ctx);
        drawBuyCards(ctx);

    }

    /**
     * Draws the main background texture at the screen origin, stretched to GUI_W by GUI_H.
     */
    private void drawRootBackground(class_332 ctx) {
        ctx.method_25290(AUCTION_PANEL, this.field_2776, this.field_2800, 0, 0, this.field_2792, this.field_2779, this.field_2792, this.field_2779);
    }

    /**
     * Side panels are drawn relative to the screen origin, the left one at a negative X so it sits
     * outside the main background.
     */
    private void drawPanels(class_332 ctx) {
        drawTextureBox(ctx, LEFT_PANEL_TEX, field_2776 + LEFT_PANEL_X, field_2800 + LEFT_PANEL_Y, LEFT_PANEL_W, LEFT_PANEL_H);
        drawTextureBox(ctx, RIGHT_PANEL_TEX, field_2776 + RIGHT_PANEL_X, field_2800 + RIGHT_PANEL_Y, RIGHT_PANEL_W, RIGHT_PANEL_H);
    }

    /**
     * Foreground labels are drawn in coordinates local to the screen origin, so centering uses 95,
     * half of GUI_W, rather than the screen position.
     */
    @Override
    protected void method_2388(class_332 ctx, int mouseX, int mouseY) {
        int titleWidth = this.field_22793.method_27525(this.field_22785);

        // For example a title 60 pixels wide starts at 95 - 30 = 65.
        int centeredTitleX = 95 - (titleWidth / 2);
        ctx.method_51439(this.field_22793, this.field_22785, centeredTitleX, 6, 0xE7D39A, false);
        // Places the inventory label at local y 185.
        int invLabelY = 185;
        int invTextWidth = this.field_22793.method_27525(this.field_29347);
        int invCenteredX = 95 - (invTextWidth / 2);
        ctx.method_51439(this.field_22793, field_29347, invCenteredX, invLabelY, 0xE7D39A, false);


    }

    /**
     * Draws the fixed headings and the two page counters each frame, so counters follow page
     * changes with no widget update.
     */
    private void drawStaticLabels(class_332 ctx) {

        int sellPricesWidth = this.field_22793.method_1727("Sell Prices");
        // Centers the heading on x = left - 48, near the middle of the left panel (which runs from
        // -96 to -2).
        int middleLeftPanel = (field_2776 - 48 - ( sellPricesWidth/2));
        ctx.method_51433(this.field_22793, "Sell Prices", middleLeftPanel, field_2800 + 24, 0xFFFFFF, false);

        int summaryHalfWidth = this.field_22793.method_1727("Summary") / 2;
        // 192 + 45 is the center of the right panel, whose width is 90.
        ctx.method_51433(this.field_22793, "Summary", field_2776 + 192 + 45 - summaryHalfWidth, field_2800 + 132, 0xFFFFFF, false);

        // Counter shows one-based pages, for example "2/3" for leftListPage 1 of three pages.
        int pageLabelHalfWidth = this.field_22793.method_1727((leftListPage + 1) + "/" + (maxLeftListPage() + 1))/ 2;
        ctx.method_51433(this.field_22793, (leftListPage + 1) + "/" + (maxLeftListPage() + 1), field_2776 - 48 - pageLabelHalfWidth, field_2800 + 205, 0xFFFFFF, false);

        drawScaledText(ctx, (buyPage + 1) + "/" + (maxBuyPage() + 1), field_2776 + 87, field_2800 + 170, 0.80F, 0xFFFFFF);

    }

    /**
     * Draws the six sell entries of the current left page; each row shows the item icon, a trimmed
     * name, the bundle size and the sell price as coin stacks.
     */
    private void drawLeftList(class_332 ctx) {
        // Start index for the current page; with page 2 and 6 rows the page covers entries 12 to
        // 17, and end stops early on a shorter last page.
        int start = leftListPage * LEFT_LIST_ROWS;
        int end = Math.min(sellEntries.size(), start + LEFT_LIST_ROWS);

        for (int i = start; i < end; i++) {
            int local = i - start;
            int rowY = field_2800 + LEFT_LIST_Y + local * LEFT_LIST_ROW_H;

            AuctionClientEntry entry = sellEntries.get(i);

            // Item ids that do not parse or are not registered return null; the row then skips
            // only the icon and still draws its text.
            class_1792 item = resolveItem(entry.itemId());
            if (item != null) {
                ctx.method_51427(new class_1799(item), field_2776 + LEFT_LIST_X, rowY);
            }

            drawScaledText(ctx, trim(entry.displayName(), LEFT_LIST_NAME_MAX_LEN), field_2776 + LEFT_LIST_X + 19, rowY - 2, LEFT_LIST_NAME_SCALE, 0xF2EEE6);

            // Shows how many units one sell price pays for, for example "x16".
            String amountText = "x" + entry.sellAmountPerPrice();
            drawScaledText(ctx, amountText, field_2776 + LEFT_LIST_X + 19, rowY + 12, 0.70F, 0xFFD8C38A);

            List<StackRowRenderer.Entry> entries = MoneyUi.toEntries(entry.sellPriceCopper(), 0xAAAAAA);
            StackRowRenderer.drawRowWrap(ctx, this.field_22793, field_2776 + LEFT_LIST_X + 30, rowY + 6, 50, 10, entries);
        }
    }

    /**
     * Draws the cards for the current buy page, deriving row and column from the card's position
     * on the page and computing each card's allowed amount and clamped quantity.
     */
    private void drawBuyCards(class_332 ctx) {
        int start = buyPage * BUY_ITEMS_PER_PAGE;
        int end = Math.min(buyEntries.size(), start + BUY_ITEMS_PER_PAGE);

        for (int i = start; i < end; i++) {
            int local = i - start;
            // Local index 0..3 becomes row = local / 2 and col = local % 2, so index 3 lands in
            // row 1, column 1.
            int row = local / BUY_CARD_COLUMNS;
            int col = local % BUY_CARD_COLUMNS;

            int cardX = field_2776 + BUY_AREA_X + col * (BUY_CARD_W + BUY_CARD_GAP_X);
            int cardY = field_2800 + BUY_AREA_Y + row * (BUY_CARD_H + BUY_CARD_GAP_Y);

            AuctionClientEntry entry = buyEntries.get(i);
            // Card limits are recomputed per frame so window counters and the shown amount follow
            // client limit updates.
            int maxAllowed = maxAllowedForCard(entry);
            int amount = safeBuyAmount(i, maxAllowed);
            drawBuyCard(ctx, cardX, cardY, entry, amount, maxAllowed);
        }
    }

    /**
     * Renders one buy card: background, icon, name, amount, total price colored by whether it can
     * be bought now, and for windowed entries a remaining-count and timer line; outside the hub
     * the card is greyed and darkened.
     */
    private void drawBuyCard(class_332 ctx, int cardX, int cardY, AuctionClientEntry entry, int amount, int maxAllowed) {
        drawTextureBox(ctx, BUY_CARD_TEX, cardX, cardY, BUY_CARD_W, BUY_CARD_H);

        // Prefers the entry's preview stack; when that is empty it resolves an icon item id,
        // passing a time value from the client world (or 0 without a client), so the fallback icon
        // may change over time.
        class_1799 preview = entry.safePreviewStack();
        if (!preview.method_7960()) {
            ctx.method_51427(preview, cardX + 4, cardY + 3);
        } else {
            class_1792 item = resolveItem(entry.iconItemId(
                    this.field_22787 == null ? 0L : this.field_22787.field_1687.method_8510()
            ));

            if (item != null) {
                ctx.method_51427(new class_1799(item), cardX + 4, cardY + 3);
            }
        }

        boolean canUse = canUseAuction();

        drawScaledText(ctx, trim(entry.displayName(), BUY_CARD_NAME_MAX_LEN), cardX + 20, cardY + 4, BUY_CARD_NAME_SCALE, canUse ? 0xFFFFFF : 0x888888);
        drawScaledText(ctx, "x" + amount, cardX + 6, cardY + 20, 0.80F, canUse ? 0xAAAAAA : 0x666666);

        // Price covers whole bundles rounded up (see priceForBuy) and is compared with the copper
        // held on the client to pick green or red.
        long totalPrice = priceForBuy(entry, amount);
        long haveCopper = ClientMoneyState.copper();
        boolean canAfford = haveCopper >= totalPrice;
        // Uses the same rule as refreshBuyCardButtonsState, so the price color matches whether the
        // Buy button is active.
        boolean canBuyNow = canUse && entry.buyEnabled() && maxAllowed > 0 && canAfford;

        int priceColor = canBuyNow ? 0x55FF55 : 0xFF5555;
        // Outside the hub the grey color overrides both green and red.
        if (!canUse) {
            priceColor = 0x777777;
        }

        List<StackRowRenderer.Entry> entries = MoneyUi.toEntries(totalPrice, priceColor);
        StackRowRenderer.drawRowWrap(ctx, this.field_22793, cardX + 17, cardY + 10, BUY_CARD_W - 4, BUY_AREA_H / 8, entries);

        // Only windowed entries show the counter and timer; the counter is remaining/maximum, for
        // example "3/10".
        if (entry.maxBuyPerWindow() > 0 && entry.buyWindowSeconds() > 0L) {
            AuctionLimitStatus status = currentLimitStatus(entry);

            String countText = status.remainingAllowed() + "/" + entry.maxBuyPerWindow();
            drawScaledText(ctx, trim(countText, 7), cardX + 16, cardY + 30, 0.70F, canUse ? 0xDDDDDD : 0x777777);

            // An active window shows the time left; otherwise the full window length is shown, for
            // example 300 seconds as "5:00".
            String timerText = status.isActive()
                    ? formatRemaining(status.remainingMillis())
                    : formatRemaining(entry.buyWindowSeconds() * 1000L);

            drawScaledText(ctx, trim(timerText, 12), cardX + 40, cardY + 30, 0.70F, canUse ? 0xFFCC66 : 0x777777);
        }

        // Translucent dark fill over the whole card marks it unusable outside the hub.
        if (!canUse) {
            ctx.method_25294(cardX, cardY, cardX + BUY_CARD_W, cardY + BUY_CARD_H, 0x66000000);
        }
    }

    /**
     * Draws text at a scale by scaling the matrix stack and dividing the target position by the
     * same factor, so the text still lands at (x, y) on screen; push and pop keep the scale from
     * affecting later drawing.
     */
    private void drawScaledText(class_332 ctx, String text, int x, int y, float scale, int color) {
        ctx.method_51448().method_22903();
        // For example x = 60 at scale 0.75 is drawn at 80 in scaled space, which maps back to 60.
        ctx.method_51448().method_22905(scale, scale, 1.0F);
        ctx.method_51433(
                this.field_22793,
                text,
                (int) (x / scale),
                (int) (y / scale),
                color,
                true
        );
        ctx.method_51448().method_22909();
    }

    /**
     * Draws a whole texture stretched to the box by giving the texture size equal to the box size.
     */
    private void drawTextureBox(class_332 ctx, class_2960 texture, int x, int y, int width, int height) {
        ctx.method_25290(texture, x, y, 0.0f, 0.0f, width, height, width, height);
    }

    /**
     * Turns a raw id string into an Item, returning null when the string is not a valid identifier
     * or the item registry has no such id, so callers can skip drawing.
     */
    private class_1792 resolveItem(String itemIdRaw) {
        class_2960 itemId = class_2960.method_12829(itemIdRaw);
        if (itemId == null) {
            return null;
        }

        if (!class_7923.field_41178.method_10250(itemId)) {
            return null;
        }

        return class_7923.field_41178.method_10223(itemId);
    }

    /**
     * Any click first ends a held +/- repeat; a press on a +/- button then starts a new one
     * through its callback inside the parent handling.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        clearHeldButton();

        // The search field gets the click first and takes focus if it accepts it, so clicks on it
        // never reach slots behind it.
        if (searchField != null && searchField.method_25402(mouseX, mouseY, button)) {
            this.method_25395(searchField);
            return true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        clearHeldButton();
        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * Typed characters go to the search field only while it is focused; otherwise they fall
     * through to the parent screen.
     */
    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (searchField != null && searchField.method_25370() && searchField.method_25400(chr, modifiers)) {
            return true;
        }

        return super.method_25400(chr, modifiers);
    }

    /**
     * Keys matching this client options key binding are consumed and do nothing, and Escape closes
     * through method_25419, which returns to the hub screen.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (this.field_22787 != null && this.field_22787.field_1690 != null) {
            if (this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
                return true;
            }
        }

        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.method_25419();
            return true;
        }

        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Draws the right-side summary of the sell inventory as returned by AuctionSellSummaryService,
     * with a scroll offset, clipping and arrows showing that more rows exist above or below.
     */
    private void drawSellSummary(class_332 ctx) {
        // The summary is recomputed from the sell inventory each frame, so it follows item moves
        // with no cached state.
        List<AuctionSellSummaryService.SellSummaryLine> lines = AuctionSellSummaryService.summarize(this.field_2797.getSellInventory());

        int areaX = field_2776 + SELL_SUMMARY_X;
        int areaY = field_2800 + SELL_SUMMARY_Y;

        // The stored scroll is clamped to the current line count, because lines can disappear when
        // items leave the sell inventory between frames.
        int visibleRows = visibleSellSummaryRows();
        sellSummaryScroll = Math.min(sellSummaryScroll, maxSellSummaryScroll(lines));
        if (sellSummaryScroll < 0) {
            sellSummaryScroll = 0;
        }

        // With no lines, "Empty" is centered in the area and nothing else is drawn.
        if (lines.isEmpty()) {
            int textWidth = this.field_22793.method_1727("Empty");
            int textX = areaX + (SELL_SUMMARY_W - textWidth) / 2;
            int textY = areaY + (SELL_SUMMARY_H / 2) - 4;
            ctx.method_51433(this.field_22793, "Empty", textX, textY, 0xAAAAAA, false);
            return;
        }

        // Clips drawing to the summary box so partial rows and scaled text cannot spill outside
        // it; the clip is cleared after the loop.
        ctx.method_44379(areaX, areaY, areaX + SELL_SUMMARY_W, areaY + SELL_SUMMARY_H);

        // Draws at most four rows starting at the scroll offset; with 6 lines and scroll 2, rows 2
        // to 5 are shown.
        int end = Math.min(lines.size(), sellSummaryScroll + visibleRows);
        for (int i = sellSummaryScroll; i < end; i++) {
            AuctionSellSummaryService.SellSummaryLine line = lines.get(i);
            int localIndex = i - sellSummaryScroll;
            int rowY = areaY + localIndex * SELL_SUMMARY_ROW_H;

            // Icon sits 2 pixels above the row so it lines up with the scaled text beside it.
            ctx.method_51427(new class_1799(line.item()), areaX, rowY - 2);

            drawScaledText(ctx, trim(line.displayName(), SELL_SUMMARY_NAME_MAX_LEN), areaX + 18, rowY, SELL_SUMMARY_NAME_SCALE, 0xFFFFFF);

            String amountText = "x" + line.amount();
            drawScaledText(ctx, amountText, areaX + 62, rowY, 0.70F, 0x55FF55);

            // Second line shows bundle size and its price, for example "x16=40".
            String packText = "x" + line.amountPerPrice() + "=" + line.priceCopper();
            drawScaledText(ctx, packText, areaX + 18, rowY + 9, 0.65F, 0xFFD8C38A);
        }

        ctx.method_44380();

        // Up arrow appears when rows are hidden above, down arrow when the offset is below the
        // maximum scroll.
        if (sellSummaryScroll > 0) {
            drawScaledText(ctx, "^", areaX + 68, areaY - 8, 0.80F, 0xAAAAAA);
        }

        if (sellSummaryScroll < maxSellSummaryScroll(lines)) {
            drawScaledText(ctx, "v", areaX + 68, areaY + SELL_SUMMARY_H - 2, 0.80F, 0xAAAAAA);
        }
    }

    /**
     * Wheel input over the summary box scrolls one line per event and is always consumed there,
     * even when nothing can scroll; elsewhere it goes to the parent screen.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (isMouseOverSellSummary(mouseX, mouseY)) {
            List<AuctionSellSummaryService.SellSummaryLine> lines = AuctionSellSummaryService.summarize(this.field_2797.getSellInventory());

            int maxScroll = maxSellSummaryScroll(lines);
            // With four or fewer lines there is nothing to scroll, but the event is still
            // consumed.
            if (maxScroll <= 0) {
                return true;
            }

            // A negative vertical amount (wheel down) moves toward later lines, capped at the
            // maximum; a positive one moves back, floored at 0.
            if (verticalAmount < 0.0) {
                sellSummaryScroll = Math.min(sellSummaryScroll + 1, maxScroll);
            } else if (verticalAmount > 0.0) {
                sellSummaryScroll = Math.max(sellSummaryScroll - 1, 0);
            }

            return true;
        }

        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * When the handler supports paged inventories and a page other than 0 is shown, marks each
     * locked slot of that page with a dark box and an "X", then draws the next unlock cost, or
     * "max" once every slot is unlocked.
     */
    private void drawExtendedInventoryOverlay(class_332 ctx) {
        if (!(this.field_2797 instanceof PagedInventoryHandler paged)) {
            return;
        }

        // Page 0 shows no extended slots, so no overlay is drawn.
        int page = paged.quarito$getInventoryPage();
        if (page == 0) {
            return;
        }

        // Page numbers start at 1 for extended pages, so page 2 covers real indexes PAGE_SIZE to 2
        // * PAGE_SIZE - 1.
        int pageIndex = page - 1;

        int baseX = field_2776 + paged.quarito$getExtendedGridX();
        int baseY = field_2800 + paged.quarito$getExtendedGridY();

        for (int localIndex = 0; localIndex < ExtendedInventoryData.PAGE_SIZE; localIndex++) {
            // Slots are laid out nine per row at 18 pixels, so local index 10 sits at row 1,
            // column 1, offset (18, 18) from the grid origin.
            int realIndex = (pageIndex * ExtendedInventoryData.PAGE_SIZE) + localIndex;

            if (ClientExtendedInventoryState.isUnlocked(realIndex)) {
                continue;
            }

            int row = localIndex / 9;
            int col = localIndex % 9;

            int slotX = baseX + (col * 18);
            int slotY = baseY + (row * 18);

            ctx.method_25294(slotX, slotY, slotX + 16, slotY + 16, 0x99000000);
            ctx.method_51433(this.field_22793, "X", slotX + 5, slotY + 4, 0xFFFFFF, false);
        }

        int unlocked = ClientExtendedInventoryState.getUnlockedSlots();
        long haveCopper = ClientMoneyState.copper();

        int buttonWidth = 20;
        int buttonGap = 4;

        // Three 20-pixel buttons, two 4-pixel gaps plus 24 and 8 give 100 pixels; startX is then
        // left + (190 - 100 - 20) / 2 = left + 35.
        int totalWidth = (buttonWidth * 3) + (buttonGap * 2) + 24 + 8;
        int startX = field_2776 + ((this.field_2792 - totalWidth - 20) / 2);
        int startY = field_2800 + this.field_2779 + 6;

        // Depois dos 3 botões do hub +.
        int plusX = startX + ((buttonWidth + buttonGap) * 3) + 8;

        // Um pouco depois do Plus.
        int textX = plusX + 30;
        int textY = startY;

        // At or above the total size no further unlock exists, so "max" replaces the cost.
        if (unlocked >= ExtendedInventoryData.TOTAL_SIZE) {
            ctx.method_51433(this.field_22793, "max", textX, textY, 0x55FF55, false);
            return;
        }

        // Unlock cost is based on the unlocked slot count; toCostEntries also receives the copper
        // held on the client.
        long cost = ExtendedInventoryUnlockService.getUnlockCostCopper(unlocked);
        List<StackRowRenderer.Entry> entries = MoneyUi.toCostEntries(cost, haveCopper);
        StackRowRenderer.drawRowWrap(ctx, this.field_22793, textX, textY, 80, 18, entries);
    }

    /**
     * Drawing order matters. Background first (super draws it), then widgets and overlays, with
     * tooltips last so they sit on top.
     */
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Parent rendering runs first, drawing the background pass, slots and child widgets.
        super.method_25394(ctx, mouseX, mouseY, delta);

        if (searchField != null) {
            searchField.method_25394(ctx, mouseX, mouseY, delta);
        }
        // Extended slot overlay and sell summary are drawn after the parent so they sit above
        // slots and panels.
        drawExtendedInventoryOverlay(ctx);
        drawSellSummary(ctx);


        // Total sell value is recomputed every frame from the sell inventory and drawn under the
        // Sell All button, grey outside the hub.
        long total = calculateSellTotalClient();
        List<StackRowRenderer.Entry> totalEntries = MoneyUi.toEntries(total, canUseAuction() ? 0x55FF55 : 0x777777);
        StackRowRenderer.drawRowWrap(ctx, this.field_22793, field_2776 + 209, field_2800 + 256, 54, 18, totalEntries);


        // Both overlays are only drawn outside the hub.
        if (!canUseAuction()) {
            drawSellDisabledOverlay(ctx);
            drawBuyDisabledOverlay(ctx);
        }

        // Preview tooltip for a hovered buy card icon is drawn before the slot tooltip.
        drawAuctionPreviewTooltip(ctx, mouseX, mouseY);

        this.method_2380(ctx, mouseX, mouseY);
        this.method_2380(ctx, mouseX, mouseY);
    }

    /**
     * Shows the item tooltip of a buy card's preview stack while the mouse is over that card's
     * icon; cards with an empty preview show nothing.
     */
    private void drawAuctionPreviewTooltip(class_332 ctx, int mouseX, int mouseY) {
        AuctionClientEntry hovered = hoveredBuyCardEntry(mouseX, mouseY);
        if (hovered == null) {
            return;
        }

        class_1799 preview = hovered.safePreviewStack();
        if (preview.method_7960()) {
            return;
        }

        ctx.method_51446(this.field_22793, preview, mouseX, mouseY);
    }

    /**
     * Hit-tests the 16 by 16 icon of each card on the current page, using the same layout as
     * drawBuyCards, and returns the first matching entry or null.
     */
    private AuctionClientEntry hoveredBuyCardEntry(int mouseX, int mouseY) {
        int start = buyPage * BUY_ITEMS_PER_PAGE;
        int end = Math.min(buyEntries.size(), start + BUY_ITEMS_PER_PAGE);

        for (int i = start; i < end; i++) {
            int local = i - start;
            int row = local / BUY_CARD_COLUMNS;
            int col = local % BUY_CARD_COLUMNS;

            int cardX = field_2776 + BUY_AREA_X + col * (BUY_CARD_W + BUY_CARD_GAP_X);
            int cardY = field_2800 + BUY_AREA_Y + row * (BUY_CARD_H + BUY_CARD_GAP_Y);

            int iconX = cardX + 4;
            int iconY = cardY + 3;

            // Bounds are inclusive at the start and exclusive at the end, for example an icon at x
            // 100 covers 100 to 115.
            if (mouseX >= iconX && mouseX < iconX + 16 && mouseY >= iconY && mouseY < iconY + 16) {
                return buyEntries.get(i);
            }
        }

        return null;
    }

    /**
     * Closing ends any hold, then, when a player exists, closes the container on the player side
     * and opens RpgHubScreen instead of only leaving the screen.
     */
    @Override
    public void method_25419() {
        clearHeldButton();

        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            this.field_22787.field_1724.method_7346();
            this.field_22787.method_1507(new RpgHubScreen());
            return;
        }

        super.method_25419();
    }

    /**
     * Shortens text to maxLen characters, ending in "..." when cut; null becomes an empty string.
     * For example "Diamond Sword" with maxLen 7 becomes "Diam...".
     */
    private String trim(String text, int maxLen) {
        if (text == null) {
            return "";
        }

        if (text.length() <= maxLen) {
            return text;
        }

        // The cut keeps maxLen - 3 characters so the result with "..." is exactly maxLen long, and
        // never uses a negative length.
        return text.substring(0, Math.max(0, maxLen - 3)) + "...";
    }

    /**
     * Estimates on the client what the sell inventory pays: items recognised by
     * AuctionRpgPriceService use its price, others use their catalog sell entry and only full
     * bundles count.
     */
    private long calculateSellTotalClient() {
        long total = 0L;

        for (int i = 0; i < this.field_2797.getSellInventory().method_5439(); i++) {
            class_1799 stack = this.field_2797.getSellInventory().method_5438(i);
            if (stack.method_7960()) {
                continue;
            }

            // Items recognised by AuctionRpgPriceService take their price from that service and
            // skip the catalog lookup.
            if (AuctionRpgPriceService.isSellableRpgItem(stack)) {
                total += AuctionRpgPriceService.getSellPrice(stack);
                continue;
            }

            // Stacks with no matching sell entry add nothing.
            AuctionHouseEntry entry = AuctionHouseService.findSellEntry(stack);
            if (entry == null) {
                continue;
            }

            int amount = stack.method_7947();
            int amountPerPrice = entry.effectiveSellAmountPerPrice();
            // Rounds the stack down to whole bundles: 10 items in bundles of 4 give 8 paid items;
            // 3 items give 0 and are skipped.
            int paidAmount = (amount / amountPerPrice) * amountPerPrice;

            if (paidAmount <= 0) {
                continue;
            }

            // Bundles count paid items divided by bundle size, for example 8 / 4 = 2, and the
            // price multiply saturates instead of overflowing.
            long bundles = paidAmount / amountPerPrice;
            total += safeMul(entry.sellPriceCopper(), bundles);
        }

        return total;
    }

    /**
     * Multiplies two longs and returns 0 when either is zero or negative, and Long.MAX_VALUE when
     * the product would overflow.
     */
    private long safeMul(long a, long b) {
        if (a <= 0L || b <= 0L) {
            return 0L;
        }

        // Checks a > MAX / b before multiplying, so an overflowing product is caught before it
        // wraps around.
        if (a > Long.MAX_VALUE / b) {
            return Long.MAX_VALUE;
        }

        return a * b;
    }

    /**
     * Formats milliseconds as h:mm:ss when at least one hour remains, otherwise m:ss; negative
     * input shows 0:00. For example 3,725,000 ms gives "1:02:05" and 65,000 ms gives "1:05".
     */
    private String formatRemaining(long millis) {
        long totalSeconds = Math.max(0L, millis / 1000L);

        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;

        if (hours > 0L) {
            return hours + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        }

        return minutes + ":" + String.format("%02d", seconds);
    }

    /**
     * Keeps only sell-enabled entries and, per item id, the one with the highest sell price;
     * LinkedHashMap keeps the order in which item ids first appear.
     */
    private List<AuctionClientEntry> buildSellList(List<AuctionClientEntry> input) {
        Map<String, AuctionClientEntry> bestByItem = new LinkedHashMap<>();

        for (AuctionClientEntry entry : input) {
            if (!entry.sellEnabled()) {
                continue;
            }

            String itemKey = entry.itemId();
            AuctionClientEntry current = bestByItem.get(itemKey);

            // A strictly higher price replaces the stored entry, so on equal prices the earlier
            // entry stays.
            if (current == null || entry.sellPriceCopper() > current.sellPriceCopper()) {
                bestByItem.put(itemKey, entry);
            }
        }

        return new ArrayList<>(bestByItem.values());
    }

    /**
     * Removes the old card buttons and adds four new ones for each card on the current page, each
     * capturing its index in buyEntries, then sets their active state.
     */
    private void rebuildBuyCardButtons() {
        // Old buttons must be removed from the screen before the list is cleared, or they would
        // stay clickable with stale indexes.
        clearBuyCardButtons();

        int start = buyPage * BUY_ITEMS_PER_PAGE;
        int end = Math.min(buyEntries.size(), start + BUY_ITEMS_PER_PAGE);

        for (int i = start; i < end; i++) {
            int local = i - start;
            int row = local / BUY_CARD_COLUMNS;
            int col = local % BUY_CARD_COLUMNS;

            int cardX = field_2776 + BUY_AREA_X + col * (BUY_CARD_W + BUY_CARD_GAP_X);
            int cardY = field_2800 + BUY_AREA_Y + row * (BUY_CARD_H + BUY_CARD_GAP_Y);
            // Captures the absolute index into buyEntries, which the callbacks use with buyAmounts
            // and buyEntries.
            final int entryIndex = i;

            // The "-" and "+" buttons step once on press and start a hold that keeps stepping in
            // tickHeldButton until the mouse is released or clicked again.
            buyCardButtons.add(this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), btn -> {
                decreaseBuyAmount(entryIndex);
                startHeldButton(entryIndex, HoldAction.DECREASE);
            }).method_46434(cardX + 4, cardY + 32, BTN_MINUS_W, 10).method_46431()));

            buyCardButtons.add(this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), btn -> {
                increaseBuyAmount(entryIndex);
                startHeldButton(entryIndex, HoldAction.INCREASE);
            }).method_46434(cardX + 4, cardY + 44, BTN_PLUS_W, 10).method_46431()));

            // Add order minus, plus, max, buy must match the reads in refreshBuyCardButtonsState.
            buyCardButtons.add(this.method_37063(class_4185.method_46430(class_2561.method_43470("Max"), btn -> setMaxBuyAmount(entryIndex)).method_46434(cardX + 18, cardY + 39, BTN_MAX_W, BTN_H).method_46431()));

            buyCardButtons.add(this.method_37063(class_4185.method_46430(class_2561.method_43470("Buy"), btn -> buyEntry(entryIndex)).method_46434(cardX + 48, cardY + 39, BTN_BUY_W, BTN_H).method_46431()));
        }

        // State is applied right away so new buttons do not show as usable for a frame before the
        // next tick.
        refreshBuyCardButtonsState();
    }

    /**
     * Detaches every card button from the screen and empties the list.
     */
    private void clearBuyCardButtons() {
        for (class_4185 button : buyCardButtons) {
            this.method_37066(button);
        }
        buyCardButtons.clear();
    }

    /**
     * Walks the visible cards in the same order as rebuildBuyCardButtons, taking four buttons per
     * card, and sets each active flag and the Buy label from the hub check, limits, clamped amount
     * and held copper.
     */
    private void refreshBuyCardButtonsState() {
        int start = buyPage * BUY_ITEMS_PER_PAGE;
        int end = Math.min(buyEntries.size(), start + BUY_ITEMS_PER_PAGE);

        int btnIndex = 0;
        boolean canUse = canUseAuction();

        for (int i = start; i < end; i++) {
            AuctionClientEntry entry = buyEntries.get(i);
            int maxAllowed = maxAllowedForCard(entry);
            int amount = safeBuyAmount(i, maxAllowed);

            long totalPrice = priceForBuy(entry, amount);
            long haveCopper = ClientMoneyState.copper();
            boolean canAfford = haveCopper >= totalPrice;
            boolean canBuyNow = canUse && entry.buyEnabled() && maxAllowed > 0 && canAfford;

            // Assumes buyCardButtons was built for the same buyPage and buyEntries; reading it
            // after the lists change without a rebuild would go out of step.
            class_4185 minusBtn = buyCardButtons.get(btnIndex++);
            class_4185 plusBtn = buyCardButtons.get(btnIndex++);
            class_4185 maxBtn = buyCardButtons.get(btnIndex++);
            class_4185 buyBtn = buyCardButtons.get(btnIndex++);

            // "-" needs an amount above 1, while "+" and "Max" need room below maxAllowed; for
            // example amount 3 with maxAllowed 3 leaves only "-" active.
            minusBtn.field_22763 = canUse && amount > 1;
            plusBtn.field_22763 = canUse && maxAllowed > 0 && amount < maxAllowed;
            maxBtn.field_22763 = canUse && maxAllowed > 0 && amount < maxAllowed;
            buyBtn.field_22763 = canBuyNow;

            // Label is "Buy" when buying is possible, "Lock" when in the hub but blocked by limit
            // or money, and "Hub" outside the hub.
            buyBtn.method_25355(class_2561.method_43470(canUse ? (canBuyNow ? "Buy" : "Lock") : "Hub"));
        }
    }

    /**
     * Reads the clamped current amount and stores one more, still capped by the card limit, then
     * refreshes the buttons.
     */
    private void increaseBuyAmount(int index) {
        if (index < 0 || index >= buyEntries.size()) {
            return;
        }

        AuctionClientEntry entry = buyEntries.get(index);
        int maxAllowed = maxAllowedForCard(entry);
        int currentAmount = safeBuyAmount(index, maxAllowed);

        setBuyAmount(index, currentAmount + 1, maxAllowed);
        refreshBuyCardButtonsState();
    }

    /**
     * Mirror of increaseBuyAmount; setBuyAmount keeps the result at 1 or more.
     */
    private void decreaseBuyAmount(int index) {
        if (index < 0 || index >= buyEntries.size()) {
            return;
        }

        AuctionClientEntry entry = buyEntries.get(index);
        int maxAllowed = maxAllowedForCard(entry);
        int currentAmount = safeBuyAmount(index, maxAllowed);

        setBuyAmount(index, currentAmount - 1, maxAllowed);
        refreshBuyCardButtonsState();
    }

    /**
     * Sets the amount straight to maxAllowed; when nothing may be bought the stored amount is left
     * unchanged.
     */
    private void setMaxBuyAmount(int index) {
        if (index < 0 || index >= buyEntries.size()) {
            return;
        }

        AuctionClientEntry entry = buyEntries.get(index);
        int maxAllowed = maxAllowedForCard(entry);

        if (maxAllowed > 0) {
            setBuyAmount(index, maxAllowed, maxAllowed);
            refreshBuyCardButtonsState();
        }
    }

    /**
     * Re-checks every condition the Buy button uses before sending, because the state can change
     * between the last refresh and the click.
     */
    private void buyEntry(int index) {
        if (!canUseAuction()) {
            return;
        }

        if (index < 0 || index >= buyEntries.size()) {
            return;
        }

        AuctionClientEntry entry = buyEntries.get(index);
        int maxAllowed = maxAllowedForCard(entry);

        // Entries with buying disabled or no allowance left send nothing.
        if (!entry.buyEnabled() || maxAllowed <= 0) {
            return;
        }

        int finalAmount = safeBuyAmount(index, maxAllowed);

        long totalPrice = priceForBuy(entry, finalAmount);
        long haveCopper = ClientMoneyState.copper();

        // Money check uses the client copper value; a player who cannot afford the clamped amount
        // sends nothing.
        if (haveCopper < totalPrice) {
            return;
        }

        // Only the entry id and amount are sent; the client does not change its copper or limit
        // state here.
        ClientPlayNetworking.send(new AuctionBuyPayload(entry.id(), finalAmount));

        refreshBuyCardButtonsState();
    }

    /**
     * Starts a hold with the tick counter at 0, so the first repeat follows after
     * HOLD_INITIAL_DELAY_TICKS ticks.
     */
    private void startHeldButton(int entryIndex, HoldAction action) {
        this.heldEntryIndex = entryIndex;
        this.heldAction = action;
        this.heldTicks = 0;
    }

    /**
     * Resets the hold to its idle state: no action, index -1 and zero ticks.
     */
    private void clearHeldButton() {
        this.heldEntryIndex = -1;
        this.heldAction = null;
        this.heldTicks = 0;
    }

    /**
     * Called once per tick: after an 8-tick delay the held "+" or "-" steps the amount every 2
     * ticks, so steps happen at heldTicks 8, 10, 12 and so on.
     */
    private void tickHeldButton() {
        if (heldAction == null) {
            return;
        }

        // A held index that no longer fits buyEntries, for example after a filter shrank the list,
        // ends the hold.
        if (heldEntryIndex < 0 || heldEntryIndex >= buyEntries.size()) {
            clearHeldButton();
            return;
        }

        heldTicks++;

        if (heldTicks < HOLD_INITIAL_DELAY_TICKS) {
            return;
        }

        // Counts ticks past the delay and only acts on even offsets from it.
        if (((heldTicks - HOLD_INITIAL_DELAY_TICKS) % HOLD_REPEAT_EVERY_TICKS) != 0) {
            return;
        }

        AuctionClientEntry entry = buyEntries.get(heldEntryIndex);
        int maxAllowed = maxAllowedForCard(entry);
        int currentAmount = safeBuyAmount(heldEntryIndex, maxAllowed);

        // Steps use the same clamping as single clicks, so holding "+" stops at maxAllowed and
        // holding "-" stops at 1.
        switch (heldAction) {
            case INCREASE -> setBuyAmount(heldEntryIndex, currentAmount + 1, maxAllowed);
            case DECREASE -> setBuyAmount(heldEntryIndex, currentAmount - 1, maxAllowed);
        }

        refreshBuyCardButtonsState();
    }

    /**
     * Rows that fit the summary box: 80 / 18 = 4, never less than 1.
     */
    private int visibleSellSummaryRows() {
        return Math.max(1, SELL_SUMMARY_H / SELL_SUMMARY_ROW_H);
    }

    /**
     * Largest scroll offset that still fills the box; 6 lines give 2, and 4 or fewer give 0.
     */
    private int maxSellSummaryScroll(List<AuctionSellSummaryService.SellSummaryLine> lines) {
        return Math.max(0, lines.size() - visibleSellSummaryRows());
    }

    /**
     * True when the mouse lies in the summary box, with start edges inclusive and end edges
     * exclusive.
     */
    private boolean isMouseOverSellSummary(double mouseX, double mouseY) {
        int areaX = field_2776 + SELL_SUMMARY_X;
        int areaY = field_2800 + SELL_SUMMARY_Y;

        return mouseX >= areaX
                && mouseX < areaX + SELL_SUMMARY_W
                && mouseY >= areaY
                && mouseY < areaY + SELL_SUMMARY_H;
    }

    /**
     * Prices an amount in whole bundles rounded up: with bundles of 4, buying 10 costs 3 bundles,
     * since 10 / 4 = 2 with a remainder.
     */
    private long priceForBuy(AuctionClientEntry entry, int amount) {
        if (entry == null || amount <= 0) {
            return 0L;
        }

        // A bundle size of 0 or less is treated as 1, so every unit is priced separately.
        int amountPerPrice = Math.max(1, entry.buyAmountPerPrice());
        long bundles = amount / amountPerPrice;

        if (amount % amountPerPrice != 0) {
            bundles += 1L;
        }

        return safeMul(entry.buyPriceCopper(), bundles);
    }

    /**
     * Auction actions are allowed only when the handler's uiInsideHub returns true; buttons,
     * colors and overlays all use this single check.
     */
    private boolean canUseAuction() {
        return this.field_2797.uiInsideHub();
    }

    /**
     * Covers the whole right panel with a dark fill and two centered lines saying the hub is
     * required.
     */
    private void drawSellDisabledOverlay(class_332 ctx) {
        int areaX = field_2776 + RIGHT_PANEL_X;
        int areaY = field_2800 + RIGHT_PANEL_Y;
        int areaW = RIGHT_PANEL_W;
        int areaH = RIGHT_PANEL_H;

        ctx.method_25294(areaX, areaY, areaX + areaW, areaY + areaH, 0x99000000);

        String line1 = "RPG Hub";
        String line2 = "Required";

        int line1X = areaX + ((areaW - this.field_22793.method_1727(line1)) / 2);
        int line2X = areaX + ((areaW - this.field_22793.method_1727(line2)) / 2);

        ctx.method_51433(this.field_22793, line1, line1X, areaY + 118, 0xFF5555, true);
        ctx.method_51433(this.field_22793, line2, line2X, areaY + 130, 0xFFAA55, true);
    }

    /**
     * Darkens the buy area over both card columns and puts "Hub Required" centered just below it.
     */
    private void drawBuyDisabledOverlay(class_332 ctx) {
        int areaX = field_2776 + BUY_AREA_X;
        int areaY = field_2800 + BUY_AREA_Y;
        // 170 pixels spans both card columns: 2 * 82 + 4 = 168.
        int areaW = 170;
        int areaH = BUY_AREA_H;

        ctx.method_25294(areaX, areaY, areaX + areaW, areaY + areaH, 0x44000000);

        String text = "Hub Required";
        int textX = areaX + ((areaW - this.field_22793.method_1727(text)) / 2);
        int textY = areaY + areaH + 6;

        ctx.method_51433(this.field_22793, text, textX, textY, 0xFFAA55, true);
    }

    /**
     * Treats clicks anywhere from the left panel's left edge to the right panel's right edge as
     * inside the screen, so clicks on the side panels are not counted as clicks outside it.
     */
    @Override
    protected boolean method_2381(double mouseX, double mouseY, int left, int top, int button) {
        int minX = left + LEFT_PANEL_X;
        int maxX = left + RIGHT_PANEL_X + RIGHT_PANEL_W;
        int minY = top + RIGHT_PANEL_Y;
        // Bottom edge is the larger of GUI_H and the right panel's bottom, here top + max(286,
        // 280) = top + 286.
        int maxY = top + Math.max(GUI_H, RIGHT_PANEL_Y + RIGHT_PANEL_H);

        boolean insideExtendedAuctionScreen =
                mouseX >= minX
                        && mouseX < maxX
                        && mouseY >= minY
                        && mouseY < maxY;

        // Cliques nos paineis laterais nao contam como clique fora da tela.
        if (insideExtendedAuctionScreen) {
            return false;
        }

        return super.method_2381(mouseX, mouseY, left, top, button);
    }
}
