package quarito.party.loot;

import net.minecraft.class_1799;

import quarito.auction.AuctionHouseEntry;
import quarito.auction.AuctionHouseService;
import quarito.auction.AuctionMaterialLevelPriceService;
import quarito.auction.AuctionRpgPriceService;

public final class PartyLootValueService {
    private PartyLootValueService() {}

    /**
     * Prefer server-side auction pricing (for both RPG items and vanilla materials).
     * This returns a value in copper.
     * <p>
     * Fallback rules:
     * - stackable: 10
     * - non-stackable damageable: 200
     * - other non-stackable: 50
     */
    public static long valueOf(class_1799 stack) {
        if (stack == null || stack.method_7960()) return 0L;

        // RPG items are sold directly via RPG sell price.
        if (AuctionRpgPriceService.isSellableRpgItem(stack)) {
            // Returned as is, even when 0. The fallback values never apply to sellable RPG items.
            return AuctionRpgPriceService.getSellPrice(stack);
        }

        AuctionHouseEntry e = AuctionHouseService.findSellEntry(stack);
        if (e == null || !e.sellEnabled()) {
            return fallbackValue(stack);
        }

        // Tracked materials use level-based pricing.
        if (AuctionMaterialLevelPriceService.isTrackedMaterial(stack)) {
            // Priced from the full stack count rather than by bundles.
            return AuctionMaterialLevelPriceService.getSellPrice(e, stack, stack.method_7947());
        }

        int amount = e.effectiveSellAmountPerPrice();
        if (amount <= 0) return fallbackValue(stack);

        // Integer division drops any partial bundle. With 16 per price, 40 items make 2 bundles
        // and the last 8 add nothing. Fewer than 16 items use the fallback.
        long bundles = stack.method_7947() / amount;
        if (bundles <= 0) return fallbackValue(stack);
        return e.sellPriceCopper() * bundles;
    }

    /**
     * Returns the estimated per-item value (copper), based on the price of a single item (not the full stack).
     */
    public static long singleValueOf(class_1799 stack) {
        if (stack == null || stack.method_7960()) return 0L;
        // Works on a copy so the caller's stack count is left unchanged.
        class_1799 one = stack.method_7972();
        one.method_7939(1);
        long v = valueOf(one);
        // A zero or negative auction price falls back to the fixed estimate.
        if (v > 0L) return v;
        return fallbackValue(one);
    }

    private static long fallbackValue(class_1799 stack) {
        if (stack == null || stack.method_7960()) return 0L;

        if (stack.method_7914() > 1) {
            return 10L;
        }
        if (stack.method_7963()) {
            return 200L;
        }
        return 50L;
    }

    /**
     * Whether the price is derived from auction data.
     */
    public static boolean isAuctionValued(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        if (AuctionRpgPriceService.isSellableRpgItem(stack)) {
            return AuctionRpgPriceService.getSellPrice(stack) > 0L;
        }
        // This can be true while valueOf still returns a fallback, for example when the stack is
        // smaller than one bundle.
        AuctionHouseEntry e = AuctionHouseService.findSellEntry(stack);
        return e != null && e.sellEnabled();
    }
}
