/*
 * Shows a client-side menu for browsing and managing RPG pets, built from a text snapshot passed
 * to the constructor. parsePets turns that snapshot into PetRow records once, and nothing in this
 * class changes the list afterwards. The Mounts, Companions and Hybrid tabs filter the list
 * through visiblePets(). Clicking a row sets selectedIndex, and the detail panel and footer
 * buttons follow it. Actions send network payloads keyed by the pet's UUID. Release and rename are
 * two-step modes tracked by confirmingRelease and renamingPet, and every change to them or to the
 * selection is followed by updateButtons() so labels and enabled states stay in step.
 */
package quarito.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

import quarito.leveling.LevelFormulas;
import quarito.mount.RpgPetSlot;
import quarito.network.ActivateRpgPetPayload;
import quarito.network.ReleaseRpgPetPayload;
import quarito.network.RenameRpgPetPayload;
import quarito.network.ReviveRpgPetPayload;
import quarito.ui.MoneyUi;
import quarito.ui.StackRowRenderer;

@Environment(EnvType.CLIENT)
public final class RpgPetMenuScreen extends class_437 {
    /**
     * Colours are ARGB ints, so the top byte is alpha: PANEL_BG at 0xE6 is nearly opaque and
     * PANEL_BORDER_SOFT at 0x88 is about half transparent, letting the world show through.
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
    private static final int RED = 0xFFFF5555;
    private static final int CYAN = 0xFF55FFFF;
    private static final int HEALTH_BG = 0xFF3A1010;
    private static final int XP_BG = 0xFF0E2630;

    /**
     * The panel has a fixed size and is centred by screenLeft and screenTop. On a window narrower
     * than 440 the left edge becomes negative, and the panel is clipped rather than scaled.
     */
    private static final int SCREEN_WIDTH = 440;
    private static final int SCREEN_HEIGHT = 286;

    /**
     * Both the list and detail panels start this far below the panel top and are CONTENT_HEIGHT
     * tall. Rows are spaced ROW_HEIGHT + ROW_GAP = 32 apart and are cut off once they would pass
     * bottom - 4, so row i fits only while 32i + 28 <= 146. That allows indices 0 to 3, so at most
     * four rows per tab are drawn or clickable.
     */
    private static final int CONTENT_TOP_OFFSET = 86;
    private static final int CONTENT_HEIGHT = 150;

    private static final int LIST_WIDTH = 196;
    private static final int DETAIL_WIDTH = 188;
    private static final int ROW_HEIGHT = 28;
    private static final int ROW_GAP = 4;

    /**
     * Filled once by the constructor; every tab view and selection is derived from this list on
     * demand.
     */
    private final List<PetRow> pets;

    /**
     * selectedIndex indexes into visiblePets() for selectedSlot, not into pets, and -1 means
     * nothing is selected. It must be reset whenever the tab changes, which selectSlot does.
     */
    private RpgPetSlot selectedSlot = RpgPetSlot.MOUNT;
    private int selectedIndex = -1;
    /**
     * Two footer modes. Entering one always clears the other, so at most one is true.
     */
    private boolean confirmingRelease;
    private boolean renamingPet;

    private class_4185 activateButton;
    private class_4185 renameButton;
    private class_4185 releaseButton;
    private class_4185 closeButton;
    private class_342 renameField;
    private class_4185 reviveButton;

    /**
     * The data string holds one pet per line. Lines that fail to parse are dropped, so a null or
     * blank string gives an empty menu.
     */
    public RpgPetMenuScreen(String data) {
        super(class_2561.method_43470("RPG Pets"));
        this.pets = parsePets(data);
    }

    @Override
    protected void method_25426() {
        int left = screenLeft();
        int top = screenTop();

        // The three tabs are centred as a group: 3 × 96 + 2 × 8 = 304 pixels wide, so they start
        // (440 - 304) / 2 = 68 pixels in from the panel's left edge.
        int tabY = top + 34;
        int tabWidth = 96;
        int tabGap = 8;
        int tabsLeft = left + (SCREEN_WIDTH - ((tabWidth * 3) + (tabGap * 2))) / 2;

        method_37063(class_4185.method_46430(class_2561.method_43470("Mounts"), button -> selectSlot(RpgPetSlot.MOUNT))
                .method_46434(tabsLeft, tabY, tabWidth, 20)
                .method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Companions"), button -> selectSlot(RpgPetSlot.COMPANION))
                .method_46434(tabsLeft + tabWidth + tabGap, tabY, tabWidth, 20)
                .method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Hybrid"), button -> selectSlot(RpgPetSlot.HYBRID))
                .method_46434(tabsLeft + ((tabWidth + tabGap) * 2), tabY, tabWidth, 20)
                .method_46431());

        // The five action buttons sit 28 pixels above the panel bottom. The bar is 5 × 78 + 4 × 6
        // = 414 wide, so it starts (440 - 414) / 2 = 13 pixels in, with each button 84 pixels
        // after the previous one.
        int buttonY = top + SCREEN_HEIGHT - 28;
        int buttonWidth = 78;
        int buttonGap = 6;
        int totalButtons = 5;
        int barWidth = (buttonWidth * totalButtons) + (buttonGap * (totalButtons - 1));
        int buttonLeft = left + (SCREEN_WIDTH - barWidth) / 2;

        activateButton = method_37063(class_4185.method_46430(class_2561.method_43470("Activate"), button -> activateSelectedPet())
                .method_46434(buttonLeft, buttonY, buttonWidth, 20)
                .method_46431());

        reviveButton = method_37063(class_4185.method_46430(class_2561.method_43470("Revive"), button -> reviveSelectedPet())
                .method_46434(buttonLeft + (buttonWidth + buttonGap), buttonY, buttonWidth, 20)
                .method_46431());

        renameButton = method_37063(class_4185.method_46430(class_2561.method_43470("Rename"), button -> handleRenameButton())
                .method_46434(buttonLeft + ((buttonWidth + buttonGap) * 2), buttonY, buttonWidth, 20)
                .method_46431());

        releaseButton = method_37063(class_4185.method_46430(class_2561.method_43470("Release"), button -> handleReleaseButton())
                .method_46434(buttonLeft + ((buttonWidth + buttonGap) * 3), buttonY, buttonWidth, 20)
                .method_46431());

        closeButton = method_37063(class_4185.method_46430(class_2561.method_43470("Close"), button -> handleCloseButton())
                .method_46434(buttonLeft + ((buttonWidth + buttonGap) * 4), buttonY, buttonWidth, 20)
                .method_46431());

        // The rename field is centred ((440 - 220) / 2 = 110 pixels in) and placed 26 pixels above
        // the button row, inside the footer band.
        int fieldWidth = 220;
        renameField = method_37063(new class_342(
                field_22793,
                left + (SCREEN_WIDTH - fieldWidth) / 2,
                buttonY - 26,
                fieldWidth,
                18,
                class_2561.method_43470("Pet name")
        ));
        renameField.method_1880(32);
        // The field starts hidden and inactive. handleRenameButton shows it, and cancelRename and
        // handleReleaseButton hide it again.
        renameField.field_22764 = false;
        renameField.field_22763 = false;

        // Applies labels and enabled states to the buttons just created, using the current
        // selection and mode fields.
        updateButtons();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Drawing order matters: the panels are painted first, and super draws the widgets last so
        // the buttons and rename field appear on top of them.
        this.method_25420(context, mouseX, mouseY, delta);

        drawMainPanel(context);
        drawHeader(context);
        drawPetList(context, mouseX, mouseY);
        drawSelectedPetPanel(context);
        drawFooterOverlay(context);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // While a release or rename is pending, list rows ignore clicks so the selection cannot
        // change under the pending action. Clicks still reach the widgets through super.
        if (confirmingRelease || renamingPet) {
            return super.method_25402(mouseX, mouseY, button);
        }

        // petIndexAt returns a position in the current tab's visible list, which matches what
        // selectedIndex expects.
        int clickedIndex = petIndexAt(mouseX, mouseY);

        if (clickedIndex >= 0) {
            selectedIndex = clickedIndex;
            confirmingRelease = false;
            renamingPet = false;
            updateButtons();
            return true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Enter and keypad Enter save and Escape cancels, but only in rename mode. All other keys,
        // including typed characters, fall through to super, which passes them on to the focused
        // text field.
        if (renamingPet) {
            if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
                confirmRename();
                return true;
            }

            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                cancelRename();
                return true;
            }
        }

        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game running in the background while the menu is open.
        return false;
    }

    private void drawMainPanel(class_332 context) {
        int left = screenLeft();
        int top = screenTop();
        int right = left + SCREEN_WIDTH;
        int bottom = top + SCREEN_HEIGHT;

        drawPanel(
                context,
                left,
                top,
                right,
                bottom,
                PANEL_BG,
                PANEL_BORDER
        );

        drawCornerOrnaments(context, left, top, right, bottom);

        // Two 1-pixel rules under the title, and two more forming the top of the footer band 40
        // pixels above the bottom, where footer messages are drawn at footerY + 6.
        context.method_25294(left + 10, top + 24, right - 10, top + 25, GOLD_DARK);
        context.method_25294(left + 10, top + 26, right - 10, top + 27, PANEL_BORDER_SOFT);

        int footerY = top + SCREEN_HEIGHT - 40;
        context.method_25294(left + 10, footerY, right - 10, footerY + 1, PANEL_BORDER_SOFT);
        context.method_25294(left + 10, footerY + 1, right - 10, footerY + 2, GOLD_DARK);
    }

    /**
     * Draws a 7-pixel L-shaped gold bracket in each corner. Right and bottom edges are exclusive,
     * so right - 1 and bottom - 1 are the last pixel columns and rows inside the panel.
     */
    private void drawCornerOrnaments(class_332 context, int left, int top, int right, int bottom) {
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
        int top = screenTop();
        // Centring on the window width lines up with the panel centre because the panel itself is
        // centred horizontally.
        int centerX = this.field_22789 / 2;

        context.method_27534(
                this.field_22793,
                class_2561.method_43470("✦ RPG PETS ✦"),
                centerX,
                top + 9,
                GOLD
        );
    }

    /**
     * Only one footer message shows at a time: the release confirmation first, then the rename
     * prompt, otherwise the plain hint.
     */
    private void drawFooterOverlay(class_332 context) {
        if (confirmingRelease) {
            drawReleaseConfirmation(context);
        } else if (renamingPet) {
            drawRenamePrompt(context);
        } else {
            drawFooterHint(context);
        }
    }

    private void drawFooterHint(class_332 context) {
        PetRow selected = selectedPet();

        if (selected == null) {
            return;
        }

        int top = screenTop();
        int footerY = top + SCREEN_HEIGHT - 40;

        String hint = "\"" + selected.name() + "\" — " + slotTitle(selected.slot());

        context.method_27534(
                this.field_22793,
                class_2561.method_43470(hint),
                this.field_22789 / 2,
                footerY + 6,
                MUTED
        );
    }

    private void drawPetList(class_332 context, int mouseX, int mouseY) {
        List<PetRow> visiblePets = visiblePets();

        int left = listLeft();
        int top = listTop();
        int width = LIST_WIDTH;
        int bottom = top + CONTENT_HEIGHT;

        // The frame reaches 8 pixels left of and 18 pixels above the row area, leaving room for
        // the title drawn at top - 12.
        drawPanel(context, left - 8, top - 18, left + width, bottom, PANEL_DARK, PANEL_BORDER_SOFT);

        context.method_27535(
                this.field_22793,
                class_2561.method_43470(slotTitle(selectedSlot) + " (" + visiblePets.size() + ")"),
                left,
                top - 12,
                GOLD
        );

        if (visiblePets.isEmpty()) {
            context.method_27534(
                    this.field_22793,
                    class_2561.method_43470("No pets in this category."),
                    left + (width / 2) - 4,
                    top + (CONTENT_HEIGHT / 2) - 22,
                    MUTED
            );
            return;
        }

        // Rows are laid out from the top at index × 32, so index 2 sits at top + 64.
        for (int index = 0; index < visiblePets.size(); index++) {
            PetRow pet = visiblePets.get(index);
            int y = top + index * (ROW_HEIGHT + ROW_GAP);

            // Uses the same bottom - 4 cutoff as isInsideRow, so a row that is not drawn can never
            // be hit by a click either.
            if (y + ROW_HEIGHT > bottom - 4) {
                break;
            }

            // Compared against the visible index, since selectedIndex is per tab.
            boolean selected = index == selectedIndex;
            boolean hovered = isInsideRow(mouseX, mouseY, index);

            drawPetRow(context, pet, left, y, hovered, selected);
        }
    }

    private void drawPetRow(class_332 context, PetRow pet, int left, int y, boolean hovered, boolean selected) {
        int rowWidth = LIST_WIDTH - 8;
        // Translucent ARGB fills: a warm tint for the selected row, a fainter one on hover, and a
        // near-transparent dark one otherwise.
        int rowColor = selected ? 0x993B2B0D : hovered ? 0x55201808 : 0x33000000;

        context.method_25294(left - 2, y, left + rowWidth, y + ROW_HEIGHT, rowColor);

        int borderColor = selected ? GOLD : PANEL_BORDER_SOFT;
        context.method_25294(left - 2, y, left + rowWidth, y + 1, borderColor);
        context.method_25294(left - 2, y + ROW_HEIGHT - 1, left + rowWidth, y + ROW_HEIGHT, borderColor);

        if (selected) {
            context.method_25294(left - 2, y, left, y + ROW_HEIGHT, GOLD);
        }

        int nameColor = pet.dead() ? RED : pet.active() ? GREEN : TEXT;
        String marker = pet.active() ? "● " : pet.dead() ? "✖ " : "○ ";

        context.method_27535(
                this.field_22793,
                class_2561.method_43470(marker + pet.name()),
                left + 4,
                y + 4,
                nameColor
        );

        context.method_27535(
                this.field_22793,
                class_2561.method_43470("Lv." + pet.level() + "  " + pet.rarity()),
                left + 16,
                y + 16,
                rarityColor(pet.rarity())
        );

        // The status word is right-aligned by measuring its pixel width: x = left + rowWidth -
        // width - 6, which keeps it 6 pixels from the row's right end.
        String status = pet.dead() ? "Dead" : pet.active() ? "Active" : pet.loaded() ? "Loaded" : "Stored";

        int statusWidth = this.field_22793.method_1727(status);

        context.method_27535(
                this.field_22793,
                class_2561.method_43470(status),
                left + rowWidth - statusWidth - 6,
                y + 10,
                petStatusColor(pet)
        );
    }

    private void drawSelectedPetPanel(class_332 context) {
        PetRow selected = selectedPet();

        int left = detailLeft();
        int top = listTop();
        int width = DETAIL_WIDTH;
        int bottom = top + CONTENT_HEIGHT;

        // Mirrors the list panel's frame offsets so both panels share the same top and bottom
        // edges.
        drawPanel(context, left - 8, top - 18, left + width, bottom, PANEL_DARK, PANEL_BORDER_SOFT);

        context.method_27535(
                this.field_22793,
                class_2561.method_43470("Selected Pet"),
                left,
                top - 12,
                GOLD
        );

        if (selected == null) {
            context.method_27534(
                    this.field_22793,
                    class_2561.method_43470("Select a pet to inspect it"),
                    left + width / 2 - 4,
                    top + CONTENT_HEIGHT / 2 - 4,
                    MUTED
            );
            return;
        }

        int innerWidth = width - 10;
        int y = top + 2;

        context.method_27535(
                this.field_22793,
                class_2561.method_43470(selected.name()),
                left,
                y,
                rarityColor(selected.rarity())
        );

        y += 14;

        drawInfoLine(context, "Type", slotTitle(selected.slot()), left, y, TEXT);
        y += 12;

        drawInfoLine(context, "Status", petStatusText(selected), left, y, petStatusColor(selected));
        y += 12;

        drawInfoLine(context, "Location", selected.loaded() ? "Loaded" : "Stored", left, y, selected.loaded() ? GREEN : GOLD);
        y += 12;

        // Mounts show their level as the player's level; the other slots show the pet's own level
        // number.
        String levelText = selected.slot() == RpgPetSlot.MOUNT
                ? "Player Lv." + selected.level()
                : String.valueOf(selected.level());

        drawInfoLine(context, "Level", levelText, left, y, TEXT);
        y += 12;

        drawInfoLine(context, "Rarity", selected.rarity(), left, y, rarityColor(selected.rarity()));
        y += 16;

        // Health values are rounded up, and the maximum is never shown below 1. For example, max
        // 19.2 shows as 20, and current 0.3 shows as 1 even though the bar is almost empty.
        int healthMax = Math.max(1, (int) Math.ceil(selected.maxHealth()));
        int healthCurrent = Math.max(0, (int) Math.ceil(selected.currentHealth()));

        context.method_27535(this.field_22793, class_2561.method_43470("Health"), left, y, GREEN);

        String healthValue = healthCurrent + " / " + healthMax;
        context.method_27535(this.field_22793, class_2561.method_43470(healthValue), left + innerWidth - this.field_22793.method_1727(healthValue), y, TEXT);

        y += 11;

        // The bar uses the raw double health rather than the rounded numbers above. A dead pet's
        // bar is drawn in red.
        drawBar(context, left, y, innerWidth, 7, selected.currentHealth(), selected.maxHealth(), HEALTH_BG, selected.dead() ? RED : GREEN);
        y += 14;

        // Only companions and hybrids track their own XP, measured against petXpToNextLevel for
        // their level.
        if (selected.slot() != RpgPetSlot.MOUNT) {
            long xpToNext = petXpToNextLevel(selected.level());

            context.method_27535(this.field_22793, class_2561.method_43470("XP"), left, y, CYAN);

            String xpValue = selected.xp() + " / " + xpToNext;
            context.method_27535(this.field_22793, class_2561.method_43470(xpValue), left + innerWidth - this.field_22793.method_1727(xpValue), y, TEXT);

            y += 11;

            drawBar(context, left, y, innerWidth, 7, selected.xp(), xpToNext, XP_BG, CYAN);
            y += 14;
        } else {
            context.method_27535(this.field_22793, class_2561.method_43470("XP linked to player level"), left, y, MUTED);
            y += 14;
        }

        // The revive cost appears only for dead pets. MoneyUi turns the amount into entries that
        // StackRowRenderer lays out within innerWidth below the label.
        if (selected.dead()) {
            context.method_25294(left - 2, y - 2, left + innerWidth + 2, y - 1, PANEL_BORDER_SOFT);
            y += 4;
            context.method_27535(this.field_22793, class_2561.method_43470("Revive Cost"), left, y, GOLD);
            StackRowRenderer.drawRowWrap(context, this.field_22793, left, y + 11, innerWidth, 18,
                    MoneyUi.toEntries(selected.reviveCost(), 0xFFFF55));
        }
    }

    /**
     * Labels sit at x and values at a fixed column x + 56, so label text wider than 56 pixels
     * would run into the value.
     */
    private void drawInfoLine(class_332 context, String label, String value, int x, int y, int valueColor) {
        context.method_27535(
                this.field_22793,
                class_2561.method_43470(label + ":"),
                x,
                y,
                MUTED
        );

        context.method_27535(
                this.field_22793,
                class_2561.method_43470(value),
                x + 56,
                y,
                valueColor
        );
    }

    private void drawReleaseConfirmation(class_332 context) {
        PetRow selected = selectedPet();

        if (selected == null) {
            return;
        }

        int top = screenTop();
        int footerY = top + SCREEN_HEIGHT - 40;

        context.method_27534(
                this.field_22793,
                class_2561.method_43470("Release \"" + selected.name() + "\"? Click Confirm to proceed."),
                this.field_22789 / 2,
                footerY + 6,
                RED
        );
    }

    private void drawRenamePrompt(class_332 context) {
        int top = screenTop();
        int footerY = top + SCREEN_HEIGHT - 40;

        context.method_27534(
                this.field_22793,
                class_2561.method_43470("Enter a new name, then press Enter (Esc to cancel)"),
                this.field_22789 / 2,
                footerY + 6,
                GOLD
        );
    }

    /**
     * Fills the rectangle, then draws 1-pixel borders on all four edges. Coordinates are exclusive
     * on the right and bottom.
     */
    private void drawPanel(class_332 context, int left, int top, int right, int bottom, int fillColor, int borderColor) {
        context.method_25294(left, top, right, bottom, fillColor);
        context.method_25294(left, top, right, top + 1, borderColor);
        context.method_25294(left, bottom - 1, right, bottom, borderColor);
        context.method_25294(left, top, left + 1, bottom, borderColor);
        context.method_25294(right - 1, top, right, bottom, borderColor);
    }

    /**
     * Both values are clamped before computing the fill. With current 15, max 20 and width 178,
     * the fill is floor(0.75 × 178) = 133 pixels. A max of 0 becomes 1, and a negative current
     * gives no fill.
     */
    private void drawBar(class_332 context, int x, int y, int width, int height, double current, double max, int backgroundColor, int fillColor) {
        double safeMax = Math.max(1.0D, max);
        double safeCurrent = Math.max(0.0D, Math.min(current, safeMax));

        int fillWidth = (int) Math.floor((safeCurrent / safeMax) * width);

        context.method_25294(x, y, x + width, y + height, backgroundColor);
        context.method_25294(x, y, x + 1, y + height, PANEL_BORDER_SOFT);
        context.method_25294(x + width - 1, y, x + width, y + height, PANEL_BORDER_SOFT);

        if (fillWidth > 0) {
            context.method_25294(x, y, x + fillWidth, y + height, fillColor);
            // A faint white line across the top of the filled part gives the bar a highlight.
            context.method_25294(x, y, x + fillWidth, y + 1, 0x55FFFFFF);
        }
    }

    /**
     * Scans the visible rows in order. Hit bounds are inclusive up to y + 28 while the next row
     * starts at y + 32, so rows never overlap and the gaps between them return -1.
     */
    private int petIndexAt(double mouseX, double mouseY) {
        List<PetRow> visiblePets = visiblePets();

        for (int index = 0; index < visiblePets.size(); index++) {
            if (isInsideRow(mouseX, mouseY, index)) {
                return index;
            }
        }

        return -1;
    }

    private boolean isInsideRow(double mouseX, double mouseY, int index) {
        int left = listLeft();
        int top = listTop();
        int y = top + index * (ROW_HEIGHT + ROW_GAP);

        // Same cutoff as drawPetList: rows past the fourth report no hit.
        if (y + ROW_HEIGHT > top + CONTENT_HEIGHT - 4) {
            return false;
        }

        return mouseX >= left - 2
                && mouseX <= left + LIST_WIDTH - 8
                && mouseY >= y
                && mouseY <= y + ROW_HEIGHT;
    }

    /**
     * Integer centring; for a window 854 wide the panel starts at (854 - 440) / 2 = 207.
     */
    private int screenLeft() {
        return (this.field_22789 - SCREEN_WIDTH) / 2;
    }

    private int screenTop() {
        return (this.field_22790 - SCREEN_HEIGHT) / 2;
    }

    private int listLeft() {
        return screenLeft() + 22;
    }

    /**
     * Places the detail panel 232 pixels into the panel. Its frame begins at 224, just right of
     * the list frame's end at 22 + 196 = 218, and ends at 420, 20 pixels from the panel's right
     * edge.
     */
    private int detailLeft() {
        return screenLeft() + 22 + LIST_WIDTH + 14;
    }

    private int listTop() {
        return screenTop() + CONTENT_TOP_OFFSET;
    }

    /**
     * Switching tabs drops the selection, because the index would otherwise point at a different
     * pet in the new filtered list. It also leaves both footer modes.
     */
    private void selectSlot(RpgPetSlot slot) {
        selectedSlot = slot;
        selectedIndex = -1;
        confirmingRelease = false;
        cancelRename();
        updateButtons();
    }

    /**
     * Sends only the UUID. The button reads Call for a pet already active, but the same payload is
     * sent either way.
     */
    private void activateSelectedPet() {
        PetRow selected = selectedPet();

        if (selected == null) {
            return;
        }

        ClientPlayNetworking.send(new ActivateRpgPetPayload(selected.uuid()));
    }

    /**
     * The first press opens rename mode, pre-filled with the current name and focused. The second
     * press, labelled Save, submits the name.
     */
    private void handleRenameButton() {
        PetRow selected = selectedPet();

        if (selected == null) {
            return;
        }

        if (!renamingPet) {
            confirmingRelease = false;
            renamingPet = true;
            renameField.field_22764 = true;
            renameField.field_22763 = true;
            renameField.method_1852(selected.name());
            renameField.method_25365(true);
            updateButtons();
            return;
        }

        confirmRename();
    }

    private void confirmRename() {
        PetRow selected = selectedPet();

        if (selected == null) {
            return;
        }

        // Surrounding spaces are trimmed. A blank result sends nothing and stays in rename mode,
        // so the user can keep typing.
        String newName = renameField.method_1882().trim();

        if (newName.isBlank()) {
            return;
        }

        ClientPlayNetworking.send(new RenameRpgPetPayload(selected.uuid(), newName));

        // Leaves rename mode and clears the field. The local PetRow keeps its old name, since
        // nothing in this class edits pets.
        cancelRename();
    }

    private void cancelRename() {
        renamingPet = false;

        // The field exists only after init, so this guard covers calls made before the widgets are
        // built.
        if (renameField != null) {
            renameField.method_25365(false);
            renameField.method_1852("");
            renameField.field_22764 = false;
            renameField.field_22763 = false;
        }

        updateButtons();
    }

    /**
     * Release takes two presses. The first arms the confirmation and hides the rename field; the
     * second, labelled Confirm, sends the payload.
     */
    private void handleReleaseButton() {
        PetRow selected = selectedPet();

        if (selected == null) {
            return;
        }

        if (!confirmingRelease) {
            renamingPet = false;
            if (renameField != null) {
                renameField.field_22764 = false;
                renameField.field_22763 = false;
                renameField.method_25365(false);
            }
            confirmingRelease = true;
            updateButtons();
            return;
        }

        ClientPlayNetworking.send(new ReleaseRpgPetPayload(selected.uuid()));

        confirmingRelease = false;
        updateButtons();
    }

    /**
     * While either mode is open, this button reads Cancel and only leaves that mode. The screen
     * closes only from the idle state.
     */
    private void handleCloseButton() {
        if (confirmingRelease) {
            confirmingRelease = false;
            updateButtons();
            return;
        }

        if (renamingPet) {
            cancelRename();
            return;
        }

        this.method_25419();
    }

    /**
     * Enable rules: Revive needs a dead pet; Activate needs a living one; both are off while a
     * mode is open. Rename stays on during rename so it can act as Save, and Release stays on
     * during confirmation so it can act as Confirm.
     */
    private void updateButtons() {
        PetRow selected = selectedPet();

        if (reviveButton != null) {
            reviveButton.field_22763 = selected != null && selected.dead() && !confirmingRelease && !renamingPet;
            reviveButton.method_25355(class_2561.method_43470("Revive"));
        }

        if (activateButton != null) {
            boolean canActivateOrCall = selected != null && !selected.dead() && !confirmingRelease && !renamingPet;
            activateButton.field_22763 = canActivateOrCall;

            if (selected == null) {
                activateButton.method_25355(class_2561.method_43470("Activate"));
            } else if (selected.dead()) {
                activateButton.method_25355(class_2561.method_43470("Dead"));
            } else if (selected.active()) {
                activateButton.method_25355(class_2561.method_43470("Call"));
            } else {
                activateButton.method_25355(class_2561.method_43470("Activate"));
            }
        }

        if (renameButton != null) {
            renameButton.field_22763 = selected != null && !confirmingRelease;
            renameButton.method_25355(class_2561.method_43470(renamingPet ? "Save" : "Rename"));
        }

        if (releaseButton != null) {
            releaseButton.field_22763 = selected != null && !renamingPet;
            releaseButton.method_25355(class_2561.method_43470(confirmingRelease ? "Confirm" : "Release"));
        }

        if (closeButton != null) {
            closeButton.method_25355(class_2561.method_43470(confirmingRelease || renamingPet ? "Cancel" : "Close"));
        }
    }

    /**
     * Recomputes the filtered list on each call. An index of -1, or one past the end, gives null,
     * which every caller treats as no selection.
     */
    private PetRow selectedPet() {
        List<PetRow> visiblePets = visiblePets();

        if (selectedIndex < 0 || selectedIndex >= visiblePets.size()) {
            return null;
        }

        return visiblePets.get(selectedIndex);
    }

    /**
     * Rebuilt on each call. It keeps the order of the input lines, so row positions stay stable
     * while pets is unchanged.
     */
    private List<PetRow> visiblePets() {
        return pets.stream()
                .filter(pet -> pet.slot() == selectedSlot)
                .toList();
    }

    /**
     * Dead is checked before active, so a pet flagged as both reads Dead.
     */
    private static String petStatusText(PetRow pet) {
        if (pet == null) {
            return "Unknown";
        }

        if (pet.dead()) {
            return "Dead";
        }

        if (pet.active()) {
            return "Active";
        }

        return "Inactive";
    }

    private static int petStatusColor(PetRow pet) {
        if (pet == null) {
            return MUTED;
        }

        if (pet.dead()) {
            return RED;
        }

        if (pet.active()) {
            return GREEN;
        }

        return MUTED;
    }

    /**
     * The switch has no default branch, so it must list every RpgPetSlot constant.
     */
    private static String slotTitle(RpgPetSlot slot) {
        return switch (slot) {
            case MOUNT -> "Mounts";
            case COMPANION -> "Companions";
            case HYBRID -> "Hybrid";
        };
    }

    private static List<PetRow> parsePets(String data) {
        List<PetRow> values = new ArrayList<>();

        if (data == null || data.isBlank()) {
            return values;
        }

        // Each line is parsed on its own, so one malformed line drops only that pet.
        for (String line : data.split("\n")) {
            PetRow pet = parsePet(line);

            if (pet != null) {
                values.add(pet);
            }
        }

        return values;
    }

    private static PetRow parsePet(String line) {
        if (line == null || line.isBlank()) {
            return null;
        }

        // Field order is
        // uuid|slot|active|name|currentHealth|maxHealth|loaded|level|xp|rarity|profile|reviveCost|dead.
        // The limit of 13 lets the last field absorb any extra pipes, and lines with fewer than 13
        // fields are rejected.
        String[] parts = line.split("\\|", 13);

        if (parts.length < 13) {
            return null;
        }

        // UUID.fromString, RpgPetSlot.valueOf and the number parsers all throw
        // IllegalArgumentException subclasses, so any bad field drops the line.
        // Boolean.parseBoolean never throws and treats anything other than "true" as false.
        try {
            UUID uuid = UUID.fromString(parts[0]);
            RpgPetSlot slot = RpgPetSlot.valueOf(parts[1]);
            boolean active = Boolean.parseBoolean(parts[2]);
            // Blank name, rarity and profile fields fall back to defaults instead of rejecting the
            // line.
            String name = parts[3].isBlank() ? "Unknown Pet" : parts[3];
            double currentHealth = Double.parseDouble(parts[4]);
            double maxHealth = Double.parseDouble(parts[5]);
            boolean loaded = Boolean.parseBoolean(parts[6]);
            int level = Integer.parseInt(parts[7]);
            long xp = Long.parseLong(parts[8]);
            String rarity = parts[9].isBlank() ? "Normal" : parts[9];
            String profile = parts[10].isBlank() ? "pet" : parts[10];
            long reviveCost = Long.parseLong(parts[11]);
            boolean dead = Boolean.parseBoolean(parts[12]);

            return new PetRow(
                    uuid,
                    slot,
                    active,
                    name,
                    currentHealth,
                    maxHealth,
                    loaded,
                    level,
                    xp,
                    rarity,
                    profile,
                    reviveCost,
                    dead
            );
        } catch (IllegalArgumentException exception) {
            return null;
        }
    }

    /**
     * Pets need half of the level XP from LevelFormulas (the step RpgPetService levels them by),
     * rounded down but never below 1. For example, 100 becomes 50, and 1 becomes floor(0.5) = 0,
     * which is raised to 1.
     */
    private static long petXpToNextLevel(int level) {
        long baseXp = LevelFormulas.xpToNextLevel(level);
        return Math.max(1L, (long) Math.floor(baseXp * 0.50D));
    }

    /**
     * Matching ignores case, and null or unknown rarities use MUTED. Magic uses the same green
     * value as GREEN.
     */
    private static int rarityColor(String rarity) {
        if (rarity == null) {
            return MUTED;
        }

        return switch (rarity.toLowerCase()) {
            case "magic" -> 0xFF55FF77;
            case "rare" -> 0xFF5555FF;
            case "elite" -> 0xFFFF55FF;
            case "boss" -> 0xFFFF5555;
            case "legendary" -> 0xFFFFAA00;
            case "unique" -> 0xFFFF7733;
            case "mystic" -> 0xFFAA55FF;
            default -> MUTED;
        };
    }

    private void reviveSelectedPet() {
        PetRow selected = selectedPet();

        // Also checks the dead flag, which keeps the payload limited to dead pets even if this is
        // reached with the button's state out of step.
        if (selected == null || !selected.dead()) {
            return;
        }

        ClientPlayNetworking.send(new ReviveRpgPetPayload(selected.uuid()));
    }

    /**
     * One parsed data line, with its components in the same order as the pipe-separated fields.
     */
    @Environment(EnvType.CLIENT)
    private record PetRow(
            UUID uuid,
            RpgPetSlot slot,
            boolean active,
            String name,
            double currentHealth,
            double maxHealth,
            boolean loaded,
            int level,
            long xp,
            String rarity,
            String profile,
            long reviveCost,
            boolean dead
    ) {
    }

    // The panel draws its own backdrop, so the default screen background is skipped.
    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
    }
}
