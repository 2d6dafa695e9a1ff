/*
 * Defines four coin tiers, each worth 100 of the tier below, and converts between a copper total
 * and per-tier counts. It also formats totals as text. toCopper floors negatives to 0 and
 * saturates at Long.MAX_VALUE; split inverts it for non-negative totals.
 */
package quarito.economy;

public final class Money {

    public static final long COPPER_PER_SILVER = 100L;
    public static final long COPPER_PER_GOLD = 10_000L;
    public static final long COPPER_PER_PLATINUM = 1_000_000L;

    private Money() {}

    public static long toCopper(long platinum, long gold, long silver, long copper) {
        platinum = clamp0(platinum);
        gold = clamp0(gold);
        silver = clamp0(silver);
        copper = clamp0(copper);

        // Carry overflow of each denomination into the next (100 per step)
        silver += copper / COPPER_PER_SILVER;
        // Example: toCopper(0, 0, 250, 1234) carries to 262 silver and 34 copper, then to 2 gold
        // and 62 silver, for a total of 20000 + 6200 + 34 = 26234.
        copper = copper % COPPER_PER_SILVER;

        gold += silver / COPPER_PER_SILVER;
        silver = silver % COPPER_PER_SILVER;

        // COPPER_PER_SILVER serves here as the ratio of 100 between adjacent tiers, including gold
        // to platinum.
        platinum += gold / COPPER_PER_SILVER;
        gold = gold % COPPER_PER_SILVER;

        long p = safeMul(platinum, COPPER_PER_PLATINUM);
        long g = safeMul(gold, COPPER_PER_GOLD);
        long s = safeMul(silver, COPPER_PER_SILVER);

        long total = safeAdd(p, g);
        total = safeAdd(total, s);
        total = safeAdd(total, copper);
        return total;
    }

    /**
     * Per-tier coin counts; split fills them so that gold, silver and copper are each below 100.
     */
    public record Split(long platinum, long gold, long silver, long copper) {}

    public static Split split(long copperTotal) {
        // Negative totals are treated as 0. Example: 1_234_567 splits into 1p 23g 45s 67c.
        long v = Math.max(0L, copperTotal);

        long p = v / COPPER_PER_PLATINUM;
        v = v % COPPER_PER_PLATINUM;

        long g = v / COPPER_PER_GOLD;
        v = v % COPPER_PER_GOLD;

        long s = v / COPPER_PER_SILVER;
        v = v % COPPER_PER_SILVER;

        long c = v;

        return new Split(p, g, s, c);
    }

    public static String format(long copperTotal) {
        Split sp = split(copperTotal);

        StringBuilder sb = new StringBuilder();
        // Every tier from the highest non-zero one downward is printed, zeros included: 1_000_005
        // gives "1p 0g 0s 5c", and 0 gives "0c".
        if (sp.platinum() > 0) sb.append(sp.platinum()).append("p ");
        if (sp.gold() > 0 || sp.platinum() > 0) sb.append(sp.gold()).append("g ");
        if (sp.silver() > 0 || sp.gold() > 0 || sp.platinum() > 0) sb.append(sp.silver()).append("s ");
        sb.append(sp.copper()).append("c");

        return sb.toString().trim();
    }

    private static long clamp0(long v) {
        return v < 0 ? 0 : v;
    }

    private static long safeAdd(long a, long b) {
        // Only non-negative b is passed here, so the single upper-bound check suffices.
        if (a > Long.MAX_VALUE - b) return Long.MAX_VALUE;
        return a + b;
    }

    public static String formatCompact(long copperTotal) {
        Split sp = split(copperTotal);

        StringBuilder sb = new StringBuilder();
        // Unlike format, zero tiers are skipped and platinum uses "P": 1_000_005 gives "1P 5c".
        if (sp.platinum() > 0) sb.append(sp.platinum()).append("P ");
        if (sp.gold() > 0) sb.append(sp.gold()).append("g ");
        if (sp.silver() > 0) sb.append(sp.silver()).append("s ");
        sb.append(sp.copper()).append("c");

        return sb.toString().trim();
    }

    private static long safeMul(long a, long b) {
        if (a == 0 || b == 0) return 0L;
        if (a > Long.MAX_VALUE / b) return Long.MAX_VALUE;
        return a * b;
    }
}
