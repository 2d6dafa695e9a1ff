/*
 * Drives the game through run() scripts and checks the printed output of two debug commands. The
 * first test shows that a non-op player is refused the mob toggle. Once the toggle is on, it
 * reports a zombie's RPG data at most once a second and says a cow has none; after it is turned
 * off, it reports nothing. The second test checks /givegem: it accepts a lowercase tier, gives
 * counts, and rejects an unknown tier, a count of 0 and an unknown player, and the given gems show
 * tooltips.
 */
package quarito.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** /rpgdebug mobs (a hit mob's RPG data, once a second per mob) and /givegem <tier> [count] [player]. */
class DebugCommandsTest extends StartTest {
    @Test
    void mobDebugReportsHitMobsWhileOn() {
        // Bob, not op, tries the command so its error is captured. Player then forces the toggle
        // off, so the plain toggle later turns it on.
        String out = run("join Bob", "as Bob", "/rpgdebug mobs", "leave Bob", "close", "/op Player", "/rpgdebug mobs false",
            "/summon minecraft:zombie 2 64 2", "/summon minecraft:cow 3 64 3");
        assertTrue(out.contains("[error] Unknown command at position 0: rpgdebug mobs"), out);
        String zombie = out.replaceAll("(?s).*Zombie with id (\\d+).*", "$1");
        String cow = out.replaceAll("(?s).*Cow with id (\\d+).*", "$1");
        // The first zombie hit comes before the toggle, so it is never reported. The next two hits
        // fall in the same second, which leaves one report.
        out = run("attack " + zombie, "/rpgdebug mobs", "attack " + zombie, "attack " + zombie, "attack " + cow);
        assertTrue(out.contains("[MobDebug] on: hit a mob to see its RPG data."), out);
        assertTrue(out.matches("(?s).*\\[MobDebug] §fminecraft:zombie #" + zombie + " lvl=\\d+ rarity=\\w+ profile=\\w+ applied=true hp=.*"), out);
        // the same mob twice in a second: one report; another mob: its own
        assertEquals(1, out.split("minecraft:zombie #" + zombie + " lvl").length - 1, out);
        assertTrue(out.contains("[MobDebug] §fminecraft:cow #" + cow + " has no RPG data"), out);
        // The hit after 20 ticks is reported. The hit after the toggle goes off adds nothing, so
        // the count stays at 1.
        out = run("tick 20", "attack " + zombie, "/rpgdebug mobs", "tick 20", "attack " + zombie);
        assertEquals(1, out.split("minecraft:zombie #" + zombie + " lvl").length - 1, out);
        assertTrue(out.contains("[MobDebug] off."), out);
    }

    @Test
    void giveGemGivesRolledGemsOfTheTier() {
        String out = run("close", "/op Player", "/givegem g2", "/givegem G4 2 Player", "/givegem G9", "/givegem G1 0",
            "/givegem G1 1 Nobody", "key e", "tooltip 36", "tooltip 38", "close");
        assertTrue(out.contains("[QuariTo] Gave 1 G2 gem to Player."), out);
        assertTrue(out.contains("[QuariTo] Gave 2 G4 gems to Player."), out);
        assertTrue(out.contains("Unknown gem tier: G9. Known tiers: G1, G2, G3, G4, G5"), out);
        assertTrue(out.contains("Integer must be between 1 and 64, found 0"), out);
        assertTrue(out.contains("Player not found: Nobody"), out);
        assertTrue(out.contains("\n  [C] ") && out.contains("\n  [A] "), out);
        assertFalse(out.contains("tooltip] empty"), out);
    }
}
