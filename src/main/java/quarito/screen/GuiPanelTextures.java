/*
 * Constant resource ids for panel, card, button and tab textures, all under quarito textures/gui.
 */
package quarito.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public final class GuiPanelTextures {
	private GuiPanelTextures() {}

	public static final class_2960 PANEL_LEFT = class_2960.method_60655("quarito", "textures/gui/panel_left.png");
	public static final class_2960 PANEL_RIGHT = class_2960.method_60655("quarito", "textures/gui/panel_right.png");
	public static final class_2960 CARD_BACKGROUND = class_2960.method_60655("quarito", "textures/gui/card_background.png");

	/**
	 * If passed to GuiStateTexturedButton or GuiStateIconTabButton, such an image must stack one
	 * button-height band per state vertically, because those classes sample at v = state × height
	 * and take the whole image size as textureWidth and textureHeight.
	 */
	public static final class_2960 BUTTON_SMALL = class_2960.method_60655("quarito", "textures/gui/button_small_states.png");
	public static final class_2960 BUTTON_MEDIUM = class_2960.method_60655("quarito", "textures/gui/button_medium_states.png");
	public static final class_2960 BUTTON_LARGE = class_2960.method_60655("quarito", "textures/gui/button_large_states.png");
	public static final class_2960 TAB_BACKGROUND = class_2960.method_60655("quarito", "textures/gui/tab_background_states.png");
}
