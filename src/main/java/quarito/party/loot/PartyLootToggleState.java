/*
 * Holds an in-memory on/off flag per party, where unknown or cleared parties and a null id all
 * read as off.
 */
package quarito.party.loot;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PartyLootToggleState {
    private PartyLootToggleState() {}

    // This is session-only (resets on server restart).
    // default OFF
    private static final Map<UUID, Boolean> ENABLED_BY_PARTY = new ConcurrentHashMap<>();

    public static boolean isEnabled(UUID partyId) {
        if (partyId == null) return false;
        return ENABLED_BY_PARTY.getOrDefault(partyId, false);
    }

    /**
     * Flips the current state and returns the new one, so the first toggle for a party turns it
     * on.
     */
    public static boolean toggle(UUID partyId) {
        if (partyId == null) return false;
        boolean next = !isEnabled(partyId);
        ENABLED_BY_PARTY.put(partyId, next);
        return next;
    }

    public static void set(UUID partyId, boolean enabled) {
        if (partyId == null) return;
        ENABLED_BY_PARTY.put(partyId, enabled);
    }

    /**
     * Removing the entry rather than storing false makes the party read as off again through the
     * default.
     */
    public static void clearParty(UUID partyId) {
        if (partyId == null) return;
        ENABLED_BY_PARTY.remove(partyId);
    }
}
