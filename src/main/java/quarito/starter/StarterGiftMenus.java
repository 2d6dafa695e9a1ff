/*
 * Runs the starter gift as two pick-one chest menus in a row. Picking a book marks the player
 * claimed, gives a copy plus a land core item, then queues the weapon menu. The weapon menu shows
 * rolled previews tagged with their tier id; picking one reads that id back and rolls a fresh item
 * to give. Both menus use StarterChoiceScreenHandler, which hands the first clicked stack to a
 * callback.
 */
package quarito.starter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_7923;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import quarito.debug.DebugItemFactory;
import quarito.items.nbt.ItemRpgNbt;

public final class StarterGiftMenus {
    private static final int BOOK_MENU_SIZE = 27;
    private static final int WEAPON_MENU_SIZE = 27;

    private StarterGiftMenus() {
    }

    public static void openBookMenu(class_3222 player) {
        List<class_1799> books = StarterGiftCatalog.SPELL_BOOK_IDS.stream()
            .map(StarterGiftMenus::createBookStack)
            .filter(stack -> !stack.method_7960())
            .toList();

        // The callback runs from the handler's click after it has already closed the menu; the
        // weapon menu is queued on the server so it opens once that click handling returns.
        player.method_17355(new StarterChoiceScreenFactory(class_2561.method_43470("Choose your spell book"), BOOK_MENU_SIZE, books, chosen -> {
            StarterGiftEvents.markClaimed(player);
            player.method_7270(chosen.method_7972());
            giveLandCore(player);
            player.method_5682().execute(() -> openWeaponMenu(player));
        }));
    }


    private static void giveLandCore(class_3222 player) {
        class_2960 itemId = class_2960.method_12829("quarito:land_core");
        if (itemId == null) {
            return;
        }

        class_1792 item = class_7923.field_41178.method_10223(itemId);
        if (item == null) {
            return;
        }

        player.method_7270(item.method_7854());
    }

    public static void openWeaponMenu(class_3222 player) {
        List<class_1799> previews = StarterGiftCatalog.STARTER_WEAPON_TIER_IDS.stream()
            .map(StarterGiftMenus::createWeaponPreview)
            .filter(stack -> !stack.method_7960())
            .toList();

        player.method_17355(new StarterChoiceScreenFactory(class_2561.method_43470("Choose your starter weapon"), WEAPON_MENU_SIZE, previews, chosenPreview -> {
            // The preview itself is never given, only its stored id: the flint_dagger preview
            // yields "flint_dagger", and a new createFromTierId("flint_dagger", 1, "normal") stack
            // is handed over.
            String tierId = StarterWeaponPreviewNbt.getTierId(chosenPreview);
            // On a missing id or an empty roll the callback returns before markClaimed, leaving
            // the claim as the book pick set it.
            if (tierId == null || tierId.isBlank()) {
                return;
            }

            class_1799 rolled = DebugItemFactory.createFromTierId(tierId, 1, "normal");
            if (rolled.method_7960()) {
                return;
            }

            player.method_7270(rolled);
            StarterGiftEvents.markClaimed(player);
        }));
    }

    /**
     * Returns the empty stack for an id that doesn't parse or isn't found, which openBookMenu
     * filters out.
     */
    private static class_1799 createBookStack(String id) {
        class_2960 itemId = class_2960.method_12829(id);
        if (itemId == null) {
            return class_1799.field_8037;
        }

        class_1792 item = class_7923.field_41178.method_10223(itemId);
        if (item == null) {
            return class_1799.field_8037;
        }
        return item.method_7854();
    }

    /**
     * The rolled item is passed to ItemRpgNbt.clear and gets class_9285.field_49326 as its
     * class_9334.field_49636 component, then the tier id is marked so a click can recover it; an
     * empty roll yields the empty stack, which openWeaponMenu filters out.
     */
    private static class_1799 createWeaponPreview(String tierId) {
        class_1799 preview = DebugItemFactory.createFromTierId(tierId, 1, "normal");
        if (preview.method_7960()) {
            return class_1799.field_8037;
        }

        ItemRpgNbt.clear(preview);
        preview.method_57379(class_9334.field_49636, class_9285.field_49326);

        StarterWeaponPreviewNbt.mark(preview, tierId);
        return preview;
    }

    private record StarterChoiceScreenFactory(class_2561 title, int size, List<class_1799> choices, Consumer<class_1799> onChoose) implements class_3908 {
        @Override
        public class_2561 method_5476() {
            return title;
        }

        @Override
        public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
            return new StarterChoiceScreenHandler(syncId, playerInventory, size, choices, onChoose);
        }
    }

    /**
     * Slots 0 to size-1 are the choices, added first, then 27 main inventory slots and 9 hotbar
     * slots; with size 27 those take ids 27–53 and 54–62.
     */
    private static final class StarterChoiceScreenHandler extends class_1703 {
        private final class_1277 inventory;
        private final int menuRows;
        private final Consumer<class_1799> onChoose;
        /**
         * Set on the first valid pick, so later clicks in the same menu do nothing and the
         * callback runs at most once.
         */
        private boolean selected = false;

        private StarterChoiceScreenHandler(int syncId, class_1661 playerInventory, int size, List<class_1799> choices, Consumer<class_1799> onChoose) {
            super(resolveType(size), syncId);
            this.inventory = new class_1277(size);
            this.menuRows = size / 9;
            this.onChoose = onChoose;

            fillChoices(choices);
            addMenuSlots();
            addPlayerSlots(playerInventory);
        }

        @Override
        public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
            if (selected) {
                return;
            }

            // Ids below the menu size are the choice slots, since addMenuSlots adds them first in
            // index order; other ids, negative ones included, go to the default handling.
            if (slotIndex >= 0 && slotIndex < inventory.method_5439()) {
                class_1799 chosen = inventory.method_5438(slotIndex);
                if (chosen.method_7960()) {
                    return;
                }

                selected = true;
                player.method_7346();
                // The callback gets a copy, so changes to it leave the menu's stack unchanged.
                onChoose.accept(chosen.method_7972());
                return;
            }

            super.method_7593(slotIndex, button, actionType, player);
        }

        @Override
        public class_1799 method_7601(class_1657 player, int slot) {
            return class_1799.field_8037;
        }

        @Override
        public boolean method_7597(class_1657 player) {
            return true;
        }

        private void fillChoices(List<class_1799> choices) {
            if (choices == null || choices.isEmpty()) {
                return;
            }

            // Copies the list and each stack so the menu never shares stacks with the caller;
            // choices past the inventory size are dropped. For example, 18 books fill slots 0–17
            // and leave 18–26 empty.
            List<class_1799> safeChoices = new ArrayList<>(choices);
            for (int i = 0; i < safeChoices.size() && i < inventory.method_5439(); i++) {
                inventory.method_5447(i, safeChoices.get(i).method_7972());
            }
        }

        private void addMenuSlots() {
            for (int row = 0; row < menuRows; row++) {
                for (int col = 0; col < 9; col++) {
                    // Grid at 18-pixel spacing: row 2, col 3 gives index 21 at x 62, y 54.
                    int index = col + row * 9;
                    method_7621(new LockedChoiceSlot(inventory, index, 8 + col * 18, 18 + row * 18));
                }
            }
        }

        private void addPlayerSlots(class_1661 playerInventory) {
            // Places the player grid 14 pixels below the menu rows: for 3 rows, 18 + 54 + 14 = 86.
            int playerInventoryY = 18 + (menuRows * 18) + 14;

            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 9; col++) {
                    method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, playerInventoryY + row * 18));
                }
            }

            // Three rows of 18 plus a 4-pixel gap put the hotbar at y 144 for a 3-row menu.
            int hotbarY = playerInventoryY + 58;
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(playerInventory, col, 8 + col * 18, hotbarY));
            }
        }
    }

    private static final class LockedChoiceSlot extends class_1735 {
        private LockedChoiceSlot(class_1277 inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean method_7680(class_1799 stack) {
            return false;
        }

        @Override
        public boolean method_7674(class_1657 playerEntity) {
            return true;
        }
    }

    /**
     * Maps slot counts 9 to 54 to one menu type per row count; any other size falls back to the
     * 27-slot type while menuRows still follows size, so the two agree only for the listed sizes.
     */
    private static class_3917<?> resolveType(int size) {
        return switch (size) {
            case 9 -> class_3917.field_18664;
            case 18 -> class_3917.field_18665;
            case 27 -> class_3917.field_17326;
            case 36 -> class_3917.field_18666;
            case 45 -> class_3917.field_18667;
            case 54 -> class_3917.field_17327;
            default -> class_3917.field_17326;
        };
    }
}
