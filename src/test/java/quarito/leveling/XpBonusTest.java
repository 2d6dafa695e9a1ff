package quarito.leveling;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/**
 * Bonus nights give night_xp in the overworld, the XP potion gives xp_potion; each adds to kill XP
 * (an elite evoker's 3689 base XP, x1.015 for its 5 vigor alone gives level 4 and 2033, see LevelingTest).
 */
class XpBonusTest extends StartTest {
    private static final String NIGHT_ICON = "quarito:textures/mob_effect/night_xp.png";

    @Test
    void thePotionShowsItsEffectAndAddsSeventyPercent() {
        String out = run("as Player", "close", "/op Player", "/give quarito:xp_bonus_potion", "hold 0", "use", "tick 25", "hud");
        assertTrue(out.contains("[use] CONSUME") && out.contains("quarito:textures/mob_effect/xp_potion.png"), out);
        LevelingTest.summonAndKill("minecraft:evoker");
        // floor(3689 * 1.715) = 6326 XP
        assertTrue(run("/rpglevel get").contains("Player: level 5, XP 2042 / 4596."));
    }

    @Test
    void aBonusNightGivesNightXpInTheOverworldOnlyAndAddsThirtyFivePercent() {
        run("join Bob", "/op Bob", "as Player", "close", "/op Player", "/time set 1000", "tick 1");
        // a bonus night comes every 3 to 5 nights
        String hud = "";
        for (int i = 0; i < 6 && !hud.contains(NIGHT_ICON); i++) {
            hud = run("/time set 13000", "tick 1", "hud");
            if (!hud.contains(NIGHT_ICON)) {
                run("/time set 1000", "tick 1");
            }
        }
        assertTrue(hud.contains(NIGHT_ICON), hud);
        assertFalse(run("/tp 0 64 0 minecraft:the_nether", "tick 1", "hud").contains(NIGHT_ICON));
        assertTrue(run("/tp 0 64 0 minecraft:overworld", "tick 1", "hud").contains(NIGHT_ICON));
        run("as Bob");
        LevelingTest.summonAndKill("minecraft:evoker");
        // floor(3689 * 1.365) = 5035 XP
        assertTrue(run("/rpglevel get").contains("Bob: level 5, XP 751 / 4596."));
        assertFalse(run("as Player", "/time set 1000", "tick 1", "hud").contains(NIGHT_ICON));
    }
}
