/*
 * A client-only button drawn from a vertical sheet of up to three state bands, with a centered
 * label whose colour follows the same state. stateCount caps the band index, so a sheet with fewer
 * states reuses its last band.
 */
package quarito.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;

@Environment(EnvType.CLIENT)
public final class GuiStateTexturedButton extends class_4185 {
	private final class_2960 texture;
	private final int textureWidth;
	private final int textureHeight;
	private final int stateCount;
	private final int textColor;
	private final int hoveredTextColor;
	private final int disabledTextColor;

	public GuiStateTexturedButton(int x, int y, int width, int height,
	                              class_2561 message,
	                              class_4185.class_4241 onPress,
	                              class_2960 texture,
	                              int textureWidth, int textureHeight,
	                              int stateCount,
	                              int textColor, int hoveredTextColor, int disabledTextColor) {
		super(x, y, width, height, message, onPress, field_40754);
		this.texture = texture;
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
		// Kept at least 1 so stateCount - 1 is never negative when clamping.
		this.stateCount = Math.max(1, stateCount);
		this.textColor = textColor;
		this.hoveredTextColor = hoveredTextColor;
		this.disabledTextColor = disabledTextColor;
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		// state mapping: 0 normal, 1 hovered, 2 disabled (clamped to available states)
		int stateIndex = 0;
		// Example: stateCount 2 and inactive gives min(2, 1) = 1, the hover band; stateCount 1
		// draws band 0 in every state.
		if (!this.field_22763) {
			stateIndex = Math.min(2, stateCount - 1);
		} else if (method_49606()) {
			stateIndex = Math.min(1, stateCount - 1);
		}

		int v = stateIndex * field_22759;
		context.method_25290(texture,
				method_46426(), method_46427(),
				0.0F, v,
				field_22758, field_22759,
				textureWidth, textureHeight);

		class_327 textRenderer = class_310.method_1551().field_1772;
		// Same priority as the band choice: inactive first, then hovered.
		int color = !this.field_22763 ? disabledTextColor : (method_49606() ? hoveredTextColor : textColor);
		// A label wider than the button gives textX left of the button's edge; nothing clips it
		// here.
		int textX = method_46426() + (field_22758 - textRenderer.method_27525(method_25369())) / 2;
		// Example: height 20 gives y + 6.
		int textY = method_46427() + (field_22759 - 8) / 2;
		context.method_51439(textRenderer, method_25369(), textX, textY, color, false);
	}
}
