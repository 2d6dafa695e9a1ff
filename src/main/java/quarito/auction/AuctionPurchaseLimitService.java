/*
 * Tracks server-side buy limits per player and entry, stored as a window start time and an amount
 * bought in PlayerAuctionPersistentState. A window starts with the first purchase and lasts
 * buyWindowMillis. getStatus and clearExpired clear a stored window once it has run out, and
 * consume starts a new window in that case. snapshot gathers the status of each time-limited entry
 * for sending to the client.
 */
package quarito.auction;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3222;

public final class AuctionPurchaseLimitService {
    private AuctionPurchaseLimitService() {
    }

    public static boolean hasTimeLimit(AuctionHouseEntry entry) {
        return entry != null && entry.hasTimeLimit();
    }

    /**
     * Returns an unlimited status when the player or entry is null or the entry has no time limit.
     * A stored start of 0 or less means no purchase yet, which gives 0 bought and no remaining
     * time.
     */
    public static AuctionLimitStatus getStatus(class_3222 player, AuctionHouseEntry entry) {
        if (player == null || entry == null || !hasTimeLimit(entry)) {
            return AuctionLimitStatus.unlimited(entry == null ? "" : entry.id());
        }

        PlayerAuctionPersistentState.WindowData state = PlayerAuctionPersistentState.get(player, entry.id());
        long windowStart = state.windowStartEpochMillis();
        int amountInWindow = Math.max(0, state.amountInWindow());

        if (windowStart <= 0L) {
            return new AuctionLimitStatus(entry.id(), 0, entry.maxBuyPerWindow(), 0L);
        }

        long now = System.currentTimeMillis();
        long elapsed = Math.max(0L, now - windowStart);
        // Example: a 60000 ms window started 45000 ms ago leaves 15000 ms; at 60000 ms or more the
        // stored state is cleared and the count reported as 0, so this read can change saved data.
        long remainingMillis = Math.max(0L, entry.buyWindowMillis() - elapsed);
        if (remainingMillis <= 0L) {
            PlayerAuctionPersistentState.clear(player, entry.id());
            return new AuctionLimitStatus(entry.id(), 0, entry.maxBuyPerWindow(), 0L);
        }
        return new AuctionLimitStatus(entry.id(), amountInWindow, entry.maxBuyPerWindow(), remainingMillis);
    }

    /**
     * Unbounded without a time limit; otherwise it goes through getStatus, so an expired window
     * yields maxBuyPerWindow again.
     */
    public static int remainingAllowed(class_3222 player, AuctionHouseEntry entry) {
        if (!hasTimeLimit(entry)) {
            return Integer.MAX_VALUE;
        }

        AuctionLimitStatus status = getStatus(player, entry);
        return status.remainingAllowed();
    }

    public static void consume(class_3222 player, AuctionHouseEntry entry, int amount) {
        // Zero or negative amounts are ignored.
        if (player == null || entry == null || amount <= 0 || !hasTimeLimit(entry)) {
            return;
        }

        long now = System.currentTimeMillis();
        PlayerAuctionPersistentState.WindowData current = PlayerAuctionPersistentState.get(player, entry.id());
        long windowStart = current.windowStartEpochMillis();
        int amountInWindow = current.amountInWindow();

        // With no window yet, or with the old one ended, a new window starts now and holds only
        // this amount.
        if (windowStart <= 0L) {
            PlayerAuctionPersistentState.set(player, entry.id(), now, amount);
            return;
        }

        long elapsed = Math.max(0L, now - windowStart);
        if (elapsed >= entry.buyWindowMillis()) {
            PlayerAuctionPersistentState.set(player, entry.id(), now, amount);
            return;
        }

        // Inside the window the start time is kept and the amount added, so the window does not
        // slide forward with each purchase.
        PlayerAuctionPersistentState.set(player, entry.id(), windowStart, amountInWindow + amount);
    }

    public static void clearExpired(class_3222 player, AuctionHouseEntry entry) {
        if (player == null || entry == null || !hasTimeLimit(entry)) {
            return;
        }

        PlayerAuctionPersistentState.WindowData state = PlayerAuctionPersistentState.get(player, entry.id());
        long windowStart = state.windowStartEpochMillis();
        if (windowStart <= 0L) {
            return;
        }

        long now = System.currentTimeMillis();
        long elapsed = Math.max(0L, now - windowStart);
        // Uses the same boundary as consume, so a window ends exactly when elapsed reaches
        // buyWindowMillis.
        if (elapsed >= entry.buyWindowMillis()) {
            PlayerAuctionPersistentState.clear(player, entry.id());
        }
    }

    public static List<AuctionLimitStatus> snapshot(class_3222 player) {
        if (player == null) {
            return List.of();
        }

        List<AuctionLimitStatus> out = new ArrayList<>();
        // Entries without a time limit are left out, and AuctionLimitClientState.get reports an
        // absent id as unlimited.
        for (AuctionHouseEntry entry : AuctionHouseConfigService.getAll()) {
            if (entry == null || !hasTimeLimit(entry)) {
                continue;
            }
            out.add(getStatus(player, entry));
        }
        return List.copyOf(out);
    }
}
