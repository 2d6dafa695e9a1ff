/*
 * Client side of party networking. register installs receivers for five server payloads, and each
 * receiver runs its work on the client thread. Party HUD and invite payloads either clear or
 * replace PartyClientState, the loot toggle payload sets its flag, and loot award and balance
 * lines go to PartyLootClientState. The send helpers build a PartyActionPayload from a
 * PartyActionType name plus a target name, using an empty target for actions that name nobody.
 */
package quarito.party;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import quarito.party.loot.PartyLootAwardsPayload;
import quarito.party.loot.PartyLootBalancePayload;
import quarito.party.loot.PartyLootTogglePayload;

@Environment(EnvType.CLIENT)
public final class PartyClientNetworking {
    private PartyClientNetworking() {}

    public static void register() {
        // A payload with inParty false is routed to clearParty rather than setParty. That path
        // also resets the loot toggle and the loot lines, which setParty leaves alone.
        ClientPlayNetworking.registerGlobalReceiver(
                PartyHudPayload.ID,
                (payload, context) -> context.client().execute(() -> {
                    if (!payload.inParty()) {
                        PartyClientState.clearParty();
                    } else {
                        PartyClientState.setParty(payload);
                    }
                })
        );

        // A payload with hasInvite false wipes the stored inviter name. Otherwise the inviter from
        // the payload replaces whatever was stored.
        ClientPlayNetworking.registerGlobalReceiver(
                PartyInvitePayload.ID,
                (payload, context) -> context.client().execute(() -> {
                    if (!payload.hasInvite()) {
                        PartyClientState.clearInvite();
                    } else {
                        PartyClientState.setInvite(payload);
                    }
                })
        );

        // The toggle payload only sets the flag; leaving a party resets it separately in
        // clearParty.
        ClientPlayNetworking.registerGlobalReceiver(
                PartyLootTogglePayload.ID,
                (payload, context) -> context.client().execute(() ->
                        PartyClientState.setPartyLootEnabled(payload.enabled())
                )
        );

        // Award lines and balance lines are kept apart in PartyLootClientState, each replaced
        // whole by its own payload type.
        ClientPlayNetworking.registerGlobalReceiver(
                PartyLootAwardsPayload.ID,
                (payload, context) -> context.client().execute(() ->
                        PartyLootClientState.setAwards(payload.lines())
                )
        );

        ClientPlayNetworking.registerGlobalReceiver(
                PartyLootBalancePayload.ID,
                (payload, context) -> context.client().execute(() ->
                        PartyLootClientState.setBalance(payload.lines())
                )
        );
    }

    /**
     * Targetless actions send an empty string, the same value PartyActionPayload.write would use
     * for a null target.
     */
    public static void sendTogglePartyLoot() {
        ClientPlayNetworking.send(new PartyActionPayload(PartyActionType.TOGGLE_PARTY_LOOT.name(), ""));
    }

    public static void sendCreate() {
        ClientPlayNetworking.send(new PartyActionPayload(PartyActionType.CREATE.name(), ""));
    }

    /**
     * The name is sent exactly as given, with no lookup or trimming on the client.
     */
    public static void sendInvite(String targetName) {
        ClientPlayNetworking.send(new PartyActionPayload(PartyActionType.INVITE.name(), targetName));
    }

    public static void sendAccept() {
        ClientPlayNetworking.send(new PartyActionPayload(PartyActionType.ACCEPT.name(), ""));
    }

    public static void sendDecline() {
        ClientPlayNetworking.send(new PartyActionPayload(PartyActionType.DECLINE.name(), ""));
    }

    public static void sendLeave() {
        ClientPlayNetworking.send(new PartyActionPayload(PartyActionType.LEAVE.name(), ""));
    }

    public static void sendKick(String targetName) {
        ClientPlayNetworking.send(new PartyActionPayload(PartyActionType.KICK.name(), targetName));
    }

    public static void sendTransferLeader(String targetName) {
        ClientPlayNetworking.send(new PartyActionPayload(PartyActionType.TRANSFER_LEADER.name(), targetName));
    }

    public static void sendDisband() {
        ClientPlayNetworking.send(new PartyActionPayload(PartyActionType.DISBAND.name(), ""));
    }
}
