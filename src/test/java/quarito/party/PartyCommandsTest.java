/*
 * Drives two or more joined players through /party and the party screen and checks the chat lines
 * each one receives. A party is backed by a scoreboard team, found by its generated name in /team
 * list. Separate tests cover leader-only actions, refused mistakes, the five-member cap, the
 * invite keys and invite expiry. A run's output mixes every player's chat, each line tagged by its
 * recipient.
 */
package quarito.party;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** /party and the party screen (key P), the leader and size rules, invite expiry, the scoreboard team. */
class PartyCommandsTest extends StartTest {
    /**
     * Pulls the party's team name, party_ plus 16 hex digits in brackets, out of /team list
     * output, and fails the test if none is found.
     */
    private static String team(String out) {
        Matcher m = Pattern.compile("\\[(party_[0-9a-f]{16})]").matcher(out);
        assertTrue(m.find(), out);
        return m.group(1);
    }

    @Test
    void commandsRunThePartyAndItsTeam() {
        String out = run("join Ann", "join Ben", "as Ann", "/party invite Ben", "as Ben", "/party accept", "/team list");
        assertTrue(out.contains("[chat Ann] §aBen joined the party."), out);
        String team = team(out);
        // Ann hands leadership to Ben, and Ben as leader kicks Ann; the team is listed before and
        // after.
        out = run("/team list " + team, "as Ann", "/party leader Ben", "as Ben", "/party kick Ann", "/team list " + team);
        assertTrue(out.contains("has 2 member(s): Ann, Ben"), out);
        assertTrue(out.contains("[chat Ann] §6Ben is now the party leader."), out);
        assertTrue(out.contains("[chat Ann] §cYou were kicked from the party."), out);
        assertTrue(out.contains("has 1 member(s): Ben"), out);
        // Once the last member leaves, the party's team no longer exists.
        out = run("/party leave", "/team list " + team);
        assertTrue(out.contains("[chat Ben] §7You left the party."), out);
        assertTrue(out.contains("Unknown team '" + team + "'"), out);
    }

    @Test
    void onlyTheLeaderManagesAndMistakesAreRefused() {
        // In order: Cy invites an unknown name and accepts with no invite. Di declines Cy's
        // invite, so Di's later accept finds none. After a second invite is accepted, Di as a
        // plain member tries every leader action. Then Cy tries to kick Cy and disbands.
        String out = run("join Cy", "join Di", "as Cy", "/party invite Nobody", "/party accept", "/party invite Di",
            "as Di", "/party decline", "/party accept", "as Cy", "/party invite Di", "as Di", "/party accept",
            "/party invite Cy", "/party kick Cy", "/party leader Di", "/party disband", "as Cy", "/party kick Cy", "/party disband");
        assertTrue(out.contains("[chat Cy] §cPlayer not found."), out);
        assertTrue(out.contains("[chat Cy] §cYou have no active invites."), out);
        assertTrue(out.contains("[chat Cy] §eDi declined the invite."), out);
        assertTrue(out.contains("[chat Di] §cYou have no active invites."), out);
        assertTrue(out.contains("[chat Di] §cOnly the leader can invite."), out);
        assertTrue(out.contains("[chat Di] §cOnly the leader can kick."), out);
        assertTrue(out.contains("[chat Di] §cOnly the leader can transfer leadership."), out);
        assertTrue(out.contains("[chat Di] §cOnly the leader can disband the party."), out);
        assertTrue(out.contains("[chat Cy] §cYou cannot kick yourself. Use /party leave"), out);
        assertTrue(out.contains("[chat Di] §cThe party was disbanded."), out);
    }

    @Test
    void aSixthMemberIsRefused() {
        String out = run("join Ed", "join F1", "join F2", "join F3", "join F4", "join F5", "as Ed",
            "/party invite F1", "/party invite F2", "/party invite F3", "/party invite F4", "/party invite F5",
            "as F1", "/party accept", "as F2", "/party accept", "as F3", "/party accept", "as F4", "/party accept",
            "as F5", "/party accept", "as Ed", "/party invite F5", "/party disband");
        // all five invites go out (only members count), the fifth acceptance finds the party full
        assertEquals(5, out.split("§aInvite sent to F", -1).length - 1, out);
        assertTrue(out.contains("[chat F5] §cParty is full."), out);
        // Ed re-invites F5 once the party holds five (Ed and F1 to F4), and the invite itself is
        // now refused.
        assertTrue(out.contains("[chat Ed] §cParty is full."), out);
        assertFalse(out.contains("F5 joined the party"), out);
    }

    @Test
    void theScreenAndTheInviteKeysActOnTheParty() {
        // On a pending invite, Backspace declines and Enter accepts, and each key press needs a
        // tick before the party acts. Both players then leave, which ends the party.
        String out = run("close", "join Gil", "as Gil", "/party invite Player", "as Player", "key backspace", "tick",
            "as Gil", "/party invite Player", "as Player", "key enter", "tick", "/party leave", "as Gil", "/party leave");
        assertTrue(out.contains("[chat Gil] §ePlayer declined the invite."), out);
        assertTrue(out.contains("[chat Gil] §aPlayer joined the party."), out);
        // On the party screen, Player creates a party and invites by typing a name, then selects
        // Gil and kicks. The screen dump in between shows Player marked as leader with the crown.
        out = run("as Player", "key P", "click Create", "type Gil", "click Invite", "as Gil", "/party accept",
            "as Player", "tick", "click Gil", "click Kick", "tick", "screen", "click Leave", "tick", "screen", "close");
        assertTrue(out.contains("[chat Player] §aInvite sent to Gil"), out);
        assertTrue(out.contains("[chat Gil] §cYou were kicked from the party."), out);
        assertTrue(out.contains("\"♛ Player\""), out);
        assertTrue(out.contains("[chat Player] §7You left the party."), out);
        assertTrue(out.contains("\"You are not in a party.\""), out);
    }

    @Test
    void anInviteExpiresAfterAMinute() throws InterruptedException {
        run("join Hal", "join Ivy", "as Hal", "/party invite Ivy");
        Thread.sleep(61_000); // PartyInviteService.EXPIRE_MS is wall-clock time
        String out = run("as Ivy", "/party accept", "as Hal", "/party disband");
        // The expired invite is gone, so accepting finds none and Ivy never joins.
        assertTrue(out.contains("[chat Ivy] §cYou have no active invites."), out);
        assertFalse(out.contains("Ivy joined the party"), out);
    }
}
