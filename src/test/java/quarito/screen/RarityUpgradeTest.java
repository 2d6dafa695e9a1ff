package quarito.screen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** The rarity station (hub tab) pays essence and copper, rolls a higher rarity and adds affixes. */
class RarityUpgradeTest extends StartTest {
    @Test
    void upgradesCommonToMagicWithAnExtraAffix() {
        run("slot 0", "slot 0", "tick 1", "/give quarito:rarity_essence 2", "/give quarito:coin_silver 9", "hold 4", "use");
        // a plain item is no RPG item: the slot refuses it
        String out = run("/tp 0.5 100 0.5", "key k", "click Rarity", "slot 30 shift", "screen");
        assertTrue(out.contains("\"Put an item\"") && out.contains("slot 30 (32,209): 1x quarito:land_core"), out);

        out = run("slot 31 shift", "screen", "tooltip 0");
        assertTrue(out.contains("\"Rarity: common -> magic\"") && out.contains("\"Ready\""), out);
        assertTrue(out.matches("(?s).*Affixes:\n    \\[\\w] [^\n]*\n  Sockets.*"), "one affix line: " + out);

        out = run("tick 1", "click Upgrade", "tick 31", "screen", "tooltip 0");
        assertTrue(out.contains("\"Upgraded!\"") && out.contains("Rarity: Magic"), out);
        // two affix lines now (common has one)
        assertTrue(out.matches("(?s).*Affixes:\n    \\[\\w] [^\n]*\n    \\[\\w] [^\n]*\n  Sockets.*"), out);
        // 1 + 1 essence and 200 copper, times 1.6 for a two-handed item
        assertFalse(out.contains("quarito:rarity_essence \""), out);
        assertTrue(out.contains("1x quarito:coin_silver\n  text (22,36) #FFFFFF \"5\"\n  item (28,28) 1x quarito:coin_copper\n"
            + "  text (32,36) #FFFFFF \"80\""), out);
        out = run("tick 40", "screen");
        assertTrue(out.contains("\"Rarity: magic -> rare\"") && out.contains("\"Not enough essence\""), out);
    }
}
