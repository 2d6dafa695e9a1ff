/*
 * Static wrappers around a single draw call: draw copies a width by height region from the
 * texture's top-left, and drawRegion copies one from a given u, v, each passing the full texture
 * size.
 */
package quarito.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class GuiTextureBox {
	private GuiTextureBox() {}

	public static void draw(class_332 context, class_2960 texture, int x, int y, int width, int height, int textureWidth, int textureHeight) {
		context.method_25290(texture, x, y, 0.0F, 0.0F, width, height, textureWidth, textureHeight);
	}

	public static void drawRegion(class_332 context, class_2960 texture,
	                               int x, int y,
	                               int u, int v,
	                               int width, int height,
	                               int textureWidth, int textureHeight) {
		// The int u and v widen to float; a v offset lets callers pick one band of a stacked
		// sheet, as the state buttons do inline.
		context.method_25290(texture, x, y, u, v, width, height, textureWidth, textureHeight);
	}
}
