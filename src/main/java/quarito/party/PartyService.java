/*
 * Keeps the server's party registry: one concurrent map links each party id to its PartyData, and
 * another links each member UUID to a party id. Each operation that adds or removes members
 * (accept, leave, kick, disband) updates both maps, then tells members in chat. After a membership
 * or leadership change, refreshVanillaTeamMirror brings a scoreboard team in line with the online
 * members. syncPartyToMembers then sends each online member a HUD payload and the party's
 * loot-toggle state. Invites are recorded through PartyInviteService, so invite must run before
 * acceptInvite or declineInvite can find one.
 */
package quarito.party;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_270;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import quarito.party.loot.PartyLootCleanupService;
import quarito.party.loot.PartyLootTogglePayload;
import quarito.party.loot.PartyLootToggleState;

public final class PartyService {
    /**
     * Checked by both invite and acceptInvite before a member is added, so a party already holding
     * 5 members refuses a sixth.
     */
    public static final int MAX_PARTY_SIZE = 5;
    /**
     * Half the edge of the cube used by getNearbyPartyMembers, so the cube spans 64 units on each
     * axis around the center player.
     */
    public static final double PARTY_RADIUS = 32.0D;

    private PartyService() {
    }

    /**
     * Party id to party; an entry is removed only in disband or when the last member leaves.
     */
    private static final Map<UUID, PartyData> PARTIES_BY_ID = new ConcurrentHashMap<>();
    /**
     * Member UUID to party id; a player maps to at most one party, which is how isInParty stops a
     * player joining a second one.
     */
    private static final Map<UUID, UUID> PARTY_ID_BY_MEMBER = new ConcurrentHashMap<>();

    public static PartyData getParty(class_3222 player) {
        if (player == null) {
            return null;
        }

        // Two lookups, member to party id and then id to party; returns null when either one
        // misses.
        UUID partyId = PARTY_ID_BY_MEMBER.get(player.method_5667());
        if (partyId == null) {
            return null;
        }

        return PARTIES_BY_ID.get(partyId);
    }

    public static boolean isInParty(class_3222 player) {
        return getParty(player) != null;
    }

    public static boolean isLeader(class_3222 player) {
        PartyData party = getParty(player);
        return party != null && player.method_5667().equals(party.getLeaderUuid());
    }

    public static PartyData createParty(class_3222 leader) {
        if (leader == null) {
            return null;
        }

        // A player already in a party gets that party back with no message and no new party.
        PartyData current = getParty(leader);
        if (current != null) {
            return current;
        }

        PartyData party = new PartyData(UUID.randomUUID(), leader.method_5667());
        PARTIES_BY_ID.put(party.getId(), party);
        PARTY_ID_BY_MEMBER.put(leader.method_5667(), party.getId());

        // Both the team mirror and the HUD sync read the party's current member set, so they run
        // after the maps are updated.
        refreshVanillaTeamMirror(leader.method_5682(), party);
        syncPartyToMembers(leader.method_5682(), party);

        leader.method_7353(class_2561.method_43470("§aParty created."), false);
        return party;
    }

    public static boolean invite(class_3222 inviter, class_3222 target) {
        if (inviter == null || target == null) {
            return false;
        }

        if (inviter == target) {
            return false;
        }

        PartyData party = getParty(inviter);
        if (party == null) {
            // A player with no party gets one created on the spot as its leader, so they pass the
            // leader check below.
            party = createParty(inviter);
        }

        if (!isLeader(inviter)) {
            inviter.method_7353(class_2561.method_43470("§cOnly the leader can invite."), false);
            return false;
        }

        // Membership in this party is tested first so the inviter gets the more specific message,
        // since the any-party check below would also match.
        if (party.hasMember(target.method_5667())) {
            inviter.method_7353(class_2561.method_43470("§eThat player is already in your party."), false);
            return false;
        }

        if (isInParty(target)) {
            inviter.method_7353(class_2561.method_43470("§cThat player is already in another party."), false);
            return false;
        }

        // Only current members are counted, not pending invites, so acceptInvite checks the size
        // again.
        if (party.size() >= MAX_PARTY_SIZE) {
            inviter.method_7353(class_2561.method_43470("§cParty is full."), false);
            return false;
        }

        // Records the pending invite keyed by the target; acceptInvite and declineInvite read it
        // back through getInviter.
        PartyInviteService.invite(inviter.method_5667(), target.method_5667());

        // Flag true with the inviter's profile name; acceptInvite and declineInvite later send
        // false with an empty name.
        ServerPlayNetworking.send(
                target,
                new PartyInvitePayload(true, inviter.method_7334().getName())
        );

        inviter.method_7353(
                class_2561.method_43470("§aInvite sent to " + target.method_5477().getString()),
                false
        );

        target.method_7353(
                class_2561.method_43470(
                        "§e" + inviter.method_5477().getString() + " invited you to a party.\n§7Press §aENTER §7to accept, §cBACKSPACE §7to decline."
                ),
                false
        );

        return true;
    }

    public static boolean acceptInvite(class_3222 target) {
        if (target == null) {
            return false;
        }

        if (isInParty(target)) {
            target.method_7353(class_2561.method_43470("§cYou are already in a party."), false);
            return false;
        }

        UUID inviterUuid = PartyInviteService.getInviter(target.method_5667());
        if (inviterUuid == null) {
            target.method_7353(class_2561.method_43470("§cYou have no active invites."), false);
            return false;
        }

        // The inviter is looked up among online players; if they are gone, the invite is discarded
        // and reported as expired.
        class_3222 inviter = target.method_5682().method_3760().method_14602(inviterUuid);
        if (inviter == null) {
            PartyInviteService.clear(target.method_5667());
            target.method_7353(class_2561.method_43470("§cThe invite expired."), false);
            return false;
        }

        // The inviter's party may have been disbanded or left since the invite was sent, in which
        // case a new one is created with the inviter as leader.
        PartyData party = getParty(inviter);
        if (party == null) {
            party = createParty(inviter);
        }

        // Other invites may have filled the party since this one was sent; the invite is cleared
        // here as well, so it cannot be retried.
        if (party.size() >= MAX_PARTY_SIZE) {
            PartyInviteService.clear(target.method_5667());
            target.method_7353(class_2561.method_43470("§cParty is full."), false);
            return false;
        }

        // The party and the member map are updated together to stay in step, then the invite is
        // cleared.
        party.addMember(target.method_5667());
        PARTY_ID_BY_MEMBER.put(target.method_5667(), party.getId());
        PartyInviteService.clear(target.method_5667());

        // Broadcast runs after the add, so the joining player also receives the join message.
        broadcast(target.method_5682(), party, "§a" + target.method_5477().getString() + " joined the party.");
        refreshVanillaTeamMirror(target.method_5682(), party);
        syncPartyToMembers(target.method_5682(), party);

        ServerPlayNetworking.send(target, new PartyInvitePayload(false, ""));
        return true;
    }

    public static boolean declineInvite(class_3222 target) {
        if (target == null) {
            return false;
        }

        UUID inviterUuid = PartyInviteService.getInviter(target.method_5667());
        if (inviterUuid == null) {
            target.method_7353(class_2561.method_43470("§cYou have no active invites."), false);
            return false;
        }

        // Cleared before notifying, so a second decline reports no active invites.
        PartyInviteService.clear(target.method_5667());
        target.method_7353(class_2561.method_43470("§7Invite declined."), false);

        // The inviter is told only if still online.
        class_3222 inviter = target.method_5682().method_3760().method_14602(inviterUuid);
        if (inviter != null) {
            inviter.method_7353(
                    class_2561.method_43470("§e" + target.method_5477().getString() + " declined the invite."),
                    false
            );
        }

        ServerPlayNetworking.send(target, new PartyInvitePayload(false, ""));
        return true;
    }

    public static boolean leaveParty(class_3222 player) {
        if (player == null) {
            return false;
        }

        PartyData party = getParty(player);
        if (party == null) {
            player.method_7353(class_2561.method_43470("§cYou are not in a party."), false);
            return false;
        }

        // Captured before removal, because afterwards the leader UUID may name someone no longer
        // in the party.
        boolean wasLeader = player.method_5667().equals(party.getLeaderUuid());
        party.removeMember(player.method_5667());
        PARTY_ID_BY_MEMBER.remove(player.method_5667());
        // The leaver's HUD is cleared at once; the remaining members get a fresh one from the sync
        // at the end.
        clearPartyHud(player);

        player.method_7353(class_2561.method_43470("§7You left the party."), false);

        // With the last member gone, loot state, the scoreboard team and the registry entry are
        // removed, and no broadcast is sent since nobody is left.
        if (party.isEmpty()) {
            PartyLootCleanupService.clearParty(party);
            removeVanillaTeamMirror(player.method_5682(), party);
            PARTIES_BY_ID.remove(party.getId());
            return true;
        }

        if (wasLeader) {
            // The party is non-empty here, so next() cannot fail; the new leader is whichever
            // member the member collection yields first.
            UUID nextLeader = party.getMembers().iterator().next();
            party.setLeaderUuid(nextLeader);
        }

        // The leaver was removed before this broadcast, so they see only their own message.
        broadcast(player.method_5682(), party, "§e" + player.method_5477().getString() + " left the party.");
        refreshVanillaTeamMirror(player.method_5682(), party);
        syncPartyToMembers(player.method_5682(), party);
        return true;
    }

    public static boolean kick(class_3222 leader, class_3222 target) {
        if (leader == null || target == null) {
            return false;
        }

        PartyData party = getParty(leader);
        if (party == null) {
            return false;
        }

        if (!leader.method_5667().equals(party.getLeaderUuid())) {
            leader.method_7353(class_2561.method_43470("§cOnly the leader can kick."), false);
            return false;
        }

        if (!party.hasMember(target.method_5667())) {
            leader.method_7353(class_2561.method_43470("§cThat player is not in your party."), false);
            return false;
        }

        // Self-kick is refused; leaving goes through leaveParty, which handles leader succession.
        if (leader == target) {
            leader.method_7353(class_2561.method_43470("§cYou cannot kick yourself. Use /party leave"), false);
            return false;
        }

        party.removeMember(target.method_5667());
        PARTY_ID_BY_MEMBER.remove(target.method_5667());
        clearPartyHud(target);

        target.method_7353(class_2561.method_43470("§cYou were kicked from the party."), false);
        broadcast(leader.method_5682(), party, "§e" + target.method_5477().getString() + " was kicked from the party.");
        refreshVanillaTeamMirror(leader.method_5682(), party);
        syncPartyToMembers(leader.method_5682(), party);
        return true;
    }

    public static boolean transferLeader(class_3222 leader, class_3222 target) {
        if (leader == null || target == null) {
            return false;
        }

        PartyData party = getParty(leader);
        if (party == null) {
            return false;
        }

        if (!leader.method_5667().equals(party.getLeaderUuid())) {
            leader.method_7353(class_2561.method_43470("§cOnly the leader can transfer leadership."), false);
            return false;
        }

        if (!party.hasMember(target.method_5667())) {
            leader.method_7353(class_2561.method_43470("§cThat player is not in your party."), false);
            return false;
        }

        // The old leader stays in the party as an ordinary member.
        party.setLeaderUuid(target.method_5667());
        broadcast(leader.method_5682(), party, "§6" + target.method_5477().getString() + " is now the party leader.");
        refreshVanillaTeamMirror(leader.method_5682(), party);
        syncPartyToMembers(leader.method_5682(), party);
        return true;
    }

    public static boolean disband(class_3222 leader) {
        if (leader == null) {
            return false;
        }

        PartyData party = getParty(leader);
        if (party == null) {
            return false;
        }

        if (!leader.method_5667().equals(party.getLeaderUuid())) {
            leader.method_7353(class_2561.method_43470("§cOnly the leader can disband the party."), false);
            return false;
        }

        // Each member's map entry is dropped and their HUD cleared; clearPartyHud ignores null, so
        // offline members only lose the map entry.
        for (UUID memberUuid : party.getMembers()) {
            PARTY_ID_BY_MEMBER.remove(memberUuid);
            class_3222 member = leader.method_5682().method_3760().method_14602(memberUuid);

            clearPartyHud(member);

            if (member != null) {
                member.method_7353(class_2561.method_43470("§cThe party was disbanded."), false);
            }
        }

        PartyLootCleanupService.clearParty(party);
        removeVanillaTeamMirror(leader.method_5682(), party);
        PARTIES_BY_ID.remove(party.getId());
        return true;
    }

    /**
     * Returns the party members inside an axis-aligned cube around center, center included when
     * inside; for a non-null player the list is never empty.
     */
    public static List<class_3222> getNearbyPartyMembers(class_3222 center) {
        if (center == null) {
            return List.of();
        }

        PartyData party = getParty(center);
        if (party == null) {
            // A player outside any party counts as a group of one.
            return List.of(center);
        }

        class_3218 world = center.method_51469();
        // A cube, not a sphere: a member at offset (30, 30, 30) is about 52 units away yet still
        // included.
        class_238 box = new class_238(
                center.method_23317() - PARTY_RADIUS,
                center.method_23318() - PARTY_RADIUS,
                center.method_23321() - PARTY_RADIUS,
                center.method_23317() + PARTY_RADIUS,
                center.method_23318() + PARTY_RADIUS,
                center.method_23321() + PARTY_RADIUS
        );

        List<class_3222> result = new ArrayList<>();
        // Only players in center's own world are scanned, so members in other worlds are never
        // included.
        for (class_3222 other : world.method_18456()) {
            if (!party.hasMember(other.method_5667())) {
                continue;
            }

            if (box.method_1008(other.method_23317(), other.method_23318(), other.method_23321())) {
                result.add(other);
            }
        }

        // Fallback so callers get at least the center player.
        if (result.isEmpty()) {
            result.add(center);
        }

        return result;
    }

    /**
     * Penalty grows by 0.07 per member beyond the first and is capped at 0.30: size 3 gives 0.14,
     * size 5 gives 0.28, and size 6 or more hits the cap (0.35 > 0.30). Sizes of 1 or less,
     * including 0 and negatives, give 0.
     */
    public static double getPartyPenalty(int partySize) {
        if (partySize <= 1) {
            return 0.0D;
        }

        double penalty = 0.07D * (partySize - 1);
        return Math.min(penalty, 0.30D);
    }

    /**
     * Sends only to members currently online; offline members are skipped without notice.
     */
    private static void broadcast(MinecraftServer server, PartyData party, String message) {
        for (UUID memberUuid : party.getMembers()) {
            class_3222 member = server.method_3760().method_14602(memberUuid);
            if (member != null) {
                member.method_7353(class_2561.method_43470(message), false);
            }
        }
    }

    /**
     * Two passes: one base snapshot per member with name, leader flag and health rounded up (7.5
     * becomes 8), then for each online viewer a copy with that viewer's distance filled in, so
     * each viewer gets its own list.
     */
    private static void syncPartyToMembers(MinecraftServer server, PartyData party) {
        if (server == null || party == null) {
            return;
        }

        List<PartyMemberSnapshot> baseSnapshots = new ArrayList<>();

        for (UUID memberUuid : party.getMembers()) {
            class_3222 member = server.method_3760().method_14602(memberUuid);

            // Members not found online get a placeholder named Offline with zero health, marked
            // offline so computeDistance returns 0 for them.
            if (member == null) {
                baseSnapshots.add(new PartyMemberSnapshot(
                        memberUuid,
                        "Offline",
                        memberUuid.equals(party.getLeaderUuid()),
                        0,
                        0,
                        false,
                        0.0D
                ));
                continue;
            }

            baseSnapshots.add(new PartyMemberSnapshot(
                    memberUuid,
                    member.method_7334().getName(),
                    memberUuid.equals(party.getLeaderUuid()),
                    (int) Math.ceil(member.method_6032()),
                    (int) Math.ceil(member.method_6063()),
                    true,
                    0.0D
            ));
        }

        for (UUID viewerUuid : party.getMembers()) {
            class_3222 viewer = server.method_3760().method_14602(viewerUuid);
            if (viewer == null) {
                continue;
            }

            List<PartyMemberSnapshot> viewerSnapshots = new ArrayList<>();

            for (PartyMemberSnapshot base : baseSnapshots) {
                // Distance is 9999 for a member in another world and 0 for an offline one; the
                // payload carries these values as they are.
                double distance = computeDistance(server, viewer, base.uuid(), base.online());

                // resolveSnapshotName prefers the live profile name and falls back to the base
                // snapshot's name, so offline members keep the placeholder.
                viewerSnapshots.add(new PartyMemberSnapshot(
                        base.uuid(),
                        resolveSnapshotName(server, base),
                        base.leader(),
                        base.health(),
                        base.maxHealth(),
                        base.online(),
                        distance
                ));
            }

            ServerPlayNetworking.send(
                    viewer,
                    new PartyHudPayload(true, party.getId().toString(), viewerSnapshots)
            );

            // Loot-toggle state is resent with every sync, including each periodic one from
            // PartySyncTicker.
            ServerPlayNetworking.send(
                    viewer,
                    new PartyLootTogglePayload(PartyLootToggleState.isEnabled(party.getId()))
            );
        }
    }

    private static double getDistanceToViewer(MinecraftServer server, class_3222 viewer, UUID otherUuid) {
        class_3222 other = server.method_3760().method_14602(otherUuid);
        if (other == null) {
            return 0.0D;
        }

        if (other.method_37908() != viewer.method_37908()) {
            return 9999.0D;
        }

        return viewer.method_5739(other);
    }

    private static String resolveSnapshotName(MinecraftServer server, PartyMemberSnapshot snapshot) {
        class_3222 onlinePlayer = server.method_3760().method_14602(snapshot.uuid());
        if (onlinePlayer != null) {
            return onlinePlayer.method_7334().getName();
        }

        return snapshot.name();
    }

    /**
     * Returns 0 for an offline or unresolved target, 9999 across worlds, and otherwise the
     * distance the viewer reports to the target; a viewer's entry for itself comes from the same
     * call.
     */
    private static double computeDistance(MinecraftServer server, class_3222 viewer, UUID targetUuid, boolean online) {
        if (!online) {
            return 0.0D;
        }

        class_3222 target = server.method_3760().method_14602(targetUuid);
        if (target == null) {
            return 0.0D;
        }

        if (viewer.method_37908() != target.method_37908()) {
            return 9999.0D;
        }

        return viewer.method_5739(target);
    }

    /**
     * Drops the dashes from the party UUID and keeps the first 16 hex digits, giving a
     * 22-character name; the same party always derives the same name.
     */
    private static String getVanillaTeamName(PartyData party) {
        return "party_" + party.getId().toString().replace("-", "").substring(0, 16);
    }

    private static void refreshVanillaTeamMirror(MinecraftServer server, PartyData party) {
        class_269 scoreboard = server.method_3845();
        String teamName = getVanillaTeamName(party);

        // Looked up by name and created only if missing, so the display name and flags are set
        // once per team.
        class_268 team = scoreboard.method_1153(teamName);
        if (team == null) {
            team = scoreboard.method_1171(teamName);
            team.method_1137(class_2561.method_43470("Party"));
            team.method_1135(false);
            team.method_1143(true);
            team.method_1149(class_270.class_272.field_1442);
        }

        // Collects names of online members only, so the loop below drops offline members from the
        // team.
        Set<String> expectedNames = new HashSet<>();
        for (UUID memberUuid : party.getMembers()) {
            class_3222 player = server.method_3760().method_14602(memberUuid);
            if (player == null) {
                continue;
            }

            String name = player.method_7334().getName();
            expectedNames.add(name);

            if (scoreboard.method_1164(name) != team) {
                scoreboard.method_1172(name, team);
            }
        }

        // Iterates a copy because removing entries changes the team's own set during the loop.
        for (String entry : new HashSet<>(team.method_1204())) {
            if (!expectedNames.contains(entry)) {
                scoreboard.method_1195(entry);
            }
        }
    }

    /**
     * Does nothing when the team does not exist.
     */
    private static void removeVanillaTeamMirror(MinecraftServer server, PartyData party) {
        class_269 scoreboard = server.method_3845();
        class_268 team = scoreboard.method_1153(getVanillaTeamName(party));
        if (team != null) {
            scoreboard.method_1191(team);
        }
    }

    /**
     * Sends false, an empty id and no snapshots; null players are ignored so disband can pass
     * offline members.
     */
    private static void clearPartyHud(class_3222 player) {
        if (player == null) {
            return;
        }

        ServerPlayNetworking.send(
                player,
                new PartyHudPayload(false, "", List.of())
        );
    }

    /**
     * An unmodifiable copy of the parties, so PartySyncTicker can loop over it while parties are
     * created or removed.
     */
    public static List<PartyData> getAllParties() {
        return List.copyOf(PARTIES_BY_ID.values());
    }

    /**
     * Public entry to the private sync, used by the periodic ticker.
     */
    public static void forceSync(MinecraftServer server, PartyData party) {
        syncPartyToMembers(server, party);
    }
}
