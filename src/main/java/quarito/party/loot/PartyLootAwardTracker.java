/*
 * Keeps an in-memory rolling log of recent loot awards, items or copper, for each party id. The
 * distributors call recordItem or recordCurrency after handing out each share. PartyLootAwardsSync
 * reads getHistory to build client payloads, and clearParty drops a party's log. Each party's log
 * holds at most 80 entries, and the oldest is discarded when a new one would exceed that.
 */
package quarito.party.loot;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

import quarito.party.PartyData;

public final class PartyLootAwardTracker {
    private static final int MAX_HISTORY_PER_PARTY = 80;

    private PartyLootAwardTracker() {
    }

    /**
     * A party's list is created on its first award and removed only by clearParty.
     */
    private static final Map<UUID, List<AwardLine>> HISTORY_BY_PARTY = new ConcurrentHashMap<>();

    public static void recordItem(PartyData party, class_3222 receiver, class_1799 stack, long value) {
        if (party == null || receiver == null || stack == null || stack.method_7960()) {
            return;
        }

        // Whether the award counts as auction-valued is fixed when it is recorded, not when the
        // history is read.
        boolean auctionValued = PartyLootValueService.isAuctionValued(stack);

        // The entry stores method_7972 of the stack rather than the caller's instance.
        addLine(
                party.getId(),
                new AwardLine(
                        System.currentTimeMillis(),
                        receiver.method_5667(),
                        receiver.method_7334().getName(),
                        stack.method_7972(),
                        0L,
                        value,
                        auctionValued
                )
        );
    }

    public static void recordCurrency(PartyData party, class_3222 receiver, long copper) {
        if (party == null || receiver == null || copper <= 0L) {
            return;
        }

        // Currency entries carry field_8037 as the stack, the amount as both copper and value, and
        // auctionValued set to true. Because copper is rejected at zero or below, every such entry
        // reports isCurrency.
        addLine(
                party.getId(),
                new AwardLine(
                        System.currentTimeMillis(),
                        receiver.method_5667(),
                        receiver.method_7334().getName(),
                        class_1799.field_8037,
                        copper,
                        copper,
                        true
                )
        );
    }

    public static List<AwardLine> getHistory(UUID partyId) {
        if (partyId == null) {
            return List.of();
        }

        List<AwardLine> lines = HISTORY_BY_PARTY.get(partyId);
        if (lines == null || lines.isEmpty()) {
            return List.of();
        }

        // Returns a new list ordered newest first by timestamp; the stored log keeps its insertion
        // order.
        return lines.stream()
                .sorted(Comparator.comparingLong(AwardLine::timestamp).reversed())
                .toList();
    }

    public static void clearParty(UUID partyId) {
        if (partyId == null) {
            return;
        }

        HISTORY_BY_PARTY.remove(partyId);
    }

    private static void addLine(UUID partyId, AwardLine line) {
        if (partyId == null || line == null) {
            return;
        }

        List<AwardLine> lines = HISTORY_BY_PARTY.computeIfAbsent(
                partyId,
                ignored -> new ArrayList<>()
        );

        lines.add(line);

        // Entries are appended in arrival order, so removeFirst drops the oldest; the 81st award
        // evicts the 1st.
        while (lines.size() > MAX_HISTORY_PER_PARTY) {
            lines.removeFirst();
        }
    }

    public record AwardLine(
            long timestamp,
            UUID receiverUuid,
            String receiverName,
            class_1799 stack,
            long copper,
            long value,
            boolean auctionValued
    ) {
        /**
         * Item entries are always recorded with copper 0, so this separates currency entries from
         * item entries.
         */
        public boolean isCurrency() {
            return copper > 0L;
        }

        public String displayName() {
            if (isCurrency()) {
                return copper + " copper";
            }

            if (stack == null || stack.method_7960()) {
                // An entry with no item shows "Vacío" instead of an item name.
                return "Vacío";
            }

            return stack.method_7964().getString();
        }

        public int count() {
            if (stack == null || stack.method_7960()) {
                return 0;
            }

            return stack.method_7947();
        }
    }
}
