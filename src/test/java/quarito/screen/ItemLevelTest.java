package quarito.screen;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** The item-level station (hub tab) pays fragments and copper, raises the item level and re-rolls stats. */
class ItemLevelTest extends StartTest {
    @Test
    void raisesTheItemLevelThenLacksFragments() {
        // the starter gift's flint spear (two-handed, item level 1) in hotbar slot 2
        run("slot 0", "slot 0", "tick 1", "/give quarito:meteorite_fragment 5", "/give quarito:coin_silver 9", "hold 4", "use",
            "/tp 0.5 100 0.5");
        String out = run("key k", "click Item Level", "slot 31 shift", "screen", "tooltip 1");
        assertTrue(out.contains("\"Item Level: 1 -> 5\"") && out.contains("\"Ready\""), out);
        assertTrue(out.contains("Item Level: 5") && out.contains("Melee Damage: [?]"), "the preview hides the re-rolled stats: " + out);

        out = run("tick 1", "click Upgrade", "tick 31", "screen", "tooltip 0");
        assertTrue(out.contains("\"Upgraded!\"") && out.contains("\"Item Level: 5 -> 10\""), out);
        assertTrue(out.contains("  Item Level: 5\n"), out);
        // to step 1: 1 + 1 fragments and 100 + 50 copper, times 1.6 for a two-handed item: 4 fragments, 240 copper
        assertTrue(out.contains("slot 32 (68,209): 1x quarito:meteorite_fragment"), out);
        assertTrue(out.contains("1x quarito:coin_silver\n  text (22,36) #FFFFFF \"6\"\n  item (28,28) 1x quarito:coin_copper\n"
            + "  text (32,36) #FFFFFF \"60\""), out);

        out = run("tick 40", "screen", "click Upgrade", "tick 31", "tooltip 0");
        assertTrue(out.contains("\"Not enough materials\"") && out.contains("  Item Level: 5\n"), out);
    }
}
