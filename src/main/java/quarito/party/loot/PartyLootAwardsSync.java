/*
 * Sends the party award history to clients, either to one player or to every member found for a
 * party after loot is handed out. Each payload is built from PartyLootAwardTracker's newest-first
 * history, with each tracker entry converted to a wire line that drops the receiver UUID. A player
 * with no party is still sent a payload, with an empty list.
 */
package quarito.party.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import quarito.party.PartyData;
import quarito.party.PartyService;

public final class PartyLootAwardsSync {
    private PartyLootAwardsSync() {
    }

    public static void sendTo(class_3222 player) {
        if (player == null) {
            return;
        }

        PartyData party = PartyService.getParty(player);

        if (party == null) {
            ServerPlayNetworking.send(
                    player,
                    new PartyLootAwardsPayload(List.of())
            );
            return;
        }

        ServerPlayNetworking.send(
                player,
                buildPayload(party)
        );
    }

    /**
     * Overload that resolves the party from the source player; the source is needed only for its
     * method_5682 lookup.
     */
    public static void sendToParty(class_3222 source) {
        if (source == null || source.method_5682() == null) {
            return;
        }

        PartyData party = PartyService.getParty(source);

        if (party == null) {
            return;
        }

        sendToParty(source, party);
    }

    public static void sendToParty(class_3222 source, PartyData party) {
        if (source == null || source.method_5682() == null || party == null) {
            return;
        }

        // One payload is built once and shared by every recipient.
        PartyLootAwardsPayload payload = buildPayload(party);

        for (UUID uuid : party.getMembers()) {
            class_3222 member = source.method_5682().method_3760().method_14602(uuid);

            // Members the lookup cannot find are skipped; PartyLootBalanceSync labels the same
            // case "Offline".
            if (member == null) {
                continue;
            }

            ServerPlayNetworking.send(member, payload);
        }
    }

    private static PartyLootAwardsPayload buildPayload(PartyData party) {
        if (party == null) {
            return new PartyLootAwardsPayload(List.of());
        }

        List<PartyLootAwardLine> lines = new ArrayList<>();

        for (var line : PartyLootAwardTracker.getHistory(party.getId())) {
            lines.add(new PartyLootAwardLine(
                    line.timestamp(),
                    line.receiverName(),
                    line.stack() == null ? class_1799.field_8037 : line.stack().method_7972(),
                    line.copper(),
                    line.value(),
                    line.auctionValued()
            ));
        }

        return new PartyLootAwardsPayload(lines);
    }
}
