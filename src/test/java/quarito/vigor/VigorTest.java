package quarito.vigor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;
import quarito.leveling.LevelingTest;

/** Kills near the player's level add vigor units, death resets them, the client gets each change (Bob has none: it prints). */
class VigorTest extends StartTest {
    @Test
    void killAddsVigorKeptOverARejoinAndDeathResetsIt() {
        run("join Bob", "/op Bob", "as Bob");
        String out = LevelingTest.summonAndKill("minecraft:zombie");
        String units = out.replaceAll("(?s).*VigorSyncPayload\\[units=(\\d+)\\].*", "$1");
        // a normal, magic or rare zombie gives 1, 2 or 4 units
        assertTrue(units.matches("[124]"), out);
        out = run("leave Bob", "join Bob", "as Bob");
        assertTrue(out.contains("VigorSyncPayload[units=" + units + "]"), out);
        out = run("/kill @s", "tick 1");
        assertTrue(out.contains("VigorSyncPayload[units=0]"), out);
    }

    @Test
    void mobsMoreThanThreeLevelsBelowGiveNoVigor() {
        run("join Carl", "/op Carl", "as Carl", "/rpglevel set 10");
        // a zombie at spawn is level 1 to 3, below 10 - 3
        assertFalse(LevelingTest.summonAndKill("minecraft:zombie").contains("vigor_sync"));
        // the evoker is an elite of level 10: 10 units
        assertTrue(LevelingTest.summonAndKill("minecraft:evoker").contains("VigorSyncPayload[units=10]"));
    }
}
