/*
 * Client screen for the item-level upgrade station. It draws the panel texture, the current and
 * next item level, the success chance, the material and copper cost, and a status line, all read
 * from the handler's ui* getters every frame. The Upgrade button sends button id 0 to the server.
 * The tick method watches uiStatus and uiResult for changes, so it can show a timed
 * Upgraded!/Failed! message and enable the button only while the status is ready. Rendering adds a
 * lock overlay and an unlock cost for extended inventory pages. When a client and player exist,
 * closing or Escape opens the RPG Hub screen.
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
public final class ItemLevelHandledScreen extends class_465<ItemLevelScreenHandler> implements RpgScreenMarker {

    /**
     * Stored so the tick method can toggle its active flag; it stays null until init runs, which
     * is why the tick checks for null.
     */
    private class_4185 upgradeBtn;

    // результат апгрейда показываем OVERLAY_TICKS тиков после того, как сервер прислал uiResult != 0
    private int resultOverlay = 0;
    /**
     * Countdown in ticks; while it is above zero, drawIndicators shows resultOverlay in place of
     * the normal status line.
     */
    private int resultOverlayTicks = 0;
    private static final int OVERLAY_TICKS = 40; // ~2 сек при 20 TPS

    // запоминаем прошлые значения, чтобы ловить момент "0 -> !=0"
    private int lastServerResult = 0;
    /**
     * Used to detect the tick on which the status first becomes ST_WORKING, so an old result
     * message can be cleared.
     */
    private int lastServerStatus = 0;

    // Texture size
    private static final int GUI_W = 190;
    /**
     * These serve as both the background size and the full texture size, so the panel is drawn 1:1
     * from its texture.
     */
    private static final int GUI_H = 240;

    private static final class_2960 ITEM_LEVEL_PANEL =
            class_2960.method_60655("quarito", "textures/gui/item_level_screen.png");

    public ItemLevelHandledScreen(ItemLevelScreenHandler handler, class_1661 inv, class_2561 title) {
        super(handler, inv, title);
        // Set in the constructor so the panel size is already in place when init positions the
        // panel.
        this.field_2792 = GUI_W;
        this.field_2779 = GUI_H;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // The position is relative to the panel origin, so the button is rebuilt on every init and
        // follows the panel when the window is resized.
        this.upgradeBtn = this.method_37063(new TexturedButtonWidget(
                this.field_2776 + 120, this.field_2800 + 76, 56, 20,
                class_2561.method_43470("Upgrade"),
                b -> {
                    if (this.field_22787 == null) return;
                    // ВАЖНО: передаём containerId sync-хендлера
                    if (this.field_22787.field_1761 != null) {
                        // Button id 0 is the only id this screen sends; pairing it with the
                        // handler's sync id lets the server match the click to this open
                        // container.
                        this.field_22787.field_1761.method_2900(
                                this.field_2797.field_7763,
                                0
                        );
                    }
                },
                class_2960.method_60655("quarito", "textures/gui/button_upgrade.png"),
                0xFFD8C38A
        ));
    }

    private void drawExtendedInventoryOverlay(class_332 ctx) {
        // Only handlers that support paging get the lock overlay and the unlock cost.
        if (!(this.field_2797 instanceof PagedInventoryHandler paged)) return;

        int page = paged.quarito$getInventoryPage();
        if (page == 0) return; // базовые 27 слотов не рисуем

        // Page 1 is the first extended page, so the absolute slot is pageIndex * PAGE_SIZE + i;
        // for example, with a page size of 27, i = 4 on page 2 gives absolute slot 31.
        int pageIndex = page - 1;
        int x0 = this.field_2776 + paged.quarito$getExtendedGridX();
        int y0 = this.field_2800 + paged.quarito$getExtendedGridY();

        for (int i = 0; i < ExtendedInventoryData.PAGE_SIZE; i++) {
            int absolute = pageIndex * ExtendedInventoryData.PAGE_SIZE + i;
            if (ClientExtendedInventoryState.isUnlocked(absolute)) continue;

            // Slots form a 9-column grid with an 18 px pitch; i = 10 gives row 1, col 1, so the
            // 16x16 dark square sits 18 px right and 18 px down from the grid origin.
            int row = i / 9;
            int col = i % 9;
            int x = x0 + col * 18;
            int y = y0 + row * 18;

            ctx.method_25294(x, y, x + 16, y + 16, 0x99000000);
            ctx.method_51433(this.field_22793, "X", x + 5, y + 4, 0xFFFFFF, false);
        }

        int unlocked = ClientExtendedInventoryState.getUnlockedSlots();
        long have = ClientMoneyState.copper();

        // -----------------------
        // Layout (вправо + +8)
        // -----------------------
        int plusW = 20;
        int plusGap = 4;
        int plusRowW = plusW * 3 + plusGap * 2; // 3 кнопки +
        int costW = 24; // сколько зарезервировано под стоимость

        int pad = 8; // сдвиг на 8
        int totalW = plusRowW + pad + costW; // ширина блока (+ + стоимость)

        // центрируем блок с учётом отступа rightPadFromBorder
        int rightPadFromBorder = 20;
        // Worked through: plusRowW = 20*3 + 4*2 = 68 and totalW = 68 + 8 + 24 = 100, so startX =
        // left + (190 - 100 - 20) / 2 = left + 35. Then plusX = startX + 24*3 + 8 = left + 115 and
        // costX = left + 145.
        int startX = this.field_2776 + (this.field_2792 - totalW - rightPadFromBorder) / 2;

        // Six pixels below the panel's bottom edge, so the cost is drawn outside the textured
        // panel.
        int y = this.field_2800 + this.field_2779 + 6;

        int plusX = startX + (plusW + plusGap) * 3 + pad; // сдвигаем блок на pad вправо
        int costX = plusX + 30;
        int costY = y;

        // Once every extended slot is unlocked, MAX replaces the cost, and the early return skips
        // the cost lookup.
        if (unlocked >= ExtendedInventoryData.TOTAL_SIZE) {
            ctx.method_51433(this.field_22793, "MAX", costX, costY, 0x55FF55, false);
            return;
        }

        // The price depends only on how many slots are already unlocked, so it rises as the player
        // unlocks more.
        long cost = ExtendedInventoryUnlockService.getUnlockCostCopper(unlocked);

        List<StackRowRenderer.Entry> entries = MoneyUi.toCostEntries(cost, have);
        StackRowRenderer.drawRowWrap(ctx, this.field_22793, costX, costY, 80, 18, entries);
    }

    @Override
    protected void method_37432() {
        super.method_37432();

        // Both values are read fresh every tick, and the comparisons below depend on the previous
        // tick's copies.
        int realStatus = this.field_2797.uiStatus();
        int serverResult = this.field_2797.uiResult();

        // 1) если только что начался апгрейд — сразу снимаем предыдущий overlay
        // (чтобы "Upgraded!/Failed!" не висел поверх "Upgrading...")
        if (realStatus == ItemLevelScreenHandler.ST_WORKING && lastServerStatus != ItemLevelScreenHandler.ST_WORKING) {
            this.resultOverlay = 0;
            this.resultOverlayTicks = 0;
        }

        // 2) если сервер прислал новый результат (0 -> !=0) — активируем overlay
        if (serverResult != 0 && lastServerResult == 0) {
            this.resultOverlay = serverResult;
            this.resultOverlayTicks = OVERLAY_TICKS;
        }
        // 3) пока overlay активен — тикаем
        else if (this.resultOverlayTicks > 0) {
            this.resultOverlayTicks--;

            // как только overlay закончился — сбрасываем показ результата
            if (this.resultOverlayTicks == 0) {
                this.resultOverlay = 0;
            }
        }

        // 4) запоминаем для следующего тика
        this.lastServerResult = serverResult;
        this.lastServerStatus = realStatus;

        if (this.upgradeBtn != null) {
            // Re-evaluated every tick, so the button is clickable only while the server reports
            // ST_READY.
            this.upgradeBtn.field_22763 = (realStatus == ItemLevelScreenHandler.ST_READY);
        }
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        // Draws the whole texture at the panel origin.
        ctx.method_25290(ITEM_LEVEL_PANEL, this.field_2776, this.field_2800, 0.0F, 0.0F, this.field_2792, this.field_2779, GUI_W, GUI_H);

        // Надписи "Item" и "Preview" (можно подвинуть правее, чтобы попасть под лейблы иконок)
        int itemHalfWidth = this.field_22793.method_1727("Item") / 2;
        int previewHalfWidth = this.field_22793.method_1727("Preview") / 2;
        // Each label is centred on x 55 and x 135 of the panel by subtracting half its measured
        // width.
        ctx.method_51433(this.field_22793, "Item", this.field_2776 + 55 - itemHalfWidth, this.field_2800 + 24, 0xFFFFFF, false);
        ctx.method_51433(this.field_22793, "Preview", this.field_2776 + 135 - previewHalfWidth, this.field_2800 + 24, 0xFFFFFF, false);

        // Левая пустая зона для оверлеев: результаты/след. уровень/шанс/материалы/стоимость
        drawIndicators(ctx);
    }

    @Override
    protected void method_2388(class_332 ctx, int mouseX, int mouseY) {
        // ванильные заголовки
        int titleW = this.field_22793.method_27525(this.field_22785);
        // No field_2776 offset is added here, unlike in method_2389.
        int titleX = (GUI_W / 2) - (titleW / 2);
        ctx.method_51439(this.field_22793, this.field_22785, titleX, 6, 0xE7D39A, false);

        // The inventory title is placed at a fixed y of 140 and centred on the panel width, just
        // like the screen title.
        int invTitleY = 140;
        int invW = this.field_22793.method_27525(this.field_29347);
        int invX = (GUI_W / 2) - (invW / 2);
        ctx.method_51439(this.field_22793, this.field_29347, invX, invTitleY, 0xE7D39A, false);
    }

    private void drawIndicators(class_332 ctx) {
        // Nothing here is cached: every value comes from the handler's getters on each frame, so
        // the display follows server syncs right away.
        int curIlvl = this.field_2797.uiCurIlvl();
        int nextIlvl = this.field_2797.uiNextIlvl();
        int chanceBp = this.field_2797.uiChanceBp();

        int coreNeed = this.field_2797.uiCoreNeed();
        int coreHave = this.field_2797.uiCoreHave();

        long copperNeed = this.field_2797.uiCopperNeedL();
        long copperHave = this.field_2797.uiCopperHaveL();

        int st = this.field_2797.uiStatus();

        // в пустой левой части прямоугольника GUI
        int tx = this.field_2776 + 12;
        int ty = this.field_2800 + 76;

        ctx.method_51433(this.field_22793, "Item Level: " + curIlvl + " -> " + nextIlvl, tx, this.field_2800 + 60, 0xFFFFFF, true);
        ctx.method_51433(this.field_22793, "Success: " + pct(chanceBp), tx, ty, 0xFFFFAA, true);

        ctx.method_51433(this.field_22793, "Materials:", tx, ty + 12, 0xFFFFFF, true);
        // A new fragment stack is built on each frame and tagged with the required tier and that
        // tier's max item level, so the drawn icon matches what the upgrade consumes.
        class_1799 coreStack = new class_1799(ModItems.METEORITE_FRAGMENT);
        String coreTier = UpgradeMaterialCostService.tierNameFromIndex(this.field_2797.uiCoreTier());
        UpgradeMaterialNbt.write(coreStack, coreTier, UpgradeMaterialNbt.maxItemLevelForTier(coreTier));
        List<StackRowRenderer.Entry> matEntries = ItemCostUi.toSingleEntry(coreStack, coreNeed, coreHave);
        StackRowRenderer.drawRow(ctx, this.field_22793, tx + 48, ty + 8, matEntries);

        ctx.method_51433(this.field_22793, "Cost:", tx, ty + 24, 0xFFFFFF, true);
        List<StackRowRenderer.Entry> costEntries = MoneyUi.toCostEntries(copperNeed, copperHave);
        StackRowRenderer.drawRow(ctx, this.field_22793, tx + 22, ty + 20, costEntries);

        // если показываем “результат” — показываем его, иначе статус
        if (this.resultOverlayTicks > 0) {
            if (this.resultOverlay == ItemLevelScreenHandler.RES_SUCCESS) {
                drawCenteredStatus(ctx, "Upgraded!", ty + 44, 0x55FF55, true);
                return;
            }
            if (this.resultOverlay == ItemLevelScreenHandler.RES_FAIL) {
                drawCenteredStatus(ctx, "Failed!", ty + 44, 0xFF5555, true);
                return;
            }
        }

        // The status line is drawn without a shadow, while result messages are drawn with one.
        StatusLine ln = statusLine(st);
        drawCenteredStatus(ctx, ln.text(), ty + 44, ln.color(), false);
    }

    private void drawCenteredStatus(class_332 ctx, String text, int y, int color, boolean shadow) {
        int w = this.field_22793.method_1727(text);
        // GUI_W is the panel width, so the text is centred on the panel.
        int sx = this.field_2776 + (GUI_W - w) / 2;
        ctx.method_51433(this.field_22793, text, sx, y, color, shadow);
    }

    private static String pct(int chanceBp) {
        // Basis points become a percentage, for example 2550 gives "25.50%". Locale.ROOT keeps the
        // dot as the decimal separator whatever the user's locale.
        return String.format(Locale.ROOT, "%.2f%%", chanceBp / 100.0);
    }

    @Environment(EnvType.CLIENT)
    private record StatusLine(String text, int color) {
    }

    /**
     * A status code not listed here gives empty grey text, so no status line is visible.
     */
    private static StatusLine statusLine(int st) {
        return switch (st) {
            case ItemLevelScreenHandler.ST_READY -> new StatusLine("Ready", 0x55FF55);
            case ItemLevelScreenHandler.ST_NO_ITEM -> new StatusLine("Put an item", 0xFF5555);
            case ItemLevelScreenHandler.ST_NOT_RPG -> new StatusLine("Not an RPG item", 0xFF5555);
            case ItemLevelScreenHandler.ST_MAX -> new StatusLine("Max item level reached", 0xFFAA55);
            case ItemLevelScreenHandler.ST_NO_MATS -> new StatusLine("Not enough materials", 0xFF5555);
            case ItemLevelScreenHandler.ST_NO_MONEY -> new StatusLine("Not enough money", 0xFF5555);
            case ItemLevelScreenHandler.ST_WORKING -> new StatusLine("Upgrading...", 0xE7D39A);
            case ItemLevelScreenHandler.ST_NOT_IN_HUB -> new StatusLine("You are not inside the RPG Hub", 0xFF5555);
            default -> new StatusLine("", 0xAAAAAA);
        };
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Order matters: the lock squares are drawn after the base screen so they cover slot
        // items, and tooltips come last so they stay on top.
        super.method_25394(ctx, mouseX, mouseY, delta);
        drawExtendedInventoryOverlay(ctx);
        this.method_2380(ctx, mouseX, mouseY);
    }

    @Override
    public void method_25419() {
        // Closes the player's open container and then switches to a new RpgHubScreen; without a
        // client or player, it falls back to the default close.
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            this.field_22787.field_1724.method_7346();
            this.field_22787.method_1507(new RpgHubScreen());
        } else {
            super.method_25419();
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // клавиша инвентаря поглощается и экран не закрывает
        if (this.field_22787 != null && this.field_22787.field_1690 != null
                && this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            return true;
        }
        // ESC
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // Escape goes through the close override so it also returns to the hub.
            this.method_25419();
            return true;
        }
        // Every other key keeps the default handling.
        return super.method_25404(keyCode, scanCode, modifiers);
    }
}
