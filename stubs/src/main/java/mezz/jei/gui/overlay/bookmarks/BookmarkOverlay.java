/* Stand-in for JEI (not the real mod): the bookmarked ingredients shown beside a screen. Written from the mod's callers. */
package mezz.jei.gui.overlay.bookmarks;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.gui.input.IDragHandler;
import mezz.jei.gui.input.IUserInputHandler;
import mezz.jei.gui.overlay.IngredientGrid;

public class BookmarkOverlay {
    private final IngredientGrid grid;

    public BookmarkOverlay(int x, int y, int columns, List<?> bookmarks) {
        this.grid = new IngredientGrid(x, y, columns);
        this.grid.setIngredients(bookmarks);
    }

    public IngredientGrid getGrid() {
        return grid;
    }

    public boolean isListDisplayed() {
        return grid.isDisplayed();
    }

    public IUserInputHandler createInputHandler() {
        return grid.inputHandler();
    }

    public IDragHandler createDragHandler() {
        return grid.dragHandler();
    }

    public Stream<?> getIngredientUnderMouse(double mouseX, double mouseY) {
        return grid.at(mouseX, mouseY);
    }

    public Stream<?> getDraggableIngredientUnderMouse(double mouseX, double mouseY) {
        return grid.at(mouseX, mouseY);
    }

    /**
     * Gives the raw bookmarked object in this stub, where JEI's own bookmark overlay wraps the
     * ingredient under the mouse in an ITypedIngredient.
     */
    public Optional<?> getIngredientUnderMouse() {
        return grid.atMouse().findFirst();
    }

    public <T> T getIngredientUnderMouse(IIngredientType<T> ingredientType) {
        return grid.atMouse(ingredientType);
    }
}
