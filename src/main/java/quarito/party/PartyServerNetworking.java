/*
 * Server-side dispatcher for party requests sent by clients as PartyActionPayload. Each received
 * payload is passed to server.execute, then handle validates it, trims the target name and routes
 * the action to PartyService; the three actions that name another player first resolve that name
 * to an online player and report missing input or an unknown player back in chat. Toggling party
 * loot is handled here: only the leader may flip the per-party flag, and the new value is pushed
 * to every online member.
 */
package quarito.party;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import quarito.party.loot.PartyLootTogglePayload;
import quarito.party.loot.PartyLootToggleState;

public final class PartyServerNetworking {
    private PartyServerNetworking() {
    }

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(PartyActionPayload.ID, (payload, context) -> {
            // Wraps handling in server.execute, so the player lookup and every PartyService call
            // run as a task on the server thread.
            context.server().execute(() -> {
                class_3222 player = context.player();
                handle(player, payload);
            });
        });
    }

    private static void handle(class_3222 player, PartyActionPayload payload) {
        if (player == null || payload == null) {
            return;
        }

        PartyActionType action = payload.getActionType();

        // A payload whose action cannot be resolved gets a chat message; the § prefixes in these
        // strings are formatting codes, red for §c and green for §a.
        if (action == null) {
            player.method_7353(class_2561.method_43470("§cInvalid party action."), false);
            return;
        }

        String targetName = sanitizeName(payload.targetName());

        switch (action) {
            case CREATE -> PartyService.createParty(player);
            case ACCEPT -> PartyService.acceptInvite(player);
            case DECLINE -> PartyService.declineInvite(player);
            case LEAVE -> PartyService.leaveParty(player);
            case DISBAND -> PartyService.disband(player);
            case TOGGLE_PARTY_LOOT -> togglePartyLoot(player);

            // INVITE, KICK and TRANSFER_LEADER share the same checks: an empty name after
            // trimming, or a name with no matching online player, ends with a chat message before
            // PartyService is called.
            case INVITE -> {
                if (targetName.isEmpty()) {
                    player.method_7353(class_2561.method_43470("§cYou must specify a player."), false);
                    return;
                }

                // Looks the target up by name in the server's list of online players, so a player
                // who is offline yields "Player not found.".
                class_3222 target = player.method_5682().method_3760().method_14566(targetName);
                if (target == null) {
                    player.method_7353(class_2561.method_43470("§cPlayer not found."), false);
                    return;
                }

                PartyService.invite(player, target);
            }

            case KICK -> {
                if (targetName.isEmpty()) {
                    player.method_7353(class_2561.method_43470("§cYou must specify a player."), false);
                    return;
                }

                class_3222 target = player.method_5682().method_3760().method_14566(targetName);
                if (target == null) {
                    player.method_7353(class_2561.method_43470("§cPlayer not found."), false);
                    return;
                }

                PartyService.kick(player, target);
            }

            case TRANSFER_LEADER -> {
                if (targetName.isEmpty()) {
                    player.method_7353(class_2561.method_43470("§cYou must specify a player."), false);
                    return;
                }

                class_3222 target = player.method_5682().method_3760().method_14566(targetName);
                if (target == null) {
                    player.method_7353(class_2561.method_43470("§cPlayer not found."), false);
                    return;
                }

                PartyService.transferLeader(player, target);
            }
        }
    }

    /**
     * Not being in a party ends silently, while a non-leader is told why. The toggle returns the
     * new value, which is sent as PartyLootTogglePayload and announced in chat to each member
     * found online; members with no online player are skipped and get no update.
     */
    private static void togglePartyLoot(class_3222 player) {
        PartyData party = PartyService.getParty(player);

        if (party == null) {
            return;
        }

        if (!player.method_5667().equals(party.getLeaderUuid())) {
            player.method_7353(class_2561.method_43470("§cOnly the leader can change Party Loot."), false);
            return;
        }

        boolean enabled = PartyLootToggleState.toggle(party.getId());

        for (UUID uuid : party.getMembers()) {
            class_3222 member = player.method_5682()
                    .method_3760()
                    .method_14602(uuid);

            if (member == null) {
                continue;
            }

            ServerPlayNetworking.send(member, new PartyLootTogglePayload(enabled));
            member.method_7353(class_2561.method_43470(enabled ? "§aParty Loot ON" : "§cParty Loot OFF"), false);
        }
    }

    /**
     * Null becomes empty so the isEmpty checks in handle cover a missing name as well as a blank
     * one.
     */
    private static String sanitizeName(String value) {
        if (value == null) {
            return "";
        }
        return value.trim();
    }
}
