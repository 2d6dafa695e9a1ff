package quarito.ui;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;

import quarito.economy.Money;
import quarito.items.ModItems;

@Environment(EnvType.CLIENT)
public final class MoneyUi {
    private MoneyUi() {}

    /**
     * Build "pla/gold/silver/copper" entries for any copper total amount.
     * The split is done by {@link Money}.
     */
    public static List<StackRowRenderer.Entry> toEntries(long copperTotal, int okColor) {
        // The component values come from Money.split. Only display order and zero skipping are
        // decided here.
        Money.Split s = Money.split(copperTotal);

        // At most four entries, one per coin.
        ArrayList<StackRowRenderer.Entry> out = new ArrayList<>(4);

        // Skip zero components (keeps UI clean).
        if (s.platinum() > 0) out.add(new StackRowRenderer.Entry(new class_1799(ModItems.COIN_PLATINUM, 1), s.platinum(), okColor));
        if (s.gold() > 0) out.add(new StackRowRenderer.Entry(new class_1799(ModItems.COIN_GOLD, 1), s.gold(), okColor));
        if (s.silver() > 0) out.add(new StackRowRenderer.Entry(new class_1799(ModItems.COIN_SILVER, 1), s.silver(), okColor));
        // Always show copper, even if 0, as a minimal cost row.
        out.add(new StackRowRenderer.Entry(new class_1799(ModItems.COIN_COPPER, 1), s.copper(), okColor));

        return List.copyOf(out);
    }

    /**
     * Build entries colored green/red depending on have>=need in copper.
     * This keeps the call-site tiny.
     */
    public static List<StackRowRenderer.Entry> toCostEntries(long needCopper, long haveCopper) {
        // Every coin in the row shares one color. Zero needed with zero held is green, unlike
        // ItemCostUi, which shows a non-positive need as neutral.
        int ok = (haveCopper >= needCopper) ? 0x55FF55 : 0xFF5555;
        return toEntries(needCopper, ok);
    }
}
