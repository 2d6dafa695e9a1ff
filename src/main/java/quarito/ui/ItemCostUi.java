/*
 * Turns item requirements into StackRowRenderer entries, each showing the item as a one-count icon
 * with the needed amount. The amount's color comes from comparing what the player has with what is
 * needed.
 */
package quarito.ui;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * Currency-agnostic cost UI helper.
 * Use it for rank-up costs, merchant costs, etc.
 */
@Environment(EnvType.CLIENT)
public final class ItemCostUi {
    private ItemCostUi() {}

    // Colors (RGB)
    private static final int COLOR_OK = 0x55FF55;
    private static final int COLOR_BAD = 0xFF5555;
    private static final int COLOR_NEUTRAL = 0xAAAAAA;

    @Environment(EnvType.CLIENT)
    public record Requirement(class_1792 item, long need, long have) {}

    public static List<StackRowRenderer.Entry> toEntries(List<Requirement> requirements) {
        ArrayList<StackRowRenderer.Entry> out = new ArrayList<>(requirements.size());

        for (Requirement req : requirements) {
            // Null requirements and requirements without an item are skipped rather than rendered.
            // The list can therefore be shorter than the input.
            if (req == null || req.item() == null) continue;

            out.add(new StackRowRenderer.Entry(
                    new class_1799(req.item(), 1),
                    Math.max(0L, req.need()),
                    resolveColor(req.need(), req.have())
            ));
        }

        // Callers receive an unmodifiable list.
        return List.copyOf(out);
    }

    public static List<StackRowRenderer.Entry> toSingleEntry(class_1792 item, long need, long have) {
        if (item == null) return List.of();

        return List.of(new StackRowRenderer.Entry(
                new class_1799(item, 1),
                Math.max(0L, need),
                resolveColor(need, have)
        ));
    }

    private static int resolveColor(long need, long have) {
        // A need of zero or less is neutral whatever is held. Otherwise, need 5 with have 3 is
        // red, and have 5 or more is green.
        if (need <= 0L) return COLOR_NEUTRAL;
        return (have >= need) ? COLOR_OK : COLOR_BAD;
    }

    public static List<StackRowRenderer.Entry> toSingleEntry(class_1799 stack, long need, long have) {
        // A null stack, or one for which method_7960 is true, produces an empty list instead of an
        // entry.
        if (stack == null || stack.method_7960()) return List.of();

        class_1799 one = stack.method_7972();
        // The entry's stack holds count 1. The row displays need as its amount, not the stack's
        // count.
        one.method_7939(1);

        return List.of(new StackRowRenderer.Entry(
                one,
                Math.max(0L, need),
                resolveColor(need, have)
        ));
    }
}
