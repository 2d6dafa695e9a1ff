package quarito.auction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import quarito.StartTest;

/** What the auction tests share: the auction house opened from the hub tab, money in, the wallet it shows. */
abstract class AuctionStartTest extends StartTest {
    /** Stands in the hub (the default lobby: 180 blocks around 0 0, y 80 to 200), opens the auction tab, searches. */
    static String open(String search) {
        run("close", "close", "/setblock 0 99 0 minecraft:stone", "/tp 0.5 100 0.5", "key k", "click Auction House");
        return search.isEmpty() ? run("screen") : run("type " + search, "screen");
    }

    /** Gold coins used from hotbar slot 0 (which must be free) go into the wallet. */
    static void deposit(int gold) {
        run("close", "close", "hold 0", "/give quarito:coin_gold " + gold, "use");
    }

    /** The wallet a screen dump shows, in copper. */
    static long copper(String screen) {
        String wallet = screen.substring(screen.lastIndexOf("\"Wallet\""));
        Matcher coin = Pattern.compile("quarito:coin_(\\w+)\\s+text \\S+ #\\w+ \"(\\d+)\"")
            .matcher(wallet.substring(0, wallet.indexOf("fills:")));
        long total = 0;
        while (coin.find()) {
            total += Long.parseLong(coin.group(2)) * switch (coin.group(1)) {
                case "platinum" -> 1_000_000;
                case "gold" -> 10_000;
                case "silver" -> 100;
                default -> 1;
            };
        }
        return total;
    }
}
