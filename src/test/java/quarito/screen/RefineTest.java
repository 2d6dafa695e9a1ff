/*
 * Checks the refine station across two ordered tests on one player. The first covers the refusals
 * (outside the hub, no orbs, no money) and leaves three orbs in the inventory. The second spends
 * those orbs, with copper, on a successful refine.
 */
package quarito.screen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import quarito.StartTest;

/** The refine station (hub tab) pays orbs and copper and raises the refine level. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RefineTest extends StartTest {
    @Test
    @Order(1)
    void refusedOutsideTheHubAndWithoutOrbsOrCopper() {
        // the starter gift: a spell book, then the flint spear (an RPG item, two-handed) in hotbar slot 2
        run("slot 0", "slot 0", "tick 1");
        // At spawn the player is outside the hub, so the status says so even with the spear
        // placed.
        String out = run("key k", "click Refine", "slot 31 shift", "screen");
        assertTrue(out.contains("\"You are not inside the RPG Hub\""), out);
        out = run("click Refine", "tick 31", "tooltip 0");
        assertTrue(out.contains("[actionbar Player] You must be inside the RPG Hub to use this station."), out);
        assertFalse(out.contains("Flint Spear +1"), out);

        // Teleports into the hub; with the spear in place but no orbs, the preview still shows +0
        // to +1.
        out = run("close", "/tp 0.5 100 0.5", "click Refine", "slot 31 shift", "screen");
        assertTrue(out.contains("\"Not enough orbs\"") && out.contains("Refine: +0 -> +1"), out);
        out = run("close", "/give quarito:refine_orb 3", "click Refine", "slot 31 shift", "screen");
        assertTrue(out.contains("\"Not enough money\""), out);
        // A refused refine takes nothing: the spear keeps its name and the three orbs stay.
        out = run("click Refine", "tick 31", "screen", "tooltip 0");
        assertFalse(out.contains("Flint Spear +1"), out);
        assertTrue(out.contains("slot 32 (68,209): 3x quarito:refine_orb"), out);
        run("close", "close");
    }

    @Test
    @Order(2)
    void refinesForOrbsAndCopper() {
        // Using the held silver fills the wallet, and 5 silver counts as 500 copper.
        run("/give quarito:coin_silver 5", "hold 4", "use");
        String out = run("key k", "click Refine", "slot 31 shift", "screen");
        assertTrue(out.contains("\"Ready\"") && out.contains("\"Success: 100.00%\""), out);
        out = run("click Refine", "tick 31", "screen", "tooltip 0");
        assertTrue(out.contains("\"Refined!\"") && out.contains("Flint Spear +1"), out);
        // a two-handed item pays 1.6 times the cost: 2 orbs of 3, 160 copper of 500
        assertTrue(out.contains("slot 32 (68,209): 1x quarito:refine_orb"), out);
        // 500 minus 160 leaves 340 copper, shown as 3 silver and 40 copper.
        assertTrue(out.contains("item (12,28) 1x quarito:coin_silver\n  text (22,36) #FFFFFF \"3\"\n"
            + "  item (28,28) 1x quarito:coin_copper\n  text (32,36) #FFFFFF \"40\""), out);
        // The next step's chance drops to 75%.
        assertTrue(out.contains("Refine: +1 -> +2") && out.contains("\"Success: 75.00%\""), out);
    }
}
