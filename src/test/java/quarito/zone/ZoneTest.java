package quarito.zone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** The zone's level range by distance from spawn reaches the HUD when the player changes zone. */
class ZoneTest extends StartTest {
    private static final Pattern ZONE = Pattern.compile("\"Zone (\\d+)–(\\d+)\"");

    private static int[] hudZone() {
        Matcher m = ZONE.matcher(run("hud"));
        assertTrue(m.find());
        return new int[] {Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
    }

    @Test
    void zoneRangeFollowsThePlayer() {
        run("close", "tick 10");
        int[] spawn = hudZone();
        assertEquals(1, spawn[0]);
        run("/tp 3000 64 0");
        // checked every 10 ticks: until then the HUD keeps the old zone
        assertEquals(spawn[0], hudZone()[0]);
        run("tick 10");
        int[] far = hudZone();
        assertTrue(far[0] > spawn[1], far[0] + " > " + spawn[1]);
        assertTrue(far[1] - far[0] <= 4);
        // past the overworld radius (12000 / 256 = 46 zones) the last zone holds
        run("/tp 11600 64 0", "tick 10");
        int[] last = hudZone();
        assertTrue(last[0] > far[1]);
        run("/tp 50000 64 0", "tick 10");
        assertEquals(last[0], hudZone()[0]);
        // the nether has its own range (50..100)
        run("/tp 0 64 0 minecraft:the_nether", "tick 10");
        assertTrue(hudZone()[0] >= 50);
        run("/tp 300 64 0 minecraft:overworld", "tick 10");
        assertTrue(hudZone()[1] < 50);
    }
}
