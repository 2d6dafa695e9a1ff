/*
 * Draws rows of item icons, each with an abbreviated amount right-aligned at the icon's
 * bottom-right corner. Rows are drawn either on one line or wrapped within a maximum width. Both
 * row methods delegate each icon to drawOne, which draws the item and then draws the text between
 * method_22903 and method_22909 with a 200 offset on the third axis.
 */
package quarito.ui;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Custom row renderer with abbreviated counts (999, 4.6k, 12.0M, ...)
 * Drawn at bottom-right, like real stack counts.
 */
@Environment(EnvType.CLIENT)
public final class StackRowRenderer {
    private StackRowRenderer() {}

    public static final int ICON = 16;
    public static final int GAP = 0;

    @Environment(EnvType.CLIENT)
    public record Entry(class_1799 stack, long amount, int amountColor) {}

    public static int drawRow(class_332 ctx, class_327 tr, int x, int y, List<Entry> entries) {
        int dx = 0;
        for (Entry e : entries) {
            dx += drawOne(ctx, tr, x + dx, y, e.stack(), e.amount(), e.amountColor()) + GAP;
        }
        // The loop adds GAP after every entry, so one trailing GAP is removed. An empty list gives
        // 0. Entries with empty stacks add only GAP.
        return Math.max(0, dx - GAP);
    }

    public static int drawRowWrap(class_332 ctx, class_327 tr, int x, int y, int maxWidth, int lineH, List<Entry> entries) {
        int cx = x;
        int cy = y;

        for (Entry e : entries) {
            int w = ICON;
            // The cx != x check keeps at least one icon on each line, even when maxWidth is
            // smaller than ICON.
            if (cx != x && (cx + w) > (x + maxWidth)) {
                cx = x;
                cy += lineH;
            }
            drawOne(ctx, tr, cx, cy, e.stack(), e.amount(), e.amountColor());
            // Advances even for entries that drawOne skips, leaving a blank slot.
            cx += w + GAP;
        }

        // The height includes the last line, so an empty list still returns lineH.
        return (cy - y) + lineH;
    }

    private static int drawOne(class_332 ctx, class_327 tr, int x, int y, class_1799 stack, long amount, int color) {
        if (stack == null || stack.method_7960()) return 0;

        // Draw item normally (no manual translate/scale here)
        ctx.method_51427(stack, x, y);

        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(0.0F, 0.0F, 200.0F);

        String text = abbreviate(amount);
        int w = tr.method_1727(text);

        // Right-aligns the text to the icon's edge and places it 8 pixels above the bottom. For
        // example, x 10 and text width 12 give tx 14.
        int tx = x + ICON - w;
        int ty = y + ICON - 8;

        ctx.method_25303(tr, text, tx, ty, color);

        ctx.method_51448().method_22909();
        return ICON;
    }

    public static List<Entry> of(class_1792 item, long amount, int color) {
        // Non-positive amounts produce no entry.
        if (item == null || amount <= 0) return List.of();
        return List.of(new Entry(new class_1799(item, 1), amount, color));
    }

    /**
     * Abbreviate numbers with 1 decimal (truncated):
     * 1234 -> 1.2k
     * 45678 -> 45.6k
     * 46000 -> 46.0k
     */
    private static String abbreviate(long v) {
        // Negative amounts display as 0.
        v = Math.max(0L, v);
        if (v < 1000L) return Long.toString(v);

        if (v < 1_000_000L) {
            // Truncates rather than rounds: 45678 gives d 456, which prints "45.6k".
            long d = v / 100L; // 1 decimal
            return (d / 10L) + "." + (d % 10L) + "k";
        }

        // 12345678 gives d 123, which prints "12.3M". There is no larger unit, so 1500000000
        // prints "1500.0M".
        long d = v / 100_000L;
        return (d / 10L) + "." + (d % 10L) + "M";
    }
}
