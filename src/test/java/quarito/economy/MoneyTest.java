package quarito.economy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** Coins used or picked up go into the wallet; withdrawing drops coins; hoppers leave coins. */
class MoneyTest extends StartTest {
    /** The wallet panel the hub draws: "<coin> <count>" per coin, e.g. "gold 2 copper 5". */
    static String wallet() {
        String out = run("close", "key k", "screen", "close");
        String panel = out.substring(out.lastIndexOf("\"Wallet\""));
        return panel.replaceAll("(?s)\\s*item \\S+ 1x quarito:coin_(\\w+)\\s*text \\S+ #FFFFFF \"(\\d+)\"", " $1 $2 ")
            .lines().findFirst().orElse("").replace("\"Wallet\"", "").trim().replaceAll("\\s+", " ");
    }

    @Test
    void coinsUsedThenWithdrawnAndPickedUpAgain() {
        run("close", "/give quarito:coin_gold 2", "/give quarito:coin_copper 5", "hold 0", "use", "hold 1");
        assertTrue(run("use").contains("[use] SUCCESS, holding empty"));
        assertEquals("gold 2 copper 5", wallet());
        assertTrue(run("key e", "screen").contains("\"Wallet\""), "the inventory shows the wallet too");

        // a hopper where the coins land leaves them; the player out of reach doesn't get them back yet
        run("close", "/setblock 0 63 4 minecraft:hopper", "/tp 0.5 64 0.5");
        String out = run("key k", "click Withdraw", "type 120", "enter", "tick 40");
        assertTrue(out.contains("[chat Player] Withdrew: 1s 20c"), out);
        assertEquals("gold 1 silver 98 copper 85", wallet());
        out = run("use 0 63 4", "screen");
        assertTrue(out.contains("\"Item Hopper\""), out);
        assertFalse(out.contains("coin"), out);

        run("close", "/tp 0.5 64 4.5", "tick 2");
        assertEquals("gold 2 copper 5", wallet());
        run("/tp 0.5 64 0.5");
    }

    @Test
    void withdrawRefusesNonNumbersAndMoreThanTheBalance() {
        String out = run("close", "key k", "click Withdraw", "type abc", "enter", "screen");
        assertTrue(out.contains("field #1 \"0\""), out);
        assertFalse(out.contains("Withdrew"), out);
        out = run("type 99999999", "enter");
        assertTrue(out.contains("Not enough money. Have: "), out);
    }
}
