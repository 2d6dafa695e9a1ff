package quarito.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** A kill pays XP to the damager and drops coins; not for jailed players. Nearby party members' share: PartyLootTest. */
class KillRewardsTest extends StartTest {
    private static final Pattern ID = Pattern.compile("Summoned new \\w+ with id (\\d+)");
    private static final Pattern XP = Pattern.compile(": level (\\d+), XP (\\d+) /");
    private static final Pattern DATA = Pattern.compile("lvl=(\\d+) rarity=(\\w+)");
    private static final Pattern COPPER = Pattern.compile("quarito:coin_copper\\s+text \\(\\d+,\\d+\\) #FFFFFF \"(\\d+)\"");

    private static String summon(String type) {
        Matcher m = ID.matcher(run("/summon " + type + " ~ ~ ~"));
        assertTrue(m.find());
        return m.group(1);
    }

    /** Hits the mob, brought back to the player's feet before each hit so its drops land in reach, until it dies; returns all it printed. */
    private static String kill(String id) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 40 && !out.toString().contains("-> dead"); i++) {
            out.append(run("/tp " + id + " ~ ~ ~", "attack " + id, "tick 11"));
        }
        assertTrue(out.toString().contains("-> dead"), out.toString());
        return out.append(run("tick 20")).toString();
    }

    /** The player's total XP: the XP into the level plus floor(70 * L^2.6) for each level below. */
    private static long xp(String player) {
        Matcher m = XP.matcher(run("/rpglevel get " + player));
        assertTrue(m.find());
        long total = Long.parseLong(m.group(2));
        for (int level = 1; level < Integer.parseInt(m.group(1)); level++) {
            total += (long) Math.floor(70 * Math.pow(level, 2.6));
        }
        return total;
    }

    /** The copper the hub's wallet shows (0 when none). */
    private static int copper() {
        run("key k");
        Matcher m = COPPER.matcher(run("screen"));
        run("close");
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    @Test
    void killPaysXpToKillerAndDropsCoins() {
        run("close", "/op Player", "/rpglevel set 1 Player", "/rpglevel setxp 0 Player", "/tp 0.5 64 0.5", "/rpgdebug mobs true");
        int copperBefore = copper();
        Matcher data = DATA.matcher(kill(summon("minecraft:zombie")));
        assertTrue(data.find());
        int level = Integer.parseInt(data.group(1));
        double rarity = switch (data.group(2)) {
            case "Magic" -> 1.6;
            case "Rare" -> 2.3;
            default -> 1.0;
        };
        long base = (long) Math.floor(Math.pow(level, 1.1) * 33.0 * rarity);
        long gained = xp("Player");
        // the base XP of the mob's level and rarity, plus the small vigor bonus of this kill
        assertTrue(gained >= base && gained <= base * 1.01 + 1, gained + " for base " + base);
        // 5..20 copper (currency_drop_rules), picked up into the wallet
        int coins = copper() - copperBefore;
        assertTrue(coins >= 5 && coins <= 20, "copper " + coins);
    }

    @Test
    void eliteKillDropsAnRpgItem() {
        run("close", "/op Player", "/tp 0.5 64 0.5", "/rpglevel set 30 Player", "key k");
        // Strength points (+0.5 melee damage each) to get through the elite's 340 health
        for (int i = 0; i < 60; i++) {
            run("click #1");
        }
        run("close");
        kill(summon("minecraft:evoker"));
        // an elite always drops an RPG item: a rolled base item of the class mods
        String inv = run("inv");
        assertTrue(inv.matches("(?s).*slot \\d+: (paladins|rogues|wizards|archers|berserker_rpg|elemental_wizards_rpg|forcemaster_rpg|witcher_rpg):\\w+ x1.*"), inv);
    }

    @Test
    void noRewardsForOtherMobsOrJailedPlayers() {
        run("close", "/op Player", "/rpglevel set 1 Player", "/rpglevel setxp 0 Player");
        long before = xp("Player");
        kill(summon("minecraft:skeleton"));
        assertEquals(before, xp("Player"));
        // the jail (y 100) sits inside the lobby, whose hostiles are cleared: raise the lobby so a mob can stand by the jail
        run("/rpgworldconfig lobby set minY 150", "/rpgfarm jail Player 1");
        kill(summon("minecraft:zombie"));
        assertEquals(before, xp("Player"));
        // back on the ground, so the coins of this kill land at the player's feet, not below the jail
        run("/rpgfarm pardon Player", "/tp 0.5 64 0.5");
        kill(summon("minecraft:zombie"));
        assertTrue(xp("Player") > before);
    }
}
