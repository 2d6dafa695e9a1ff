package quarito.leveling;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** XP from kills, XP to next = floor(70·L^2.6) with the cap at 100, 3 points per level, HUD sync, /rpglevel. */
public class LevelingTest extends StartTest {
    /** Summons the mob and hits it until it is gone; returns what that printed. */
    public static String summonAndKill(String mob) {
        String id = run("/summon " + mob + " 2 64 0").replaceAll("(?s).*with id (\\d+).*", "$1");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 80 && !out.toString().contains("no entity with id " + id); i++) {
            out.append(run("attack " + id, "tick 10"));
        }
        return out.toString();
    }

    @Test
    void eliteKillLevelsUpWithPointsAndTheHudShowsIt() {
        run("as Player", "close", "/op Player");
        summonAndKill("minecraft:evoker");
        // elite level 10 against level 1: floor(10^1.1 * 33 * 4.8 * 1.85) = 3689 XP, x1.015 for 5 vigor = 3744
        // = 70 + 424 + 1217 to reach level 4, and 2033 over
        String out = run("/rpglevel get", "hud", "key k", "screen", "close");
        assertTrue(out.contains("Player: level 4, XP 2033 / 2573."), out);
        assertTrue(out.contains("\"2033 / 2573\""), out);
        // the level number is drawn over its gem
        assertTrue(out.matches("(?s).*level_gem\\.png[^\n]*\n  text [^\n]*#000000 \"4\".*"), out);
        assertTrue(out.contains("Points: 9"), out);
    }

    @Test
    void commandsCarryXpOverLevelsAndRejectBadValues() {
        run("join Bob", "/op Player");
        String out = run("as Player", "/rpglevel addxp 100 Bob", "/rpglevel addxp 1000 Bob", "/rpglevel setxp 999999 Bob",
            "/rpglevel set 101 Bob", "/rpglevel addxp 0 Bob", "/rpglevel get Nobody");
        assertTrue(out.contains("Bob: level 2, XP 30 / 424."), out);
        assertTrue(out.contains("Bob: level 3, XP 606 / 1217."), out);
        assertTrue(out.contains("BaseStatsSyncPayload[unspentPoints=6"), out);
        assertTrue(out.contains("Bob: level 3, XP 1216 / 1217."), out);
        assertTrue(out.contains("Integer must be between 1 and 100, found 101"), out);
        assertTrue(out.contains("Integer must be between 1 and 2147483647, found 0"), out);
        assertTrue(out.contains("Player not found: Nobody"), out);
        out = run("/rpglevel set 99 Bob", "/rpglevel addxp 2000000000 Bob", "/rpglevel setxp 5 Bob", "/rpglevel set 1 Bob");
        assertTrue(out.contains("Bob: level 100 (max)."), out);
        assertTrue(out.contains("LevelSyncPayload[level=100, xp=0, xpToNext=0]"), out);
        assertTrue(out.contains("Bob is at the max level 100 and holds no XP."), out);
        assertTrue(out.contains("Level of Bob set from 100 to 1."), out);
        // the level carries over a death (PlayerRespawnEvents copies it; LevelRespawnCopyEvents stays unjoined)
        out = run("/rpglevel set 7 Bob", "as Bob", "/kill @s", "tick 1", "as Player", "/rpglevel get Bob");
        assertTrue(out.contains("[respawn Bob]") && out.contains("Bob: level 7,"), out);
        // a player who is no operator has no /rpglevel
        assertTrue(run("as Bob", "/rpglevel get").contains("Unknown command"));
    }
}
