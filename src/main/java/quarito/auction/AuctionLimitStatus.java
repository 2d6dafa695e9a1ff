/*
 * Value for one entry's purchase-limit state, where a maxBuyPerWindow of 0 or less means no limit.
 */
package quarito.auction;

public record AuctionLimitStatus(String entryId, int boughtInWindow, int maxBuyPerWindow, long remainingMillis) {
    public boolean hasLimit() {
        return this.maxBuyPerWindow > 0;
    }

    /**
     * Returns Integer.MAX_VALUE without a limit; otherwise it returns max minus bought, floored at
     * 0. For example, 5 max and 7 bought gives 0.
     */
    public int remainingAllowed() {
        if (!hasLimit()) {
            return Integer.MAX_VALUE;
        }
        return Math.max(0, this.maxBuyPerWindow - this.boughtInWindow);
    }

    public boolean isActive() {
        return hasLimit() && this.remainingMillis > 0L;
    }

    public static AuctionLimitStatus unlimited(String entryId) {
        return new AuctionLimitStatus(entryId, 0, 0, 0L);
    }
}
