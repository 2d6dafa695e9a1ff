/*
 * Outcome of an auction action; fail carries only a reason, with amount 0 and 0 copper.
 */
package quarito.auction;

public record AuctionResult(boolean ok, String reason, int amount, long totalCopper) {
    public static AuctionResult ok(String reason, int amount, long totalCopper) {
        return new AuctionResult(true, reason, amount, totalCopper);
    }

    public static AuctionResult fail(String reason) {
        return new AuctionResult(false, reason, 0, 0L);
    }
}
