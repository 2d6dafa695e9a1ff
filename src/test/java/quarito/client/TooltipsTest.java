package quarito.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import quarito.StartTest;

/** RPG item, gem, plain item, material level, sell price, waystone and enchant tooltip lines. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TooltipsTest extends StartTest {
    /** Prints the tooltip of the last inventory slot with that item, from the inventory screen. */
    static String tooltipOf(String id) {
        String inv = run("inv");
        Matcher m = Pattern.compile("slot (\\d+): " + Pattern.quote(id) + " ").matcher(inv);
        int slot = -1;
        while (m.find()) {
            slot = Integer.parseInt(m.group(1));
        }
        assertTrue(slot >= 0, id + ": " + inv);
        return run("key e", "tooltip " + (slot < 9 ? 36 + slot : slot), "close");
    }

    @Test
    @Order(2)
    void tooltipsShowTheirLines() {
        // the starter gift's spear (picked in the first test), an RPG item
        run("/op Player");
        String out = tooltipOf("archers:flint_spear");
        for (String line : new String[] {"Item Level: 1", "Rarity: Common", "Base Stats:", "Affixes:", "Sockets: 0/0", "Auction Value: "}) {
            assertTrue(out.contains("\n  " + line), line + ": " + out);
        }
        // a gem without a roll has no lines; a rolled one shows its tier letter and stat
        run("/give quarito:gem");
        assertTrue(tooltipOf("quarito:gem").contains("\"Gem\"\n  Gem\n[close]"));
        run("/givegem G3 1");
        out = tooltipOf("quarito:gem");
        assertTrue(out.matches("(?s).*\n  \\[B] [^\n]+\n  \\+[0-9.]+ Life \\[\\d+%].*"), out);
        // the plain items and the potions carry a description line
        run("/give quarito:refine_orb", "/give quarito:healing_potion_small", "/give quarito:xp_bonus_potion");
        out = tooltipOf("quarito:refine_orb") + tooltipOf("quarito:healing_potion_small") + tooltipOf("quarito:xp_bonus_potion");
        assertTrue(out.contains("Used at the Refine station") && out.contains("Heals 30% of max health over time"), out);
        assertFalse(out.contains("[missing translation]"), out);
        // a material with a sell price shows its level and price; one without shows neither
        run("/give minecraft:iron_ingot 4", "/give minecraft:raw_iron");
        assertTrue(tooltipOf("minecraft:iron_ingot").contains("  Material Level: 1\n  Sell: 5 copper"));
        assertFalse(tooltipOf("minecraft:raw_iron").contains("Material Level"));
    }

    @Test
    @Order(1)
    void waystoneAndEnchantLinesFromTheAuction() {
        // bought in the hub's auction house: the waystone's card (Buy is its widget #15), the book's (#27)
        run("slot 0", "slot 0", "tick 1", "/give quarito:coin_gold 1", "hold 3", "use", "/tp 0.5 100 0.5", "key k",
            "click Auction House", "tick 1", "click #15", "tick 1", "click #27", "tick 1", "close", "close");
        String out = tooltipOf("waystones:waystone") + tooltipOf("minecraft:enchanted_book");
        assertTrue(out.contains("  Maximum Zone Level: 20\n  This waystone can only anchor in regions up to level 20."), out);
        assertTrue(out.contains("  Auction Enchant\n  Sharpness I (T1)\n  Valid Item Levels: 1 - 20"), out);
        run("/tp 0.5 64 0.5");
    }
}
