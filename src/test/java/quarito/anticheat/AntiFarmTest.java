package quarito.anticheat;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** Farm-like killing jails the player; the jail holds through a rejoin; the staff commands. */
class AntiFarmTest extends StartTest {
    @BeforeAll
    static void op() {
        // a small lobby: its anvil sweep scans every block of it every few ticks
        run("/op Player", "close", "/rpgworldconfig lobby set radius 1");
    }

    /** Summons a zombie, hits it (so the player is credited) and kills it; returns what that printed. */
    private static String farmKill() {
        String summoned = run("/summon minecraft:zombie 3 64 3");
        String id = summoned.replaceAll("(?s).*with id (\\d+).*", "$1");
        return run("attack " + id, "/kill " + id);
    }

    @Test
    void burstsOfKillsJail() {
        String out = "";
        for (int i = 0; i < 5; i++) {
            out = farmKill();
        }
        out = run("/rpgfarm status Player");
        // five kills in one burst: a strike, kept in the window over the next ticks
        assertTrue(out.contains("killsWindow=5") && out.contains("strikes=1"), out);
        out = run("tick 80") + farmKill() + run("tick 80") + farmKill();
        assertTrue(out.contains("§4AntiFarm: suspicious farming detected."), out);
        assertTrue(out.contains("[chat Player] §c[AntiFarm] Player flagged"), out);
        out = run("/setblock 4 63 3 minecraft:stone", "break 4 63 3", "/rpgfarm status Player", "/rpgfarm pardon Player",
            "break 4 63 3", "tick", "/rpgfarm status Player");
        assertTrue(out.contains("cannot mine right now") && out.contains("[break 4 63 3] minecraft:stone: cancelled"), out);
        assertTrue(out.contains("jailLeftTicks=12000") && out.contains("lastReason=automatic detection"), out);
        assertTrue(out.contains("[break 4 63 3] minecraft:stone: broken"), out);
        assertTrue(out.endsWith("[AntiFarm] Player: no_state\n"), out);
    }

    @Test
    void jailHoldsThroughRejoinUntilItEnds() {
        String out = run("join Bob", "/rpgfarm jail Bob 0", "/rpgfarm jail Nobody 5", "/rpgfarm jail Bob 1", "as Bob",
            "/rpgfarm status Bob", "/tp 100 64 100", "leave Bob", "join Bob", "as Bob", "/tp ~ ~ ~", "/tp 50 64 50",
            "tick 200", "/tp ~ ~ ~");
        assertTrue(out.contains("Integer must be between 1 and 10080, found 0"), out);
        assertTrue(out.contains("Player not found: Nobody"), out);
        assertTrue(out.contains("[AntiFarm] Jailed Bob for 1 min."), out);
        assertTrue(out.contains("Unknown command at position 0: rpgfarm status Bob"), out);
        assertTrue(out.contains("[chat Bob] §4AntiFarm: you are still punished. Returning to jail."), out);
        // pulled back from 50 64 50 to the jail point once the teleport cooldown is over
        assertTrue(out.endsWith("Teleported Bob to 0.50, 100.00, 0.50 in minecraft:overworld\n"), out);
        out = run("tick 1000", "as Player", "/rpgfarm status Bob", "leave Bob");
        assertTrue(out.contains("[chat Bob] §aAntiFarm: your punishment has expired."), out);
        assertTrue(out.contains("Bob: no_state"), out);
    }
}
