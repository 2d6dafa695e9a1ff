package quarito.sleep;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** No night skipping (playersSleepingPercentage 101); the day cycle stops while nobody is online. */
class SleepAndTimeTest extends StartTest {
    @Test
    void sleepingNeverSkipsTheNight() {
        String out = run("close", "/op Player", "/rpgworldconfig lobby set radius 1", "/gamerule playersSleepingPercentage", "/setblock 1 64 0 minecraft:red_bed",
            "/time set 14000", "use 1 64 0", "tick 200");
        assertTrue(out.contains("playersSleepingPercentage is currently set to: 101"), out);
        assertTrue(out.contains("[sleep Player] in bed at 1 64 0"), out);
        assertTrue(out.contains("day time 14200"), out);
        // the same bed with the vanilla rule back: the night is skipped
        out = run("/gamerule playersSleepingPercentage 100", "tick");
        assertTrue(out.contains("[wake Player]") && out.contains("day time 24001"), out);
    }

    @Test
    void dayCycleStopsWhileNobodyIsOnline() {
        String before = run("tick 10").replaceAll("(?s).*day time (\\d+).*", "$1");
        String out = run("leave Player", "tick 50");
        long frozen = Long.parseLong(out.replaceAll("(?s).*day time (\\d+).*", "$1"));
        // the tick that finds the server empty still moves the time on once
        assertTrue(frozen == Long.parseLong(before) + 1, out);
        // and the first tick that finds a player resumes it
        out = run("join Player", "tick 50");
        assertTrue(out.contains("day time " + (frozen + 49)), out);
        // a daylight cycle an admin turned off stays off when someone is back
        out = run("/op Player", "/gamerule doDaylightCycle false", "leave Player", "tick 2", "join Player", "close", "tick 2", "/gamerule doDaylightCycle");
        run("/gamerule doDaylightCycle true");
        assertTrue(out.contains("Gamerule doDaylightCycle is currently set to: false"), out);
    }
}
