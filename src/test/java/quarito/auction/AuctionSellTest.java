package quarito.auction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** "Sell All" prices the sell grid (RPG items, levelled materials) and pays once. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AuctionSellTest extends AuctionStartTest {
    @Test
    @Order(1)
    void levelledMaterialsSellByTheirLevel() {
        // raw iron mined (under the player's feet) in a level-15 zone keeps its level through the furnace
        run("close", "close", "/tp 3000.5 64 0.5", "/setblock 3000 63 0 minecraft:iron_ore", "break 3000 63 0", "tick 20",
            "/give minecraft:coal 1", "/setblock 3001 64 0 minecraft:furnace", "use 3001 64 0", "slot 30 shift", "slot 31 shift",
            "tick 200", "slot 2 shift");
        String out = open("");
        String tip = run("tooltip 51");
        assertTrue(tip.contains("1x minecraft:iron_ingot \"Iron Ingot\"\n  Iron Ingot\n  \n  Material Level: 15\n  Sell: 11 copper"), tip);
        long before = copper(out);
        run("slot 51 shift", "click Sell All");
        // 5 copper × (1 + 14 levels × 8 %), rounded up
        assertEquals(before + 11, copper(run("screen")));
    }

    @Test
    @Order(2)
    void sellAllPricesRpgItemsAndMaterialsAndPaysOnce() {
        deposit(5);
        open("1h");
        run("click #15", "click #15", "close", "close", "/give minecraft:iron_ingot 23", "/give minecraft:dirt 1");
        String out = open("");
        long before = copper(out);
        long rpg = value(run("tooltip 51")) + value(run("tooltip 52"));
        // the first inventory row is the player's, not the sell grid's: a shift-click there sells
        run("slot 51 shift", "slot 52 shift", "slot 53", "slot 24", "slot 24 shift");
        out = run("slot 54", "slot 3");
        assertTrue(out.contains("[slot 3] now empty, cursor 1x minecraft:dirt"), "dirt has no sell entry: " + out);
        out = run("slot 54", "screen");
        assertTrue(out.contains("slot 2 (239,10): 23x minecraft:iron_ingot"), out);
        out = run("click Sell All", "screen");
        assertEquals(before + rpg + 23 * 5, copper(out));
        assertFalse(out.contains("(203,10)") || out.contains("(221,10)") || out.contains("(239,10)"), out);
        assertTrue(out.contains("slot 54 (68,255): 1x minecraft:dirt"), out);
    }

    /** An RPG item's sell price from its tooltip. */
    private static long value(String tooltip) {
        Matcher price = Pattern.compile("Auction Value: (\\d+) /").matcher(tooltip);
        assertTrue(price.find(), tooltip);
        return Long.parseLong(price.group(1));
    }
}
