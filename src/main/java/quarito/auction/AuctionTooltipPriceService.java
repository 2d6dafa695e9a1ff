/*
 * Works out the sell line for an item's tooltip. It finds the sell entry for the stack and takes
 * the amount needed per price. Tracked materials get a level-based price and other items the
 * entry's fixed copper price. A missing or disabled entry, or an amount or price of zero or less,
 * yields null, which formatSellText turns into an empty string.
 */
package quarito.auction;

import net.minecraft.class_1799;

public final class AuctionTooltipPriceService {
    private AuctionTooltipPriceService() { }

    public record TooltipSellPrice(int amountRequired, long price) { }

    public static TooltipSellPrice getSellTooltipPrice(class_1799 stack) {
        if (stack == null || stack.method_7960()) return null;

        AuctionHouseEntry entry = AuctionHouseService.findSellEntry(stack);
        if (entry == null || !entry.sellEnabled()) return null;

        int amountRequired = entry.effectiveSellAmountPerPrice();
        if (amountRequired <= 0) return null;

        long price = AuctionMaterialLevelPriceService.isTrackedMaterial(stack)
            ? AuctionMaterialLevelPriceService.getSingleTooltipPrice(entry, stack)
            : entry.sellPriceCopper();
        if (price <= 0L) return null;

        return new TooltipSellPrice(amountRequired, price);
    }

    public static String formatSellText(TooltipSellPrice info) {
        if (info == null) return "";
        if (info.amountRequired() > 1) {
            return "Sell: x" + info.amountRequired() + " = " + info.price() + " copper";
        }
        return "Sell: " + info.price() + " copper";
    }
}
