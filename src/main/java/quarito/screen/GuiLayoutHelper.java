/*
 * Integer helpers returning a widget's top-left coordinate inside a container, centered or pushed
 * to the right or bottom edge minus padding.
 */
package quarito.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class GuiLayoutHelper {
	private GuiLayoutHelper() {}

	/**
	 * Integer division rounds toward zero: x 10, width 100, content 33 gives 10 + 67/2 = 43;
	 * content wider than the container lands left of containerX.
	 */
	public static int centerX(int containerX, int containerWidth, int contentWidth) {
		return containerX + (containerWidth - contentWidth) / 2;
	}

	public static int centerY(int containerY, int containerHeight, int contentHeight) {
		return containerY + (containerHeight - contentHeight) / 2;
	}

	/**
	 * Example: x 10, width 100, content 20, padding 4 gives 86.
	 */
	public static int rightAligned(int containerX, int containerWidth, int contentWidth, int paddingRight) {
		return containerX + containerWidth - contentWidth - paddingRight;
	}

	public static int bottomAligned(int containerY, int containerHeight, int contentHeight, int paddingBottom) {
		return containerY + containerHeight - contentHeight - paddingBottom;
	}
}
