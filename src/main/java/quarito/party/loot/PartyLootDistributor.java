/*
 * Shares picked-up items among a party when its toggle is on and at least two members are in range
 * and share the picker's method_37908. Stackable items that are not sellable RPG items are split
 * by count across members; any other item goes whole to the member who has received the least
 * value. Each award is credited in PartyLootState and logged in PartyLootAwardTracker, then award
 * and balance views are resent to the party. Anything that does not fit a receiver's storage goes
 * to method_7328, and the resulting entity is marked so tryDistributePickup passes over it for ten
 * seconds.
 */
package quarito.party.loot;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import quarito.auction.AuctionRpgPriceService;
import quarito.inventory.ExtendedInventoryHandlerSupport;
import quarito.party.PartyData;
import quarito.party.PartyService;

public final class PartyLootDistributor {
    /**
     * Also used by PartyCurrencyDistributor. It is compared against a squared distance, so 32
     * gives a cutoff of 1024.
     */
    public static final double RANGE = 32.0;

    private PartyLootDistributor() {
    }

    /**
     * Entry point for ground pickups. It returns false for entities marked in
     * PartyLootDropIgnoreTracker, so a redistributed drop is not shared again.
     */
    public static boolean tryDistributePickup(class_3222 picker, class_1542 itemEntity) {
        if (picker == null || itemEntity == null) {
            return false;
        }

        if (PartyLootDropIgnoreTracker.shouldIgnore(itemEntity)) {
            return false;
        }

        class_1799 pickedStack = itemEntity.method_6983();

        if (pickedStack == null || pickedStack.method_7960()) {
            return false;
        }

        // Passes method_7972 of the entity's stack rather than the instance the entity holds.
        return tryDistributeDirect(picker, pickedStack.method_7972());
    }

    public static boolean tryDistributeDirect(class_3222 picker, class_1799 pickedStack) {
        if (picker == null || pickedStack == null || pickedStack.method_7960()) {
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

        if (members.size() <= 1) {
            return false;
        }

        // Divisible stacks are split by count among all eligible members; indivisible ones go
        // whole to a single member.
        if (isDivisible(pickedStack)) {
            distributeStackable(party, pickedStack.method_7972(), members);
            return true;
        }

        class_3222 winner = pickLowestValueMember(party, members);

        if (winner == null) {
            return false;
        }

        // Two separate instances are used because give may take items out of reward while
        // inserting it. The value and the history entry therefore come from recordStack, which
        // give never touches.
        class_1799 reward = pickedStack.method_7972();
        class_1799 recordStack = reward.method_7972();
        long value = PartyLootValueService.valueOf(recordStack);

        give(winner, reward);

        PartyLootState.addReceivedValue(party.getId(), winner.method_5667(), value);
        PartyLootAwardTracker.recordItem(party, winner, recordStack, value);

        // The winner is passed only as a route to the server lookup; every member the lookup finds
        // receives the sync.
        PartyLootAwardsSync.sendToParty(winner, party);
        PartyLootBalanceSync.sendToParty(winner, party);

        return true;
    }

    private static void distributeStackable(PartyData party, class_1799 stack, List<class_3222> members) {
        int total = stack.method_7947();

        if (total <= 0) {
            return;
        }

        List<class_3222> sorted = new ArrayList<>(members);

        sorted.sort(Comparator.comparingLong(member ->
                PartyLootState.getReceivedValue(party.getId(), member.method_5667())
        ));

        // Worked example: 10 items among 3 members gives base 3 and extra 1, so the member with
        // the lowest received value gets 4 and the others get 3 each.
        int base = total / sorted.size();
        int extra = total % sorted.size();

        // Each item counts as at least 1, so a share of 4 items whose single value is 0 still adds
        // 4 to the ledger.
        long singleValue = Math.max(1L, PartyLootValueService.singleValueOf(stack));

        for (class_3222 member : sorted) {
            int amount = base;

            if (extra > 0) {
                amount++;
                extra--;
            }

            // With fewer items than members, for example 2 among 3, the last member gets 0 and is
            // skipped, with no ledger or history entry.
            if (amount <= 0) {
                continue;
            }

            class_1799 share = stack.method_7972();
            share.method_7939(amount);

            // Taken before give for the same reason as in tryDistributeDirect: give may take items
            // out of share.
            class_1799 recordStack = share.method_7972();

            give(member, share);

            long value = singleValue * amount;

            PartyLootState.addReceivedValue(party.getId(), member.method_5667(), value);
            PartyLootAwardTracker.recordItem(party, member, recordStack, value);
        }

        // The first member, the one with the lowest received value, is used only to reach the
        // server lookup for the party-wide sync.
        if (!sorted.isEmpty()) {
            PartyLootAwardsSync.sendToParty(sorted.getFirst(), party);
            PartyLootBalanceSync.sendToParty(sorted.getFirst(), party);
        }
    }

    private static void notifyMembers(List<class_3222> members, String message) {
        if (members == null || message == null || message.isBlank()) {
            return;
        }

        for (class_3222 member : members) {
            if (member == null) {
                continue;
            }

            member.method_7353(class_2561.method_43470(message), false);
        }
    }

    /**
     * Returns the member with the smallest received value. The strict comparison makes ties go to
     * the earliest member in the list, which follows party.getMembers order.
     */
    private static class_3222 pickLowestValueMember(PartyData party, List<class_3222> members) {
        if (party == null || members == null || members.isEmpty()) {
            return null;
        }

        class_3222 best = null;
        long bestValue = Long.MAX_VALUE;

        for (class_3222 member : members) {
            if (member == null) {
                continue;
            }

            long value = PartyLootState.getReceivedValue(party.getId(), member.method_5667());

            if (best == null || value < bestValue) {
                best = member;
                bestValue = value;
            }
        }

        return best;
    }

    /**
     * Uses the same filter as PartyCurrencyDistributor. Each party UUID is looked up through the
     * picker's method_5682; members are dropped if not found, flagged by method_29504, in another
     * method_37908 or beyond RANGE.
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

            if (member.method_5858(picker) > RANGE * RANGE) {
                continue;
            }

            out.add(member);
        }

        return out;
    }

    /**
     * Divisible means method_7946 is true, method_7914 is above 1, and AuctionRpgPriceService does
     * not treat the item as a sellable RPG item; sellable RPG items always go whole to one member.
     */
    private static boolean isDivisible(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return false;
        }

        if (!stack.method_7946()) {
            return false;
        }

        if (stack.method_7914() <= 1) {
            return false;
        }

        if (AuctionRpgPriceService.isSellableRpgItem(stack)) {
            return false;
        }

        return true;
    }

    private static void give(class_3222 player, class_1799 stack) {
        if (player == null || stack == null || stack.method_7960()) {
            return;
        }

        boolean inserted = ExtendedInventoryHandlerSupport.moveIntoPlayerStorage(player, stack);

        // Whatever is left in the stack after insertion, or all of it if insertion failed, is
        // dropped via method_7328. The dropped entity is marked so it is not redistributed when
        // picked up.
        if (!inserted || !stack.method_7960()) {
            class_1542 dropped = player.method_7328(stack, false);

            if (dropped != null) {
                PartyLootDropIgnoreTracker.mark(dropped);
            }
        }
    }
}
