/* Stand-in for JEI (not the real mod): a drag handler that starts no drag. Written from the mod's callers. */
package mezz.jei.gui.input.handlers;

import mezz.jei.gui.input.IDragHandler;

public final class NullDragHandler implements IDragHandler {
    public static final NullDragHandler INSTANCE = new NullDragHandler();

    private NullDragHandler() {
    }

    @Override
    public boolean handleDragStart(double mouseX, double mouseY) {
        return false;
    }
}
