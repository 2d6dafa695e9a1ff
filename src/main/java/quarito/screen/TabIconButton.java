/*
 * Tab button that stretches its background texture over the whole widget and, when an icon is
 * given, centres a 14×14 icon on top. It shows the tooltip passed in and hands every press to the
 * constructor's Runnable. Its narration supplies only the word "Tab".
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
public final class TabIconButton extends class_4264 {

    private final class_2960 bgTex;
    private final class_2960 iconTex;
    private final Runnable onPress;
    private final BooleanSupplier isSelected;

    public TabIconButton(int x, int y, int w, int h,
                         class_2960 bgTex,
                         class_2960 iconTex,
                         class_2561 tooltip,
                         BooleanSupplier isSelected,
                         Runnable onPress) {
        // The message is empty, so the tooltip is the only label.
        super(x, y, w, h, class_2561.method_43473());

        this.bgTex = bgTex;
        this.iconTex = iconTex;
        this.onPress = onPress;
        this.isSelected = isSelected;

        this.method_47400(class_7919.method_47407(tooltip));
    }

    @Override
    protected void method_47399(class_6382 builder) {
        builder.method_37034(class_6381.field_33788, class_2561.method_43470("Tab"));
    }

    @Override
    public void method_25306() {
        onPress.run();
    }

    @Override
    protected void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Region size and texture size both equal the widget size, so the whole background image
        // maps onto the widget.
        ctx.method_25290(
                bgTex,
                this.method_46426(), this.method_46427(),
                0.0F, 0.0F,
                this.field_22758, this.field_22759,
                this.field_22758, this.field_22759
        );

        if (iconTex != null) {
            int iconW = 14;
            int iconH = 14;

            int ix = this.method_46426() + (this.field_22758 - iconW) / 2;
            // For the 36×26 tabs built by RpgHubScreen, the icon lands 11 px from the left and 5
            // px down. The -1 lifts it one pixel above true centre.
            int iy = this.method_46427() + (this.field_22759 - iconH) / 2 - 1;

            ctx.method_25290(
                    iconTex,
                    ix, iy,
                    0.0F, 0.0F,
                    iconW, iconH,
                    iconW, iconH
            );
        }
    }
}
