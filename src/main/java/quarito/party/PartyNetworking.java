/*
 * Registers every custom payload type the party feature uses with Fabric's PayloadTypeRegistry,
 * pairing each ID with its codec. Five are server-to-client: HUD, invite, loot toggle, loot awards
 * and loot balance. One, PartyActionPayload, is client-to-server. register needs to run before any
 * of these payloads is sent or received.
 */
package quarito.party;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

import quarito.party.loot.PartyLootAwardsPayload;
import quarito.party.loot.PartyLootBalancePayload;
import quarito.party.loot.PartyLootTogglePayload;

public final class PartyNetworking {
    private PartyNetworking() {}

    public static void register() {
        PayloadTypeRegistry.playS2C().register(PartyHudPayload.ID, PartyHudPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(PartyInvitePayload.ID, PartyInvitePayload.CODEC);

        PayloadTypeRegistry.playS2C().register(PartyLootTogglePayload.ID, PartyLootTogglePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(PartyLootAwardsPayload.ID, PartyLootAwardsPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(PartyLootBalancePayload.ID, PartyLootBalancePayload.CODEC);

        PayloadTypeRegistry.playC2S().register(PartyActionPayload.ID, PartyActionPayload.CODEC);
    }
}
