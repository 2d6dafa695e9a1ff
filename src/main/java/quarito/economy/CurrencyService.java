/*
 * Converts an amount in a named currency to copper using the Money rates. The name may be a full
 * name or a one-letter code, in any case. Non-positive amounts and unknown ids give 0, and
 * products saturate at Long.MAX_VALUE.
 */
package quarito.economy;

public final class CurrencyService {

    private CurrencyService() {}

    public static long currencyToCopper(String currencyId, long amount) {
        if (amount <= 0) return 0L;

        String id = currencyId == null ? "" : currencyId.toLowerCase();

        return switch (id) {
            case "copper", "c" -> amount;
            case "silver", "s" -> safeMul(amount, Money.COPPER_PER_SILVER);
            case "gold", "g" -> safeMul(amount, Money.COPPER_PER_GOLD);
            case "platinum", "p" -> safeMul(amount, Money.COPPER_PER_PLATINUM);
            default -> 0L;
        };
    }

    private static long safeMul(long a, long b) {
        if (a == 0 || b == 0) return 0L;
        // The division test detects overflow before multiplying; b is always one of the positive
        // Money rates here.
        if (a > Long.MAX_VALUE / b) return Long.MAX_VALUE;
        return a * b;
    }
}
