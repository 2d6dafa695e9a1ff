/*
 * Client-side cache of party membership, pending invite and the party-loot toggle, written by
 * PartyClientNetworking from server payloads and read through static getters. Null strings from
 * payloads are stored as empty strings. Clearing the party also turns off the loot toggle and
 * clears PartyLootClientState.
 */
package quarito.party;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class PartyClientState {
    private PartyClientState() {}

    private static boolean inParty = false;
    private static String partyId = "";
    private static List<PartyMemberSnapshot> members = new ArrayList<>();

    public static boolean isInParty() {
        return inParty;
    }

    public static String getPartyId() {
        return partyId;
    }

    public static List<PartyMemberSnapshot> getMembers() {
        // List.copyOf returns an unmodifiable snapshot, so callers cannot change the cached list,
        // and later setParty calls do not change lists already handed out.
        return List.copyOf(members);
    }

    public static void setParty(PartyHudPayload payload) {
        inParty = payload.inParty();
        // A null party id is stored as "", so getPartyId never returns null.
        partyId = payload.partyId() == null ? "" : payload.partyId();
        // Copying the payload's list keeps this cache independent of the payload object.
        members = new ArrayList<>(payload.members());
    }

    public static void clearParty() {
        inParty = false;
        partyId = "";
        members = new ArrayList<>();

        // If you left/disbanded, also clear party loot UI state.
        partyLootEnabled = false;
        // Loot award and balance lines belong to the old party, so they are dropped together with
        // it.
        PartyLootClientState.clear();
    }


    // ===== Invites =====
    private static boolean hasInvite = false;
    private static String inviterName = "";

    public static boolean hasInvite() {
        return hasInvite;
    }

    public static String getInviterName() {
        return inviterName;
    }

    public static void setInvite(PartyInvitePayload payload) {
        hasInvite = payload.hasInvite();
        // A null inviter name is stored as "", so getInviterName never returns null.
        inviterName = payload.inviterName() == null ? "" : payload.inviterName();
    }

    public static void clearInvite() {
        hasInvite = false;
        inviterName = "";
    }

    // ===== Party Loot UI Toggle =====
    private static boolean partyLootEnabled = false;

    public static boolean isPartyLootEnabled() {
        return partyLootEnabled;
    }

    public static void setPartyLootEnabled(boolean enabled) {
        partyLootEnabled = enabled;
    }
}
