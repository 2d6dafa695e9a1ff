/*
 * Builds a preview of what a sell would pay, without changing the inventory. RPG items are priced
 * through AuctionRpgPriceService and grouped by display name plus price. Other items are grouped
 * by item and priced from their sell entry once all slots are counted. A LinkedHashMap keeps
 * groups in first-seen order, and the result is an unmodifiable copy.
 */
package quarito.auction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public final class AuctionSellSummaryService {
    private AuctionSellSummaryService() {
    }

    /**
     * amountPerPrice and priceCopper describe the unit offer; totalPriceCopper is what the whole
     * line pays.
     */
    public record SellSummaryLine(class_1792 item, String displayName, long amount, long amountPerPrice, long priceCopper,
                                  long totalPriceCopper) {
    }

    public static List<SellSummaryLine> summarize(class_1263 inventory) {
        if (inventory == null) return List.of();

        Map<String, MutableLine> grouped = new LinkedHashMap<>();

        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack == null || stack.method_7960()) continue;

            if (AuctionRpgPriceService.isSellableRpgItem(stack)) {
                addRpgLine(grouped, stack);
            } else {
                addNormalLine(grouped, stack);
            }
        }

        List<SellSummaryLine> out = new ArrayList<>();

        for (MutableLine line : grouped.values()) {
            out.add(line.toSummaryLine());
        }

        return List.copyOf(out);
    }

    /**
     * Each RPG slot counts as one unit, matching sellAll, which takes one per slot. Putting the
     * price in the key keeps same-named items with different durability or rolls on separate
     * lines.
     */
    private static void addRpgLine(Map<String, MutableLine> grouped, class_1799 stack) {
        long price = AuctionRpgPriceService.getSellPrice(stack);
        if (price <= 0L) return;

        String key = "rpg:" + stack.method_7964().getString() + ":" + price;
        MutableLine current = grouped.get(key);

        if (current == null) {
            current = MutableLine.fixedPrice(
                    stack.method_7909(),
                    stack.method_7964().getString(),
                    1L,
                    price
            );
            grouped.put(key, current);
            return;
        }

        current.amount += 1L;
        current.totalPriceCopper += price;
    }

    /**
     * Counts from all slots of one item are summed before pricing, so leftovers from separate
     * slots can combine into a whole bundle. The display name and entry come from the first stack
     * seen.
     */
    private static void addNormalLine(Map<String, MutableLine> grouped, class_1799 stack) {
        AuctionHouseEntry entry = AuctionHouseService.findSellEntry(stack);
        if (entry == null) return;

        class_1792 item = stack.method_7909();
        String key = "normal:" + item.toString();
        MutableLine current = grouped.get(key);

        if (current == null) {
            current = MutableLine.entryBased(item, stack.method_7964().getString(), entry);
            grouped.put(key, current);
        }

        current.amount += stack.method_7947();
    }

    /**
     * Returns 0 if either factor is not positive, and Long.MAX_VALUE instead of an overflowed
     * product.
     */
    private static long safeMul(long a, long b) {
        if (a <= 0L || b <= 0L) return 0L;
        if (a > Long.MAX_VALUE / b) return Long.MAX_VALUE;
        return a * b;
    }

    /**
     * Accumulator for one group: fixedTotal marks RPG lines whose total is summed as items arrive,
     * while entry lines start at 0 and compute their total on conversion.
     */
    private static final class MutableLine {
        private final class_1792 item;
        private final String displayName;
        private final long amountPerPrice;
        private final long priceCopper;
        private final boolean fixedTotal;
        private long amount;
        private long totalPriceCopper;

        private MutableLine(class_1792 item, String displayName, long amount, long amountPerPrice, long priceCopper,
                            long totalPriceCopper, boolean fixedTotal) {
            this.item = item;
            this.displayName = displayName;
            this.amount = amount;
            this.amountPerPrice = amountPerPrice;
            this.priceCopper = priceCopper;
            this.totalPriceCopper = totalPriceCopper;
            this.fixedTotal = fixedTotal;
        }

        private static MutableLine fixedPrice(class_1792 item, String displayName, long amount, long priceCopper) {
            return new MutableLine(item, displayName, amount, 1L, priceCopper, priceCopper, true);
        }

        private static MutableLine entryBased(class_1792 item, String displayName, AuctionHouseEntry entry) {
            return new MutableLine(item, displayName, 0L, entry.effectiveSellAmountPerPrice(), entry.sellPriceCopper(), 0L, false);
        }

        private SellSummaryLine toSummaryLine() {
            if (fixedTotal) {
                return new SellSummaryLine(item, displayName, amount, amountPerPrice, priceCopper, totalPriceCopper);
            }

            // Pays only whole bundles; e.g. 25 items at 10 per price with priceCopper 4 give
            // bundles 2 and a total of 8.
            long paidAmount = (amount / amountPerPrice) * amountPerPrice;
            long bundles = paidAmount / amountPerPrice;
            long total = safeMul(priceCopper, bundles);

            return new SellSummaryLine(item, displayName, amount, amountPerPrice, priceCopper, total);
        }
    }
}
