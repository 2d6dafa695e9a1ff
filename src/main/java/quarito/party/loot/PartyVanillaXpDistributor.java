/*
 * Splits picked-up experience evenly among party members near the picker when the party's loot
 * toggle is on, and returns false whenever it does not split. Members come from eligibleMembers
 * and are ordered by the loot value PartyLootState recorded for them. Leftover points go one each
 * to the lowest-valued members.
 */
package quarito.party.loot;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_3222;

import quarito.party.PartyData;
import quarito.party.PartyService;

public final class PartyVanillaXpDistributor {
    private PartyVanillaXpDistributor() {}

    public static boolean trySplitPickedXp(class_3222 picker, int xpAmount) {
        if (picker == null || xpAmount <= 0) return false;

        PartyData party = PartyService.getParty(picker);
        if (party == null) return false;
        if (!PartyLootToggleState.isEnabled(party.getId())) return false;

        List<class_3222> members = eligibleMembers(picker, party);
        // A lone eligible member leaves nothing to split, so this case is reported as not handled.
        if (members.size() <= 1) return false;

        // Members who received the least loot value get the remainder first.
        members.sort(Comparator.comparingLong(partyMember -> PartyLootState.getReceivedValue(party.getId(), partyMember.method_5667())));

        // Example: 7 points over 3 members gives base 2 and extra 1, so the least-looted member
        // gets 3 and the others get 2. With 2 points, base is 0 and the third member is skipped.
        int base = xpAmount / members.size();
        int extra = xpAmount % members.size();

        for (class_3222 member : members) {
            int amount = base;
            if (extra > 0) {
                amount += 1;
                extra -= 1;
            }

            if (amount <= 0) continue;
            member.method_7255(amount);
        }

        return true;
    }

    // Online, alive members in the picker's world within 32 blocks.
    private static List<class_3222> eligibleMembers(class_3222 picker, PartyData party) {
        List<class_3222> out = new ArrayList<>();
        if (picker == null || party == null || picker.method_5682() == null) return out;

        for (UUID uuid : party.getMembers()) {
            class_3222 member = picker.method_5682().method_3760().method_14602(uuid);
            if (member == null) continue;
            if (member.method_29504()) continue;
            if (member.method_37908() != picker.method_37908()) continue;
            // Compares squared distance against RANGE squared, which avoids taking a square root.
            if (member.method_5858(picker) > PartyLootDistributor.RANGE * PartyLootDistributor.RANGE) continue;
            out.add(member);
        }

        return out;
    }
}
