/*
 * Checks the RPG data given to summoned mobs by turning on the mob debug output and reading one
 * line per mob from an attack. summon places count mobs in a row along z at a given x and collects
 * their ids. report parses each mob's debug line with DATA into id, level, rarity, profile and max
 * health. The tests compare those fields against the zone, the mob type and the spell casts
 * printed while time passes.
 */
package quarito.mob;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** Summoned mobs get level, rarity and profile; profile stats, loadout and the caster's spell goal. */
class MobRpgDataTest extends StartTest {
    private static final Pattern ID = Pattern.compile("Summoned new \\w+ with id (\\d+)");
    /**
     * Group 5 is the number after the slash, the maximum health, and the optional applied field is
     * skipped.
     */
    private static final Pattern DATA = Pattern.compile("#(\\d+) lvl=(\\d+) rarity=(\\w+) profile=(\\w+)(?: applied=\\w+)? hp=[\\d.]+/([\\d.]+)");

    private static List<String> summon(String type, int count, int x) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Matcher m = ID.matcher(run("/summon " + type + " " + x + " 64 " + i));
            assertTrue(m.find());
            ids.add(m.group(1));
        }
        return ids;
    }

    /** The mob debug line of each mob hit: [id, level, rarity, profile, max hp]. */
    private static List<String[]> report(List<String> ids) {
        List<String[]> rows = new ArrayList<>();
        for (String id : ids) {
            Matcher m = DATA.matcher(run("attack " + id));
            assertTrue(m.find(), id);
            rows.add(new String[] {m.group(1), m.group(2), m.group(3), m.group(4), m.group(5)});
        }
        return rows;
    }

    @Test
    void whitelistedMobsGetProfileStatsAndCastersCast() {
        run("close", "/op Player", "/rpgdebug mobs true");
        List<String> zombies = summon("minecraft:zombie", 12, 12);
        String skeleton = summon("minecraft:skeleton", 1, 14).get(0);
        // The casts printed over these 46 ticks are kept and checked below against each zombie's
        // profile.
        String out = run("tick 1", "tick 45");
        List<String[]> rows = report(zombies);
        boolean anyCaster = false;
        for (String[] row : rows) {
            assertTrue(Double.parseDouble(row[4]) > 20.0, "profile HP on top of the zombie's 20: " + row[4]);
            boolean caster = row[3].equals("fire");
            assertTrue(caster || row[3].equals("warrior"), row[3]);
            // casters hold a wand with the fire school's spell and cast it at the player; warriors never cast
            assertEquals(caster, out.contains("[spell] #" + row[0] + " minecraft:zombie casts wizards:fireball at Player"), row[0]);
            anyCaster |= caster;
        }
        assertTrue(anyCaster);
        // The skeleton gets no RPG data, so its attack prints a no-data line instead of a DATA
        // line.
        assertTrue(run("attack " + skeleton).contains("minecraft:skeleton #" + skeleton + " has no RPG data"));
    }

    @Test
    void levelFollowsTheZoneAndEliteTypesKeepTheirMinimum() {
        run("close", "/op Player", "/rpgdebug mobs true");
        // x 3000 is where the test expects zone 11 levels of at least 10, while x 5 is the spawn
        // zone, capped at 5.
        for (String[] row : report(summon("minecraft:zombie", 3, 3000))) {
            assertTrue(Integer.parseInt(row[1]) >= 10, "zone 11 level: " + row[1]);
        }
        for (String[] row : report(summon("minecraft:zombie", 3, 5))) {
            assertTrue(Integer.parseInt(row[1]) <= 5, "spawn zone level: " + row[1]);
        }
        String[] evoker = report(summon("minecraft:evoker", 1, 6)).get(0);
        assertEquals("Elite", evoker[2]);
        assertTrue(Integer.parseInt(evoker[1]) >= 10, evoker[1]);
    }

    @Test
    void dataStaysCachedUntilAReload() {
        run("close", "/op Player", "/rpgdebug mobs true");
        List<String> zombie = summon("minecraft:zombie", 1, 20);
        run("tick 1");
        int spawnLevel = Integer.parseInt(report(zombie).get(0)[1]);
        // moved to zone 11 the mob keeps its cached level; the reload clears the cache, so it is computed there
        run("/tp " + zombie.get(0) + " 3000 64 0", "tick 30");
        assertEquals(spawnLevel, Integer.parseInt(report(zombie).get(0)[1]));
        run("/reload", "tick 30");
        assertTrue(Integer.parseInt(report(zombie).get(0)[1]) >= 10);
    }
}
