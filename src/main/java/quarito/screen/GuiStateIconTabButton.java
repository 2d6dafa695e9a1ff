/*
 * A client-only tab button that draws a background band chosen by state from a vertical sheet,
 * then an optional icon centered on it plus an offset. Selection is asked of a BooleanSupplier on
 * every frame, so the owning screen decides which tab is selected, and a click only runs onPress.
 * The message is empty, the narration is a fixed "Tab", and the given tooltip is attached in the
 * constructor.
 */
package quarito.screen;

import java.util.function.BooleanSupplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6381;
import net.minecraft.class_6382;
import net.minecraft.class_7919;

@Environment(EnvType.CLIENT)
public final class GuiStateIconTabButton extends class_4264 {
	private final class_2960 backgroundTexture;
	private final class_2960 iconTexture;
	/**
	 * Must be non-null, since method_25306 calls it directly.
	 */
	private final Runnable onPress;
	/**
	 * Not cached, so a change of selection shows on the next frame without rebuilding the button.
	 */
	private final BooleanSupplier isSelected;
	/**
	 * Size of the whole sheet; textureHeight needs four button heights to hold the disabled band.
	 */
	private final int textureWidth;
	private final int textureHeight;
	private final int iconWidth;
	private final int iconHeight;
	/**
	 * Added after centering, and may be negative.
	 */
	private final int iconOffsetX;
	private final int iconOffsetY;

	public GuiStateIconTabButton(int x, int y, int width, int height,
	                             class_2960 backgroundTexture,
	                             int textureWidth, int textureHeight,
	                             class_2960 iconTexture,
	                             int iconWidth, int iconHeight,
	                             int iconOffsetX, int iconOffsetY,
	                             class_2561 tooltip,
	                             BooleanSupplier isSelected,
	                             Runnable onPress) {
		super(x, y, width, height, class_2561.method_43473());
		this.backgroundTexture = backgroundTexture;
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
		this.iconTexture = iconTexture;
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
		this.iconOffsetX = iconOffsetX;
		this.iconOffsetY = iconOffsetY;
		this.isSelected = isSelected;
		this.onPress = onPress;
		this.method_47400(class_7919.method_47407(tooltip));
	}

	@Override
	public void method_25306() {
		onPress.run();
	}

	@Override
	protected void method_47399(class_6382 builder) {
		builder.method_37034(class_6381.field_33788, class_2561.method_43470("Tab"));
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		// state: 0 normal, 1 hovered, 2 selected, 3 disabled
		int stateIndex = 0;
		// Priority is inactive, then selected, then hovered, so a selected but inactive tab still
		// draws band 3.
		if (!this.field_22763) {
			stateIndex = 3;
		} else if (isSelected.getAsBoolean()) {
			stateIndex = 2;
		} else if (method_49606()) {
			stateIndex = 1;
		}

		// Example: a 20-pixel-high selected tab gives v = 40, rows 40 to 59 of the sheet.
		int v = stateIndex * field_22759;
		context.method_25290(backgroundTexture,
				method_46426(), method_46427(),
				0.0F, v,
				field_22758, field_22759,
				textureWidth, textureHeight);

		// With a null icon only the background is drawn.
		if (iconTexture != null) {
			int iconX = method_46426() + (field_22758 - iconWidth) / 2 + iconOffsetX;
			int iconY = method_46427() + (field_22759 - iconHeight) / 2 + iconOffsetY;
			// The icon size is passed as both the draw size and the texture size, sampling from
			// 0,0.
			context.method_25290(iconTexture,
					iconX, iconY,
					0.0F, 0.0F,
					iconWidth, iconHeight,
					iconWidth, iconHeight);
		}
	}
}
