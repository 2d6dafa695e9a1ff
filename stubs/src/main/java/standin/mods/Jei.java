/* Stand-in for the mod JEI (not the real mod), its client part: beside every handled screen, an ingredient list of the
   first registered items (right of the screen's background) and bookmarks of the first three (left of it), drawn only
   while the overlay says it is displayed, with the tooltip of the item under the mouse; a click on them goes to their
   input handlers and, when one takes it, not to the screen. Written from the mod's callers. */
package standin.mods;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import mezz.jei.gui.overlay.IngredientGrid;
import mezz.jei.gui.overlay.IngredientListOverlay;
import mezz.jei.gui.overlay.bookmarks.BookmarkOverlay;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_465;
import net.minecraft.class_7923;

public final class Jei implements ClientModInitializer {
    private static final int ITEMS = 12;
    private static final int BOOKMARKS = 3;

    @Override
    public void onInitializeClient() {
        ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
            if (!(screen instanceof class_465<?> handled)) {
                return;
            }
            List<class_1799> items = new ArrayList<>();
            for (class_1792 item : class_7923.field_41178) {
                if (items.size() < ITEMS && item != class_1802.field_8162) {
                    items.add(new class_1799(item));
                }
            }
            int right = handled.field_2776 + handled.field_2792 + 4;
            IngredientListOverlay list = new IngredientListOverlay(right, 4, (width - right) / IngredientGrid.CELL, items);
            BookmarkOverlay bookmarks = new BookmarkOverlay(4, 4, (handled.field_2776 - 8) / IngredientGrid.CELL, items.subList(0, Math.min(BOOKMARKS, items.size())));
            ScreenEvents.afterRender(screen).register((s, context, mouseX, mouseY, delta) -> {
                if (list.isListDisplayed()) {
                    list.getGrid().draw(context);
                }
                if (bookmarks.isListDisplayed()) {
                    bookmarks.getGrid().draw(context);
                }
                Stream.concat(list.getIngredientUnderMouse(mouseX, mouseY), bookmarks.getIngredientUnderMouse(mouseX, mouseY)).findFirst()
                    .filter(class_1799.class::isInstance)
                    .ifPresent(stack -> context.method_51446(client.field_1772, (class_1799) stack, mouseX, mouseY));
            });
            ScreenMouseEvents.allowMouseClick(screen).register((s, mouseX, mouseY, button) ->
                !list.createInputHandler().handleClick(mouseX, mouseY, button) && !bookmarks.createInputHandler().handleClick(mouseX, mouseY, button));
        });
    }
}
