/*
 * Client-side cache of per-entry purchase-limit status, replaced whole by apply and read by get.
 * Each snapshot records when it was received, so get can count the window's remaining time down
 * locally from System.currentTimeMillis between syncs.
 */
package quarito.auction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class AuctionLimitClientState {
    @Environment(EnvType.CLIENT)
    private record Snapshot(int boughtInWindow, int maxBuyPerWindow, long remainingMillis, long syncedAtEpochMillis) {
    }

    /**
     * Keyed by entry id; apply clears it first, so an entry missing from the latest list is
     * reported by get as unlimited.
     */
    private static final Map<String, Snapshot> BY_ID = new HashMap<>();

    private AuctionLimitClientState() {
    }

    public static void apply(List<AuctionLimitStatus> entries) {
        BY_ID.clear();
        if (entries == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (AuctionLimitStatus entry : entries) {
            // Null entries and null or blank ids are skipped; a repeated id keeps the last one.
            if (entry == null || entry.entryId() == null || entry.entryId().isBlank()) {
                continue;
            }
            BY_ID.put(entry.entryId(), new Snapshot(entry.boughtInWindow(), entry.maxBuyPerWindow(), entry.remainingMillis(), now));
        }
    }

    public static AuctionLimitStatus get(String entryId) {
        if (entryId == null || entryId.isBlank()) {
            return AuctionLimitStatus.unlimited("");
        }
        Snapshot snapshot = BY_ID.get(entryId);
        if (snapshot == null) {
            return AuctionLimitStatus.unlimited(entryId);
        }
        if (snapshot.maxBuyPerWindow <= 0) {
            return AuctionLimitStatus.unlimited(entryId);
        }

        long now = System.currentTimeMillis();
        long elapsed = Math.max(0L, now - snapshot.syncedAtEpochMillis);
        // Example: synced with 10000 ms left and read 4000 ms later gives 6000 ms; once this
        // reaches 0, the bought count is reported as 0 because the window has ended.
        long remainingMillis = Math.max(0L, snapshot.remainingMillis - elapsed);
        if (remainingMillis <= 0L) {
            return new AuctionLimitStatus(entryId, 0, snapshot.maxBuyPerWindow, 0L);
        }
        return new AuctionLimitStatus(entryId, snapshot.boughtInWindow, snapshot.maxBuyPerWindow, remainingMillis);
    }

    public static void clear() {
        BY_ID.clear();
    }
}
