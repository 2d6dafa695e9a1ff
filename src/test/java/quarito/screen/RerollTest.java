package quarito.screen;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** The reroll station (hub tab): lock lines, pay stones and copper, reroll the unlocked affixes. */
class RerollTest extends StartTest {
    @Test
    void rerollsTheUnlockedAffixAndRefusesWhenAllAreLocked() {
        // the starter spear made magic (two affix lines) at the rarity station first
        run("slot 0", "slot 0", "tick 1", "/give quarito:rarity_essence 2", "/give quarito:coin_silver 9", "hold 4", "use",
            "/tp 0.5 100 0.5", "key k", "click Rarity", "slot 31 shift", "tick 1", "click Upgrade", "tick 31", "close");
        run("/give quarito:reroll_stone 2", "/give quarito:lock_stone 2");
        String out = run("click Reroll", "slot 30 shift", "click 300 72", "tick 1", "screen", "tooltip 0");
        assertTrue(out.contains("\"Locked: 1/2\"") && out.contains("\"Ready\""), out);
        String locked = out.substring(out.indexOf("Affixes:\n") + 9).lines().findFirst().orElseThrow();
        assertTrue(locked.endsWith("🔒"), out);

        out = run("click Reroll", "tick 31", "screen", "tooltip 0");
        assertTrue(out.contains("\"Rerolled!\"") && out.contains("Affixes:\n" + locked + "\n"), out);
        // 1 reroll stone and 1 lock stone, 100 + 50 copper, times 1.6 for a two-handed item
        assertTrue(!out.contains("reroll_stone \"") && !out.contains("lock_stone \""), out);
        assertTrue(out.contains("1x quarito:coin_silver\n  text (22,36) #FFFFFF \"3\"\n  item (28,28) 1x quarito:coin_copper\n"
            + "  text (32,36) #FFFFFF \"40\""), out);

        out = run("tick 40", "click 300 83", "tick 1", "screen", "click Reroll", "tick 31", "tooltip 0");
        assertTrue(out.contains("\"All lines locked\""), out);
        assertTrue(out.contains("[click] button \"Reroll\" is inactive"), out);
    }
}
