/*
 * Removes all loot-sharing state kept for a party: the received-value ledger, the award history
 * and the loot toggle. The PartyData overload only forwards the party's id.
 */
package quarito.party.loot;

import java.util.UUID;

import quarito.party.PartyData;

public final class PartyLootCleanupService {
    private PartyLootCleanupService() {
    }

    public static void clearParty(PartyData party) {
        if (party == null) {
            return;
        }

        clearParty(party.getId());
    }

    public static void clearParty(UUID partyId) {
        if (partyId == null) {
            return;
        }

        PartyLootState.clearParty(partyId);
        PartyLootAwardTracker.clearParty(partyId);
        PartyLootToggleState.clearParty(partyId);
    }
}
