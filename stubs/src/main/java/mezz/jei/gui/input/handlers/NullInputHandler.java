/* Stand-in for JEI (not the real mod): an input handler that uses no click. Written from the mod's callers. */
package mezz.jei.gui.input.handlers;

import mezz.jei.gui.input.IUserInputHandler;

public final class NullInputHandler implements IUserInputHandler {
    public static final NullInputHandler INSTANCE = new NullInputHandler();

    private NullInputHandler() {
    }

    @Override
    public boolean handleClick(double mouseX, double mouseY, int button) {
        return false;
    }
}
