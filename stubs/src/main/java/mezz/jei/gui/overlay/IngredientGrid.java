/* Stand-in for JEI (not the real mod): ingredients laid out in 18-pixel cells, row by row, from a corner of the screen. Written from the mod's callers. */
package mezz.jei.gui.overlay;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.gui.input.IDragHandler;
import mezz.jei.gui.input.IUserInputHandler;
import net.minecraft.class_1799;
import net.minecraft.class_332;

public class IngredientGrid {
    public static final int CELL = 18;

    private final List<Object> ingredients = new ArrayList<>();
    private final int x;
    private final int y;
    private final int columns;
    private boolean displayed = true;
    private double mouseX = -1;
    private double mouseY = -1;
    private Object clicked;
    private Object dragged;

    public IngredientGrid(int x, int y, int columns) {
        this.x = x;
        this.y = y;
        this.columns = Math.max(1, columns);
    }

    public void setIngredients(List<?> list) {
        ingredients.clear();
        ingredients.addAll(list);
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public boolean isDisplayed() {
        return displayed && !ingredients.isEmpty();
    }

    public Object getClicked() {
        return clicked;
    }

    public Object getDragged() {
        return dragged;
    }

    /** The ingredient in the cell under the point, if the grid is shown and the cell is filled. */
    public Stream<Object> at(double px, double py) {
        this.mouseX = px;
        this.mouseY = py;
        if (!isDisplayed() || px < x || py < y) {
            return Stream.empty();
        }
        int col = (int) ((px - x) / CELL);
        int row = (int) ((py - y) / CELL);
        int index = row * columns + col;
        if (col >= columns || index >= ingredients.size()) {
            return Stream.empty();
        }
        return Stream.of(ingredients.get(index));
    }

    /** The ingredient under the last point asked about. */
    public Stream<Object> atMouse() {
        return at(mouseX, mouseY);
    }

    /** Draws the item stacks in their cells. */
    public void draw(class_332 context) {
        for (int i = 0; i < ingredients.size(); i++) {
            if (ingredients.get(i) instanceof class_1799 stack) {
                context.method_51427(stack, x + i % columns * CELL + 1, y + i / columns * CELL + 1);
            }
        }
    }

    public <T> List<T> ofType(IIngredientType<T> type) {
        List<T> out = new ArrayList<>();
        if (!isDisplayed()) {
            return out;
        }
        Class<? extends T> cls = type.getIngredientClass();
        for (Object ingredient : ingredients) {
            if (cls.isInstance(ingredient)) {
                out.add(cls.cast(ingredient));
            }
        }
        return out;
    }

    public <T> T atMouse(IIngredientType<T> type) {
        Class<? extends T> cls = type.getIngredientClass();
        return atMouse().filter(cls::isInstance).findFirst().<T>map(cls::cast).orElse(null);
    }

    public IUserInputHandler inputHandler() {
        return (px, py, button) -> {
            clicked = at(px, py).findFirst().orElse(null);
            return clicked != null;
        };
    }

    public IDragHandler dragHandler() {
        return (px, py) -> {
            dragged = at(px, py).findFirst().orElse(null);
            return dragged != null;
        };
    }
}
