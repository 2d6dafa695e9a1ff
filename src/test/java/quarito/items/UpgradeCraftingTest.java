package quarito.items;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import quarito.StartTest;

/** The quarito:gem_upgrade and quarito:material_upgrade recipes in a crafting table. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class UpgradeCraftingTest extends StartTest {
    /** Opens the crafting table at x y z and puts one of the stack in hotbar slot 1 into each of the first n grid slots. */
    static String fillGrid(String table, int n) {
        run("use " + table, "slot 38");
        for (int i = 1; i <= n; i++) {
            run("slot " + i + " right");
        }
        return run("slot 38", "screen");
    }

    @Test
    @Order(1)
    void nineGemsMakeOneOfTheNextTier() {
        run("close", "/op Player", "/setblock 2 64 0 minecraft:crafting_table", "/givegem G1 9", "use 2 64 0");
        for (int i = 0; i < 8; i++) {
            run("slot " + (37 + i), "slot " + (1 + i));
        }
        // eight are no recipe
        assertFalse(run("screen").contains("slot 0 "));
        String out = run("slot 45", "slot 9", "screen", "tooltip 0");
        assertTrue(out.contains("slot 0 (124,35): 1x quarito:gem") && out.contains("[C] "), out);
        out = run("slot 0 shift", "close", "inv");
        assertTrue(out.contains("slot 0: quarito:gem x1") && !out.contains("slot 1: "), out);
    }

    @Test
    @Order(2)
    void nineMaterialsOfATierMakeOneOfTheNext() {
        // normal-tier refine orbs from the auction house in the hub (Max, then Buy on the orb's card) to hotbar slot 1
        run("close", "/give quarito:coin_gold 1", "hold 1", "use", "/tp 0.5 100 0.5", "key k", "click Auction House", "tick 1",
            "click #22", "tick 1", "click #23", "tick 1", "close", "close");
        run("/setblock 2 100 0 minecraft:crafting_table");
        String out = fillGrid("2 100 0", 8);
        assertFalse(out.contains("slot 0 "), out);
        out = fillGrid("2 100 0", 9);
        assertTrue(out.contains("slot 0 (124,35): 1x quarito:refine_orb"), out);
        out = run("tooltip 0");
        assertTrue(out.contains("Tier: Magic") && out.contains("Valid Item Levels: 1 - 30"), out);
    }
}
