/*
 * Button that paints one texture over its whole area and draws its message centred on top in the
 * colour given to the constructor. Presses go to the handler passed in.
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
public final class TexturedButtonWidget extends class_4185 {

    private final class_2960 texture;
    private final int textColor;

    public TexturedButtonWidget(
            int x,
            int y,
            int width,
            int height,
            class_2561 message,
            class_4185.class_4241 onPress,
            class_2960 texture,
            int textColor
    ) {
        super(
                x,
                y,
                width,
                height,
                message,
                onPress,
                class_4185.field_40754
        );

        this.texture = texture;
        this.textColor = textColor;
    }

    @Override
    protected void method_48579(
            class_332 context,
            int mouseX,
            int mouseY,
            float delta
    ) {
        context.method_25290(
                texture,
                this.method_46426(),
                this.method_46427(),
                0.0F,
                0.0F,
                this.field_22758,
                this.field_22759,
                this.field_22758,
                this.field_22759
        );

        // The font is fetched from the client instance on every draw rather than stored in the
        // widget.
        class_327 textRenderer =
                class_310.method_1551().field_1772;

        // The text starts at half the width minus half the message width. A 100 px button with a
        // 40 px message puts it 30 px in.
        int textX =
                this.method_46426()
                        + this.field_22758 / 2
                        - textRenderer.method_27525(this.method_25369()) / 2;

        // (height - 8) / 2 centres an 8 px tall line, so a 20 px button puts the text 6 px down.
        int textY =
                this.method_46427()
                        + (this.field_22759 - 8) / 2;

        context.method_51439(
                textRenderer,
                this.method_25369(),
                textX,
                textY,
                textColor,
                true
        );
    }
}
