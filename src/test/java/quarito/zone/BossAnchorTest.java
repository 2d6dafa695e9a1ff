package quarito.zone;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** Static elites leave anchors and cleared records; trial spawner mobs get trial rarity and the ominous bonus. */
class BossAnchorTest extends StartTest {
    private static final Pattern ID = Pattern.compile("Summoned new [\\w ]+ with id (\\d+)");
    private static final Pattern DATA = Pattern.compile("#\\d+ lvl=(\\d+) rarity=(\\w+) .* hp=([\\d.]+)/([\\d.]+)");
    private static final Pattern ZONE = Pattern.compile("\"Zone (\\d+)–(\\d+)\"");

    private static int summon(String type, String where) {
        Matcher m = ID.matcher(run("/summon " + type + " " + where));
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    @Test
    void staticEliteAnchorsAndClears() {
        run("close", "/op Player");
        int evoker = summon("minecraft:evoker", "5 64 5");
        summon("minecraft:zombie", "300 64 300");
        run("tick 1");
        String at = run("/rpg chest get 5 64 5");
        assertTrue(at.contains("clearedLvl=0 clearedRarity=null anchorLvl=10 anchorRarity=Elite"), at);
        // only static bosses and elites anchor; an anchor reaches 32 blocks
        assertTrue(run("/rpg chest get 300 64 300").contains("anchorLvl=0"));
        assertTrue(run("/rpg chest get 6 64 40").contains("anchorLvl=0"));
        run("/kill " + evoker, "tick 1");
        assertTrue(run("/rpg chest get 5 64 5").contains("clearedLvl=10 clearedRarity=Elite anchorLvl=10"));
        // a static boss anchors at its boss level (the elder guardian's override: 30)
        summon("minecraft:elder_guardian", "5 64 -60");
        run("tick 1");
        assertTrue(run("/rpg chest get 5 64 -60").contains("anchorLvl=30 anchorRarity=Boss"));
    }

    @Test
    void anOminousTrialMobsBossRollSpawnsABoss() {
        // one ominous spawner a block apart all around the player: about 1,160 mobs in two waves, each with a 1 % roll
        run("close", "/op Player", "/gamemode creative", "/tp -200 64 -200");
        for (int y = 60; y <= 68; y += 2) {
            for (int x = -10; x <= 10; x += 2) {
                for (int z = -10; z <= 10; z += 2) {
                    if (x * x + z * z + (y - 64) * (y - 64) <= 180 && (x != 0 || z != 0)) {
                        run("/setblock " + (x - 200) + " " + y + " " + (z - 200) + " minecraft:trial_spawner[ominous=true]");
                    }
                }
            }
        }
        String out = run("tick 85");
        run("/gamemode survival", "/tp 0 64 0");
        assertTrue(out.matches("(?s).*\\[feedback\\] Summoned new \\w+ with id \\d+.*") && !out.contains("Unknown command"), out);
    }

    /** Levels and rarities of the next two mobs the spawner at x z makes while the player stands by it. */
    private static String[][] trialMobs(int x, int z, String ominous) {
        run("/tp " + x + " 64 " + (z + 3), "/setblock " + x + " 64 " + z + " minecraft:trial_spawner[ominous=" + ominous + "]");
        String[][] mobs = new String[2][];
        for (int i = 0; i < 2; i++) {
            // a marker takes the next id; the spawner's mob (one every 40 ticks) the one after
            int next = summon("minecraft:armor_stand", x + " 70 " + z) + 1;
            run("tick 40");
            Matcher m = DATA.matcher(run("attack " + next));
            assertTrue(m.find(), "trial mob #" + next);
            // re-profiled as a trial mob at full health of its new maximum
            assertTrue(m.group(3).equals(m.group(4)), m.group());
            mobs[i] = new String[] {m.group(1), m.group(2)};
        }
        return mobs;
    }

    @Test
    void trialSpawnerMobsGetTrialRarityAndOminousLevels() {
        // Weakness V: the hits that report the mobs' data do them no damage
        run("close", "/op Player", "/rpgdebug mobs true", "/effect give 1 weakness 60 4", "tick 10");
        Matcher zone = ZONE.matcher(run("hud"));
        assertTrue(zone.find());
        int zoneMax = Integer.parseInt(zone.group(2));
        for (String[] mob : trialMobs(60, 60, "false")) {
            assertTrue(mob[1].equals("Magic") || mob[1].equals("Rare"), mob[1]);
            assertTrue(Integer.parseInt(mob[0]) <= zoneMax, "level " + mob[0]);
        }
        for (String[] mob : trialMobs(120, 60, "true")) {
            assertTrue(mob[1].equals("Magic") || mob[1].equals("Rare"), mob[1]);
            // the ominous spawner's mobs: zone level + 5
            assertTrue(Integer.parseInt(mob[0]) > zoneMax, "ominous level " + mob[0]);
        }
    }
}
