/*
 * Drives a started server with script commands through run and checks the printed log for the sync
 * payloads sent at join. The first test checks a fresh player's defaults. The second sets level,
 * XP and copper, then leaves and joins again so the saved values must come back.
 */
package quarito.events;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** On join the player gets every HUD value, from its saved data; station items come back (StationItemsTest). */
class JoinSyncTest extends StartTest {
    @Test
    void joinSendsLevelZoneMoneyEvasionInventoryCritVigorPartyLootAndBaseStats() {
        String out = run("join Bob");
        for (String sent : new String[] {"LevelSyncPayload[level=1, xp=0, xpToNext=70]", "ZoneSyncPayload[minLevel=1, maxLevel=3]",
                "MoneySyncPayload[copper=0]", "EvasionChanceSyncPayload[chance01=0.0]", "ExtendedInventorySyncPayload[unlockedSlots=0]",
                "quarito:crit_stats_sync", "VigorSyncPayload[units=0]", "quarito:party_loot_awards", "quarito:party_loot_balance",
                "BaseStatsSyncPayload[unspentPoints=0"}) {
            assertTrue(out.contains(sent), sent + " in\n" + out);
        }
    }

    @Test
    void rejoinSendsTheSavedLevelMoneyAndPoints() {
        run("join Carl", "/op Carl", "as Carl", "/rpglevel set 5", "/rpglevel setxp 100", "/give quarito:coin_copper 7", "hold 0", "use");
        String out = run("leave Carl", "join Carl");
        // Level 5 with 100 XP: xpToNext 4596 is floor(70 * 5^2.6), the same per-level cost
        // KillRewardsTest sums.
        assertTrue(out.contains("LevelSyncPayload[level=5, xp=100, xpToNext=4596]"), out);
        assertTrue(out.contains("MoneySyncPayload[copper=7]"), out);
        assertTrue(out.contains("BaseStatsSyncPayload[unspentPoints=12"), out);
    }
}
