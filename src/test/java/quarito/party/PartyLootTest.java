package quarito.party;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** The leader's loot toggle, shared pickups, coins, XP orbs, kill XP and container takes. */
class PartyLootTest extends StartTest {
    private static String find(String regex, String out) {
        Matcher m = Pattern.compile(regex).matcher(out);
        assertTrue(m.find(), regex + " in " + out);
        return m.group(1);
    }

    @Test
    void nearbyMembersShareAKillsLootCoinsOrbsAndXp() {
        String out = run("close", "/op Player", "join Ann", "join Ben", "/party invite Ann", "/party invite Ben", "as Ann", "/party accept",
            "as Ben", "/party accept", "/tp 100 64 0", "as Player", "key P", "click Loot: OFF", "close", "/summon minecraft:zombie 0.5 64 0.5");
        assertTrue(out.contains("[chat Ann] §aParty Loot ON"), out);
        String zombie = find("with id (\\d+)", out);
        for (int i = 0; i < 30 && !out.contains("-> dead"); i++) {
            out = run("attack " + zombie, "tick 11");
        }
        out = run("tick 40", "inv", "as Ann", "inv", "as Ben", "inv", "as Player", "/rpglevel get Player", "/rpglevel get Ann",
            "/rpglevel get Ben", "key P", "click Loot Log", "screen", "close", "/party disband");
        // the orbs are split between the two members in range; Ben, 100 blocks off, gets nothing
        assertTrue(out.contains("[inv Player] experience:") && out.contains("[inv Ann] experience:"), out);
        assertFalse(out.contains("[inv Ben] experience:"), out);
        assertEquals(find("Player: (level \\d+, XP \\d+)", out), find("Ann: (level \\d+, XP \\d+)", out), out);
        assertTrue(out.contains("Ben: level 1, XP 0 / 70."), out);
        // the log lists every member by value received: the coins (at least 5 copper) went to the two in range
        assertTrue(out.contains("\"Players (3)\""), out);
        assertEquals("0c", find("\"Ben\"\\n.*\"(\\d+c)\"", out), out);
        assertFalse(find("\"Ann\"\\n.*\"(\\d+c)\"", out).equals("0c"), out);
    }

    @Test
    void anOrbOfSeveralMergedOrbsIsSharedWhole() {
        run("close", "join Cy", "/party invite Cy", "as Cy", "/party accept", "/tp 1.5 64 0.5", "as Player", "key P", "click Loot: OFF",
            "close", "/tp 0.5 64 0.5", "/summon minecraft:experience_orb 0.5 64 0.5 {Value:10,Count:4}", "tick 5");
        // four orbs of 10 in one, split between the two members
        String out = run("as Cy", "inv", "as Player", "/party disband");
        assertTrue(out.contains("[inv Cy] experience: level 2, total 20"), out);
    }

    @Test
    void containerTakesSplitByCountThenGoWholeToTheLeastRewarded() {
        String out = run("close", "join Cid", "/party invite Cid", "as Cid", "/party accept", "as Player", "key P", "click Loot: OFF",
            "close", "/give minecraft:dirt 9", "/give minecraft:iron_sword", "/setblock 3 64 3 minecraft:chest", "use 3 64 3", "screen");
        out = run("slot " + find("slot (\\d+) \\S+: 9x minecraft:dirt", out) + " shift",
            "slot " + find("slot (\\d+) \\S+: 1x minecraft:iron_sword", out) + " shift", "screen");
        // plain clicks take from the chest: 9 dirt split 5/4 (ties by member order), then the sword to the one with less
        out = run("slot " + find("slot (\\d+) \\S+: 9x minecraft:dirt", out), "slot " + find("slot (\\d+) \\S+: 1x minecraft:iron_sword", out),
            "screen", "as Cid", "inv", "as Player");
        assertFalse(out.contains("cursor:"), out);
        assertTrue(out.contains("[inv Cid] slot 0: minecraft:dirt x4"), out);
        assertTrue(out.contains("[inv Cid] slot 1: minecraft:iron_sword x1"), out);
        assertTrue(out.contains(": 5x minecraft:dirt"), out);
        // the toggle is the leader's: inactive for a member; off again, a take stays whole with the taker
        out = run("/party leader Cid", "close", "key P", "tick", "screen", "as Cid", "/party leader Player", "as Player", "tick",
            "click Loot: ON", "close", "use 3 64 3", "screen");
        assertTrue(out.contains("\"Loot: ON\" (277,192 132x20) [inactive]"), out);
        assertTrue(out.contains("[chat Cid] §cParty Loot OFF"), out);
        out = run("slot " + find("slot (\\d+) \\S+: 5x minecraft:dirt", out) + " shift", "screen");
        out = run("slot " + find("slot (\\d+) \\S+: 5x minecraft:dirt", out), "screen", "close", "/party disband");
        assertTrue(out.contains("cursor: 5x minecraft:dirt"), out);
        assertFalse(out.contains("[payload -> Cid] quarito:party_loot_awards"), out);
    }
}
