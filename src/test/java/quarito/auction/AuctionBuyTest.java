package quarito.auction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Buying clamps to the per-transaction, time-window and free-space limits and pays in copper. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AuctionBuyTest extends AuctionStartTest {
    @Test
    @Order(1)
    void withoutTheMoneyNothingIsBought() {
        String out = open("sharp");
        assertEquals(0, copper(out));
        assertTrue(out.contains("\"Lock\" (177,58 28x16) [inactive]"), out);
        assertTrue(run("click #15").contains("is inactive"));
        assertFalse(run("inv").contains("enchanted_book"));
    }

    @Test
    @Order(2)
    void buysUpToTheTransactionAndWindowLimitsForCopper() {
        deposit(1);
        // refine orbs: 16 a transaction at 100 copper each; Max stops at 16
        open("refine");
        run("click #14", "click #15");
        assertTrue(run("inv").contains("slot 0: quarito:refine_orb x16"));
        // potions: 16 a transaction but 10 a window, at 50 each
        String out = open("heal");
        assertEquals(10_000 - 1600, copper(out));
        run("click #14", "click #15");
        out = open("heal");
        assertTrue(run("inv").contains("slot 1: quarito:healing_potion_small x10"));
        assertEquals(10_000 - 1600 - 500, copper(out));
        // the window is spent: 0 of 10 left, the card locked, the countdown running
        assertTrue(out.contains("\"0/10\"") && out.contains("\"Lock\" (177,58 28x16) [inactive]"), out);
        assertTrue(out.contains("#FFCC66 \"9:5"), out);
        // RPG Gear: a ring and a chestplate, rolled at the player's level, for the configured 700 and 950 copper
        open("ring");
        run("click #15");
        open("chest");
        run("click #15");
        out = open("") + run("tooltip 53", "tooltip 54");
        assertEquals(10_000 - 1600 - 500 - 700 - 950, copper(out));
        assertTrue(out.matches("(?s).*1x additional_rpg_jewelry:malachite_ring \"Malachite Ring\"\n[^\n]*\n   \n  Item Level: .*"), out);
        assertTrue(out.matches("(?s).*1x minecraft:iron_chestplate \"Iron Chestplate\"\n[^\n]*\n   \n  Item Level: .*"), out);
    }

    @Test
    @Order(3)
    void buysOnlyWhatFitsAndNothingWhenFull() {
        // 59 iron (room for 5) and dirt in the 31 other free slots
        run("close", "close", "/give minecraft:iron_ingot 59", "/give minecraft:dirt 1984");
        long before = copper(open("iron"));
        run("click #14", "click #15");
        String out = open("iron");
        assertEquals(before - 5 * 20, copper(out));
        assertTrue(out.contains("64x minecraft:iron_ingot") && !out.contains("59x"), out);
        run("click #15");
        assertEquals(before - 100, copper(open("1h")));
        run("click #15");
        assertEquals(before - 100, copper(open("")), "an RPG item that doesn't fit isn't paid for");
    }
}
