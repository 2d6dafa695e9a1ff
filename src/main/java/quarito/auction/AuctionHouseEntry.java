/*
 * One configured auction row as read from JSON. isValid decides whether AuctionHouseConfigService
 * indexes it, and the helper methods normalize amounts and turn the purchase window into
 * milliseconds.
 */
package quarito.auction;

public record AuctionHouseEntry(
        String id,
        String item,
        String enchantment,
        int enchantmentLevel,
        String waystoneRarity,
        int waystoneMaxZoneLevel,
        int enchantTier,
        int enchantMinItemLevel,
        int enchantMaxItemLevel,
        String displayName,
        String materialTier,
        long buyPriceCopper,
        long sellPriceCopper,
        int buyAmountPerPrice,
        int sellAmountPerPrice,
        boolean buyEnabled,
        boolean sellEnabled,
        int maxBuyPerTransaction,
        int maxSellPerTransaction,
        int maxBuyPerWindow,
        long buyWindowSeconds
) {
    /**
     * The two per-price amount checks go through the effective methods, which return at least 1,
     * so a zero or negative amount never fails validation and is treated as 1. A maxBuyPerWindow
     * of 0 is allowed and means hasTimeLimit is false.
     */
    public boolean isValid() {
        return id != null
                && !id.isBlank()
                && item != null
                && !item.isBlank()
                && buyPriceCopper >= 0
                && sellPriceCopper >= 0
                && effectiveBuyAmountPerPrice() > 0
                && effectiveSellAmountPerPrice() > 0
                && maxBuyPerTransaction > 0
                && maxSellPerTransaction > 0
                && maxBuyPerWindow >= 0
                && buyWindowSeconds >= 0
                && isValidEnchantmentConfig();
    }

    public int effectiveBuyAmountPerPrice() {
        return Math.max(1, buyAmountPerPrice);
    }

    public int effectiveSellAmountPerPrice() {
        return Math.max(1, sellAmountPerPrice);
    }

    public boolean hasEnchantment() {
        return enchantment != null && !enchantment.isBlank();
    }

    public boolean hasMaterialTier() {
        return materialTier != null && !materialTier.isBlank();
    }

    public boolean hasTimeLimit() {
        return maxBuyPerWindow > 0 && buyWindowSeconds > 0;
    }

    public long buyWindowMillis() {
        if (!hasTimeLimit()) {
            return 0;
        }

        // Guards the multiplication: a window of 3600 seconds gives 3,600,000 ms, while any value
        // above Long.MAX_VALUE / 1000 returns Long.MAX_VALUE instead of overflowing.
        if (buyWindowSeconds > Long.MAX_VALUE / 1000L) {
            return Long.MAX_VALUE;
        }

        return buyWindowSeconds * 1000L;
    }

    public int effectiveTransactionLimit() {
        return Math.max(1, maxBuyPerTransaction);
    }

    /**
     * The level is checked only when an enchantment is named, and it must then be at least 1.
     */
    private boolean isValidEnchantmentConfig() {
        if (!hasEnchantment()) {
            return true;
        }

        return enchantmentLevel > 0;
    }
}
