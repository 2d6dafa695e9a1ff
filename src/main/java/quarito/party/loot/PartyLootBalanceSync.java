/*
 * Builds and sends the party balance table, with one row per party member holding the value
 * PartyLootState says they have received. Rows are sorted from least to most received. sendTo
 * serves a single player and sends an empty table when that player has no party. sendToParty
 * builds the table once and sends it to each member the lookup finds.
 */
package quarito.party.loot;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import quarito.party.PartyData;
import quarito.party.PartyService;

public final class PartyLootBalanceSync {
    private PartyLootBalanceSync() {
    }

    public static void sendTo(class_3222 player) {
        if (player == null) {
            return;
        }

        PartyData party = PartyService.getParty(player);

        if (party == null) {
            ServerPlayNetworking.send(
                    player,
                    new PartyLootBalancePayload(List.of())
            );
            return;
        }

        ServerPlayNetworking.send(
                player,
                buildPayload(player, party)
        );
    }

    public static void sendToParty(class_3222 source, PartyData party) {
        if (source == null || source.method_5682() == null || party == null) {
            return;
        }

        PartyLootBalancePayload payload = buildPayload(source, party);

        for (UUID uuid : party.getMembers()) {
            class_3222 member = source.method_5682().method_3760().method_14602(uuid);

            if (member == null) {
                continue;
            }

            ServerPlayNetworking.send(member, payload);
        }
    }

    private static PartyLootBalancePayload buildPayload(class_3222 source, PartyData party) {
        List<PartyLootBalanceLine> lines = new ArrayList<>();

        if (source == null || source.method_5682() == null || party == null) {
            return new PartyLootBalancePayload(lines);
        }

        for (UUID uuid : party.getMembers()) {
            class_3222 member = source.method_5682().method_3760().method_14602(uuid);

            // Members the lookup cannot find still get a row, named "Offline" with their stored
            // value, so the table always has one row per party member.
            String name = member == null ? "Offline" : member.method_7334().getName();

            long receivedValue = PartyLootState.getReceivedValue(party.getId(), uuid);

            lines.add(new PartyLootBalanceLine(
                    name,
                    receivedValue
            ));
        }

        // Ascending, the same ordering the distributors use to decide who receives first.
        lines.sort(Comparator.comparingLong(PartyLootBalanceLine::receivedValue));

        return new PartyLootBalancePayload(lines);
    }
}
