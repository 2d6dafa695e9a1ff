/* Stand-in for JEI (not the real mod): handles a click on an overlay. Written from the mod's callers. */
package mezz.jei.gui.input;

public interface IUserInputHandler {
    /** True when the click was used. */
    boolean handleClick(double mouseX, double mouseY, int button);
}
