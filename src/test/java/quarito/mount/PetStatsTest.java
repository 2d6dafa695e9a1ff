package quarito.mount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Mount stats from the owner's level, companion stats by level, pet XP from the owner's kills. */
class PetStatsTest extends PetTest {
    /** The selected pet's "Health" or "XP" pair in the menu, e.g. "42 / 42". */
    private static String pair(String menu, String label) {
        Matcher m = Pattern.compile("\"" + label + "\"\n.*\"(\\d+ / \\d+)\"").matcher(menu);
        assertTrue(m.find(), menu);
        return m.group(1);
    }

    private static long playerXp() {
        Matcher m = Pattern.compile("XP (\\d+) /").matcher(run("/rpglevel get"));
        assertTrue(m.find());
        return Long.parseLong(m.group(1));
    }

    @Test
    void aMountsHealthFollowsItsOwnersLevel() {
        run("close", "/op Player", "/rpglevel set 10", "hold 8");
        ride(summon("minecraft:horse 4 64 0"));
        // horse 53 + 10 a level
        assertEquals("153 / 153", pair(menu("Mounts", "Horse #1"), "Health"));
        run("/rpglevel set 20", "tick 20");
        assertEquals("253 / 253", pair(menu("Mounts", "Horse #1"), "Health"));
    }

    @Test
    void aCompanionTakesItsOwnersKillXpInRangeAndStaysAtMostTheOwnersLevel() {
        run("close", "/op Player", "/rpglevel set 50", "/gamemode creative", "/give minecraft:wheat_seeds 1", "hold 0");
        tame(summon("iceandfire:cockatrice 2 64 0"));
        String pet = menu("Companions", "Cockatrice #1");
        assertTrue(pet.contains("\"Lv.1 ") && pair(pet, "XP").equals("0 / 35"), pet);
        int levelOneHealth = Integer.parseInt(pair(pet, "Health").split(" / ")[1]);
        long before = playerXp();
        kill(summon("minecraft:zombie 3 64 0"));
        long gained = playerXp() - before;
        pet = menu("Companions", "Cockatrice #1");
        assertTrue(gained > 0 && (gained < 35 ? pair(pet, "XP").equals(gained + " / 35") : !pet.contains("\"Lv.1 ")), gained + pet);
        // more than 32 blocks away it gets nothing
        run("/tp 200 64 0");
        before = playerXp();
        kill(summon("minecraft:zombie 202 64 0"));
        assertTrue(playerXp() > before);
        run("/tp 0 64 0");
        assertEquals(pair(pet, "XP"), pair(menu("Companions", "Cockatrice #1"), "XP"));
        // it levels when its XP reaches the figure the menu shows
        for (int i = 0; i < 20 && pet.contains("\"Lv.1 "); i++) {
            String[] xp = pair(pet, "XP").split(" / ");
            before = playerXp();
            kill(summon("minecraft:zombie 3 64 0"));
            gained = playerXp() - before;
            pet = menu("Companions", "Cockatrice #1");
            assertEquals(Long.parseLong(xp[0]) + gained >= Long.parseLong(xp[1]), !pet.contains("\"Lv.1 "), gained + pet);
        }
        assertTrue(Integer.parseInt(pair(pet, "Health").split(" / ")[1]) > levelOneHealth, pet);
        // an owner below it: the next kill sets it to the owner's level with no XP
        run("/rpglevel set 1");
        kill(summon("minecraft:zombie 3 64 0"));
        Matcher owner = Pattern.compile("level (\\d+), XP").matcher(run("/rpglevel get"));
        assertTrue(owner.find());
        pet = menu("Companions", "Cockatrice #1");
        assertTrue(pet.contains("\"Lv." + owner.group(1) + " ") && pair(pet, "XP").startsWith("0 / "), pet);
    }
}
