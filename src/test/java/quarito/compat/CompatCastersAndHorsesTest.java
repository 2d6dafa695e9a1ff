package quarito.compat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import quarito.StartTest;

/** Spells cast at the player (Spell Power's resistance off, Magus Prime's schools) and the horse stabilizer gates. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CompatCastersAndHorsesTest extends StartTest {
    @BeforeAll
    static void setUp() {
        run("close", "/op Player");
    }

    private static String summon(String line) {
        return run(line).replaceAll("(?s).*with id (\\d+).*", "$1");
    }

    private static int health() {
        return Integer.parseInt(run("hud").replaceAll("(?s).*\"(\\d+)/75\".*", "$1"));
    }

    @Test
    @Order(1)
    void spellsHitThePlayerWithTheirWholePower() {
        // Magus Prime casts fire, frost and arcane in turn, every 60 ticks: each as strong as its fire power
        String magus = summon("/summon rpg_minibosses:magus_prime 5 64 5 {attributes:{\"spell_power:fire\":{base:10.0d}}}");
        int before = health();
        for (int cast = 0; cast < 3; cast++) {
            run("tick 60");
            int now = health();
            assertTrue(now < before, cast + ": " + now);
            before = now;
        }
        // a caster zombie's fireball, far out where they are strong: Spell Power's resistance (the player's 30 would
        // take 60 %) is left to the mod, so armor 30 alone leaves two thirds of it; resisted too, under a quarter
        run("/kill " + magus, "/tp 3000 64 0", "tick 20");
        before = health();
        Matcher cast = null;
        for (int z = 1; z <= 10 && cast == null; z++) {
            String out = run("/summon minecraft:zombie 3006 64 " + z, "tick 1");
            Matcher m = Pattern.compile("casts wizards:fireball at Player, power ([\\d.]+)").matcher(out);
            if (m.find()) {
                cast = m;
            } else {
                run("/kill " + out.replaceAll("(?s).*with id (\\d+).*", "$1"));
            }
        }
        double power = Double.parseDouble(cast.group(1));
        int lost = before - health();
        assertTrue(lost >= 0.5 * power - 1.0, lost + " of " + power);
    }

    @Test
    @Order(2)
    void theHorseStabilizerNeedsLevel20() {
        run("/give icybetterhorses:horse_stabilizer");
        String horse = summon("/summon minecraft:horse 200 64 0 {Tame:1b,BhGear:{Items:[{Slot:3b,id:\"icybetterhorses:horse_stabilizer\",count:1}]}}");
        // ridden by a level 1 player, the equipped stabilizer is taken off
        String out = run("/tp 200 64 1", "hold 1", "use " + horse, "tick 1");
        assertTrue(out.contains("[actionbar Player] Horse Stabilizer requires level 20. It was removed from this horse."), out);
        out = run("tick 1", "key e", "slot 29", "screen");
        assertFalse(out.contains("It was removed"), out);
        assertTrue(out.contains("[screen Player] class_1724 \"Horse\""), out);
        assertTrue(out.contains("You need level 20 to equip the Horse Stabilizer.") && !out.contains("cursor:"), out);
        out = run("/rpglevel set 20", "slot 29", "screen", "slot 29", "close");
        assertTrue(out.contains("cursor: 1x icybetterhorses:horse_stabilizer"), out);
    }
}
