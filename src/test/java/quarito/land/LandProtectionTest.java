/*
 * Checks what an active claim keeps out by reading the printed output of commands run as Player or
 * Bob. claim places and activates a core of Player's, and summon pulls the new entity's id from
 * the summon message so later lines can target it. The tests run in @Order and share the claim at
 * 5 5 made in the first test. The second test moves time past the two-minute mark before it sets
 * off blasts, fire and lightning, and the third counts mob deaths in a new claim at 60 60.
 */
package quarito.land;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import quarito.StartTest;

/** An active claim keeps other players, blasts, fire and lightning out; a mob farm in it is reported. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LandProtectionTest extends StartTest {
    /** The id of the entity the line summoned. */
    static String summon(String line) {
        // The first id in what the line printed is returned. The assert fails, with the line as
        // its message, when there is none.
        Matcher m = Pattern.compile("with id (\\d+)").matcher(run(line));
        assertTrue(m.find(), line);
        return m.group(1);
    }

    /** Activates a core of Player's at x 64 z; the claim spans x±6, y 64..70, z±6. */
    static void claim(int x, int z) {
        // The core goes on top of the block at y 63, and the second use opens its screen so
        // Activate Core can be clicked.
        run("as Player", "/give quarito:land_core 1", "use " + x + " 63 " + z, "use " + x + " 64 " + z, "click Activate Core", "close");
    }

    @Test
    @Order(1)
    void otherPlayersCannotBreakPlaceOpenOrHitInsideAClaim() {
        run("close", "join Bob");
        claim(5, 5);
        // The chest, door and stone sit at x 7, 8 and 9, all within 5 ± 6.
        run("/setblock 7 64 5 minecraft:chest", "/setblock 8 64 5 minecraft:oak_door", "/setblock 9 64 5 minecraft:stone");
        String cow = summon("/summon minecraft:cow 4 64 4");
        String stand = summon("/summon minecraft:armor_stand 3 64 3");
        String frame = summon("/summon minecraft:item_frame 3 65 3");
        String zombie = summon("/summon minecraft:zombie 2 64 8");
        // At 30 30 the cow is 25 blocks from the core on each axis, well outside the claim.
        String outsideCow = summon("/summon minecraft:cow 30 64 30");

        // use 9 63 7 aims a stone at the block below 9 64 7, which is inside the claim. The
        // assertion then finds air above it.
        String out = run("as Bob", "/give minecraft:stone 4", "break 9 64 5", "use 9 63 7", "use 7 64 5", "use 8 64 5");
        assertTrue(out.contains("[actionbar Bob] This area is protected.\n[break 9 64 5] minecraft:stone: cancelled"), out);
        assertTrue(out.contains("on minecraft:stone: FAIL, above is now minecraft:air"), "placed into the claim: " + out);
        assertTrue(out.contains("[actionbar Bob] You do not have permission to use this here.\n[use 7 64 5] FAIL"), out);
        assertTrue(out.contains("[actionbar Bob] You do not have permission to interact here.\n[use 8 64 5] FAIL"), out);

        out = run("attack " + cow, "attack " + stand, "use " + frame, "attack " + zombie, "attack " + outsideCow,
            "break 30 63 30", "/tp 6 64 6", "use");
        assertTrue(out.contains("[attack " + cow + "] #" + cow + " minecraft:cow (Cow): FAIL"), out);
        assertTrue(out.contains("[attack " + stand + "] #" + stand + " minecraft:armor_stand (Armor Stand): FAIL"), out);
        assertTrue(out.contains("You cannot interact with protected entities here.\n[use " + frame + "]"), out);
        // The zombie shows an hp change, so hostile mobs inside are not protected; (?s) lets the
        // match cross lines.
        assertTrue(out.matches("(?s).*minecraft:zombie \\(Zombie\\): [0-9.]+ hp ->.*"), "hostiles aren't protected: " + out);
        assertTrue(out.contains("minecraft:cow (Cow): 10.0 hp ->"), "nor anything outside: " + out);
        assertTrue(out.contains("[break 30 63 30] minecraft:stone: broken"), out);
        assertTrue(out.contains("You cannot build in this protected area.\n[use] FAIL"), out);
    }

    @Test
    @Order(2)
    void explosionsFireAndLightningOnceMobProtectionStarts() {
        // before mob protection starts, fire burns on in the claim
        assertTrue(run("as Player", "/setblock 3 64 3 minecraft:fire", "tick 40", "break 3 64 3").contains("minecraft:fire[age="));

        // 2400 ticks is the two minutes at 20 ticks a second before mob protection starts. The
        // stone at x 11 is on the claim's east edge and the one at x 14 is outside. One TNT sits
        // outside at 13 5 and one inside at 8 8, and one fire burns inside at 3 3 and one outside
        // at z 20. tick 81 is one past the 80-tick fuse of summoned TNT.
        run("/op Player", "/rpgworldconfig lobby set radius 1", "tick 2400", "/setblock 11 64 5 minecraft:stone",
            "/setblock 14 64 5 minecraft:stone", "/summon minecraft:tnt 13 64 5", "/summon minecraft:tnt 8 64 8",
            "/setblock 3 64 3 minecraft:fire", "/setblock 3 64 20 minecraft:fire", "tick 81");
        String out = run("break 11 64 5", "break 14 64 5", "break 8 63 8", "break 3 64 3", "break 3 64 20");
        assertTrue(out.contains("[break 11 64 5] minecraft:stone: broken"), "the blast spared the claim: " + out);
        assertTrue(out.contains("[break 14 64 5] nothing to break"), out);
        assertTrue(out.contains("[break 8 63 8] minecraft:stone: broken"), "the TNT in the claim was taken away: " + out);
        assertTrue(out.contains("[break 3 64 3] nothing to break"), out);
        assertTrue(out.contains("[break 3 64 20] minecraft:fire"), out);

        out = run("/summon minecraft:lightning_bolt 2 64 2", "/summon minecraft:lightning_bolt 2 64 25", "tick 3",
            "break 2 64 2", "break 2 64 25");
        assertTrue(out.contains("[break 2 64 2] nothing to break"), out);
        assertTrue(out.contains("[break 2 64 25] minecraft:fire"), out);

        // fire just outside burns the planks beside it there, not those inside
        out = run("/setblock 5 63 12 minecraft:stone", "/setblock 5 64 12 minecraft:fire", "/setblock 5 64 11 minecraft:oak_planks",
            "/setblock 6 64 12 minecraft:oak_planks", "tick 400", "break 5 64 11", "break 6 64 12");
        // The claim at 5 5 ends at z 11, so the planks at 5 64 11 are inside and those at 6 64 12
        // are outside. Both sit next to the fire at 5 64 12, which stands on the stone set below
        // it.
        assertTrue(out.contains("[break 5 64 11] minecraft:oak_planks"), out);
        assertTrue(out.contains("[break 6 64 12] nothing to break"), out);
    }

    @Test
    @Order(3)
    void mobFarmAlertAtTheTwentiethMobDeathInAClaim() {
        run("as Player", "/op Player", "/rpgworldconfig lobby set radius 1", "tick 2000", "/tp 60.5 64 62.5");
        claim(60, 60);
        String[] zombies = new String[20];
        for (int i = 0; i < zombies.length; i++) {
            // All twenty zombies stand at 58 58, inside the claim at 60 60.
            zombies[i] = summon("/summon minecraft:zombie 58 64 58");
        }
        String outside = summon("/summon minecraft:zombie 80 64 80");
        // The zombie at 80 80 dies outside the claim, so its death must not count toward the
        // twenty.
        StringBuilder out = new StringBuilder(run("/kill " + outside));
        for (int i = 0; i < 19; i++) {
            out.append(run("/kill " + zombies[i]));
        }
        assertFalse(out.toString().contains("mob farm"), out.toString());
        // The twentieth death inside the claim is the one that raises the alert.
        String alert = run("/kill " + zombies[19]);
        assertTrue(alert.contains("[chat Player] [QuariTo] Possible mob farm detected at minecraft:overworld X:60 Y:64 Z:60"
            + " Deaths:20/5min"), alert);
    }
}
