/*
 * Holds the shared colours and drawing helpers that the land-core screens call for their panel
 * frame and text. Colours are ARGB ints with alpha in the top byte, so PANEL (0xDD) is slightly
 * see-through while the text colours (0xFF) are opaque.
 */
package quarito.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class LandClaimUiStyle {
    public static final int PANEL = 0xDD120B08;
    public static final int PANEL_DARK = 0xEE080504;

    public static final int GOLD = 0xFFD79A32;
    public static final int GOLD_DARK = 0xFF7A4D18;
    public static final int TEXT = 0xFFE8DCC2;
    public static final int MUTED = 0xFFAA9A7A;
    public static final int GREEN = 0xFF73D36A;
    public static final int RED = 0xFFE05A4F;

    private LandClaimUiStyle() {
    }

    public static void panel(class_332 ctx, int x, int y, int w, int h) {
        // Fills first, then draws an outer outline in GOLD_DARK and an inner one inset by 1 px on
        // each side, which gives a double border.
        ctx.method_25294(x, y, x + w, y + h, PANEL);
        ctx.method_49601(x, y, w, h, GOLD_DARK);
        ctx.method_49601(x + 1, y + 1, w - 2, h - 2, 0xAA2A1A0B);
    }

    /**
     * Same call as centered, with the colour fixed to GOLD.
     */
    public static void title(class_332 ctx, class_327 font, String text, int centerX, int y) {
        ctx.method_27534(font, class_2561.method_43470(text), centerX, y, GOLD);
    }

    public static void centered(class_332 ctx, class_327 font, String text, int centerX, int y, int color) {
        ctx.method_27534(font, class_2561.method_43470(text), centerX, y, color);
    }

    public static void line(class_332 ctx, class_327 font, String text, int x, int y, int color) {
        ctx.method_27535(font, class_2561.method_43470(text), x, y, color);
    }
}
