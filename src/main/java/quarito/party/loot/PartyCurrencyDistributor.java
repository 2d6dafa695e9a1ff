/*
 * Splits a picked-up copper amount across the party members who pass the same range filter used
 * for item loot. Members are ordered by how much value they have already received, so any
 * remainder goes to those furthest behind. Each member's share is added to their money, synced to
 * them, added to the party ledger and logged in the award history. Award and balance views are
 * pushed to the party only after every share is paid. It returns false and credits nothing when
 * there is no party, the loot toggle is off or fewer than two members qualify.
 */
package quarito.party.loot;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

import quarito.economy.PlayerMoneyState;
import quarito.network.MoneySync;
import quarito.party.PartyData;
import quarito.party.PartyService;

public final class PartyCurrencyDistributor {
    private PartyCurrencyDistributor() {
    }

    public static boolean trySplitPickedCurrency(class_3222 picker, long copper) {
        // A zero or negative amount has nothing to split.
        if (picker == null || copper <= 0L) {
            return false;
        }

        PartyData party = PartyService.getParty(picker);
        if (party == null) {
            return false;
        }

        if (!PartyLootToggleState.isEnabled(party.getId())) {
            return false;
        }

        List<class_3222> members = eligibleMembers(picker, party);
        // With zero or one qualifying member there is nothing to share, so the caller gets false
        // and no state has changed.
        if (members.size() <= 1) {
            return false;
        }

        // Ascending by received value, so the members who have received least are first in line
        // for the remainder.
        members.sort(Comparator.comparingLong(member ->
                PartyLootState.getReceivedValue(party.getId(), member.method_5667())
        ));

        // Worked example: 10 copper among 3 members gives base 3 and extra 1, so the lowest-ranked
        // member gets 4 and the other two get 3 each.
        long base = copper / members.size();
        long extra = copper % members.size();

        for (class_3222 member : members) {
            long amount = base;

            if (extra > 0L) {
                amount++;
                extra--;
            }

            // When copper is smaller than the member count, for example 2 among 3, base is 0. The
            // last member then gets 0 and is skipped, so no zero entries reach the ledger or the
            // history.
            if (amount <= 0L) {
                continue;
            }

            PlayerMoneyState.add(member, amount);
            MoneySync.send(member);

            PartyLootState.addReceivedValue(party.getId(), member.method_5667(), amount);
            PartyLootAwardTracker.recordCurrency(party, member, amount);
        }

        PartyLootAwardsSync.sendToParty(picker, party);
        PartyLootBalanceSync.sendToParty(picker, party);
        return true;
    }

    private static void notifyMembers(List<class_3222> members, String message) {
        for (class_3222 member : members) {
            member.method_7353(class_2561.method_43470(message), false);
        }
    }

    /**
     * Looks up each party UUID through the picker's method_5682 lookup. It keeps members who are
     * found, are not flagged by method_29504, share the picker's method_37908 and are within
     * PartyLootDistributor.RANGE.
     */
    private static List<class_3222> eligibleMembers(class_3222 picker, PartyData party) {
        List<class_3222> out = new ArrayList<>();

        if (picker == null || party == null || picker.method_5682() == null) {
            return out;
        }

        for (UUID uuid : party.getMembers()) {
            class_3222 member = picker.method_5682().method_3760().method_14602(uuid);

            if (member == null || member.method_29504()) {
                continue;
            }

            if (member.method_37908() != picker.method_37908()) {
                continue;
            }

            // The distance value is compared against RANGE squared, which is 1024 for a RANGE of
            // 32.
            if (member.method_5858(picker) > PartyLootDistributor.RANGE * PartyLootDistributor.RANGE) {
                continue;
            }

            out.add(member);
        }

        return out;
    }
}
