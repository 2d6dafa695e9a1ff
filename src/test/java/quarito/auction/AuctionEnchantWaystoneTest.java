package quarito.auction;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Auction waystones are refused in zones above their level; auction books bind only within their item levels. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AuctionEnchantWaystoneTest extends AuctionStartTest {
    @BeforeAll
    static void funds() {
        deposit(5);
    }

    @Test
    @Order(1)
    void waystonesAnchorOnlyUpToTheirZoneLevel() {
        open("wayst");
        run("click #15", "click #15", "close", "close", "hold 0", "/tp 300.5 64 0.5");
        assertTrue(run("use 301 63 0").contains("SUCCESS, above is now waystones:waystone"));
        String out = run("/tp 8000.5 64 0.5", "use 8001 63 0");
        assertTrue(out.contains("[actionbar Player] This area is imbued with a dark energy.") && out.contains("FAIL"), out);
        assertTrue(run("inv").contains("slot 0: waystones:waystone x1 (Common Waystone)"));
        // a waystone that didn't come from the auction has no limit
        assertTrue(run("/give waystones:waystone", "hold 1", "use 8001 63 1").contains("SUCCESS, above is now waystones:waystone"));
    }

    @Test
    @Order(2)
    void auctionBooksBindOnlyWithinTheirItemLevels() {
        // a Sharpness I book for item levels 1-20, an RPG weapon of level 1, one of level 50 or more
        open("sharp");
        run("click #15");
        open("1h");
        run("click #15", "/op Player", "/rpglevel set 60");
        open("1h");
        run("click #15", "close", "close", "/tp 300.5 64 0.5", "/gamemode creative", "/setblock 301 64 0 minecraft:anvil",
            "use 301 64 0", "slot 33 shift", "slot 31 shift");
        String out = run("slot 2 shift");
        assertTrue(out.contains("[slot 2] now 1x"), "the high-level weapon can't take the book: " + out);
        // the level-1 weapon takes it, and carries the book's limits on
        out = run("slot 0 shift", "slot 32 shift", "slot 2", "slot 35", "tooltip 35");
        assertTrue(out.contains("[slot 35] now 1x") && out.contains("Sharpness I\n") && out.contains("Item Level: 1\n"), out);
        assertTrue(out.contains("Auction Enchant\n  Sharpness I (T1)\n  Valid Item Levels: 1 - 20"), out);
        assertFalse(run("screen").contains("enchanted_book"), "the book was used");
        run("close", "/gamemode survival");
    }
}
