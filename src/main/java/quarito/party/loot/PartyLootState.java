/*
 * Keeps a per-party, in-memory copper total of the loot value each member has received. Reads
 * default to zero for unknown parties or players and clamp negatives to zero. Adds ignore
 * non-positive amounts and saturate at Long.MAX_VALUE, and clearParty drops a party's whole map.
 */
package quarito.party.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PartyLootState {
    private PartyLootState() {}

    // Session-only (resets on server restart).
    private static final Map<UUID, Map<UUID, Long>> RECEIVED_VALUE_BY_PARTY = new ConcurrentHashMap<>();

    public static long getReceivedValue(UUID partyId, UUID playerUuid) {
        if (partyId == null || playerUuid == null) return 0L;
        var map = RECEIVED_VALUE_BY_PARTY.get(partyId);
        if (map == null) return 0L;
        return Math.max(0L, map.getOrDefault(playerUuid, 0L));
    }

    public static void addReceivedValue(UUID partyId, UUID playerUuid, long value) {
        if (partyId == null || playerUuid == null) return;
        // Only positive values pass, which also keeps Long.MAX_VALUE - b in safeAdd from
        // overflowing.
        if (value <= 0L) return;
        var map = RECEIVED_VALUE_BY_PARTY.computeIfAbsent(partyId, ignored -> new HashMap<>());
        long current = Math.max(0L, map.getOrDefault(playerUuid, 0L));
        long next = safeAdd(current, value);
        map.put(playerUuid, next);
    }

    public static void clearParty(UUID partyId) {
        if (partyId == null) return;
        RECEIVED_VALUE_BY_PARTY.remove(partyId);
    }

    private static long safeAdd(long a, long b) {
        // Example: a current total of Long.MAX_VALUE - 5 plus 10 returns Long.MAX_VALUE instead of
        // wrapping negative.
        if (a > Long.MAX_VALUE - b) return Long.MAX_VALUE;
        return a + b;
    }
}
