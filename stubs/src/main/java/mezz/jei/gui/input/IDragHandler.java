/* Stand-in for JEI (not the real mod): handles dragging an ingredient out of an overlay. Written from the mod's callers. */
package mezz.jei.gui.input;

public interface IDragHandler {
    /** True when a drag starts at this point. */
    boolean handleDragStart(double mouseX, double mouseY);
}
