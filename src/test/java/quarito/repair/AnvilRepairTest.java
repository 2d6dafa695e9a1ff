package quarito.repair;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** An RPG item repaired on the anvil costs copper, not experience. */
class AnvilRepairTest extends StartTest {
    @Test
    void repairCostsCopperAndIsRefusedWithoutIt() {
        // the starter spear (hotbar 2), worn down on another player; a plain spear of its kind (hotbar 3) to repair it with
        run("slot 0", "slot 0", "tick 1", "hold 2", "join Bob", "as Player");
        for (int i = 0; i < 8; i++) {
            run("attack 3", "tick 11");
        }
        assertTrue(run("tooltip").matches("(?s).*Auction Value: (\\d+) / (?!\\1 )\\d+ Copper.*"), "worn");
        run("/give archers:flint_spear", "/setblock 2 64 0 minecraft:anvil");
        String out = run("use 2 64 0", "slot 32 shift", "slot 33 shift", "tick 1", "screen");
        Matcher cost = Pattern.compile("\"Repair cost:\"\n  item \\S+ 1x quarito:coin_copper\n  text \\S+ #FF5555 \"(\\d+)\"").matcher(out);
        assertTrue(cost.find(), "a copper cost, red with an empty wallet: " + out);
        out = run("slot 2 shift");
        assertTrue(out.contains("[slot 2] now 1x archers:flint_spear"), "refused without the copper: " + out);

        out = run("close", "/give quarito:coin_silver 1", "hold 4", "use", "inv");
        assertTrue(out.contains("slot 2: archers:flint_spear") && out.contains("slot 3: archers:flint_spear"), out);
        out = run("use 2 64 0", "slot 32 shift", "slot 33 shift", "tick 1", "slot 2 shift", "close", "inv", "hold 2", "tooltip", "key k", "screen");
        // taken with no experience levels at all (the game's repair would need some)
        assertTrue(out.contains("[slot 2] now empty") && out.matches("(?s).*Auction Value: (\\d+) / \\1 Copper.*"), "repaired: " + out);
        int left = 100 - Integer.parseInt(cost.group(1));
        assertTrue(out.contains("\"Wallet\"\n  item (12,31) 1x quarito:coin_copper\n  text (" + (left < 10 ? 22 : 16) + ",39) #FFFFFF \"" + left + "\""), out);
    }
}
