/*
 * Keeps each player's base stat allocation and unspent points on the player object through the
 * Holder interface, so the player must implement Holder or each cast fails. Every write goes
 * through set, which turns null into empty data and copies only the keys in BaseStatKeys.ALL,
 * clamping each stat and the unspent count to at least zero. Points can be granted, spent one at a
 * time or refunded all at once. Spending and resetting store the new data first, then recompute
 * derived values, then send the sync, in that order.
 */
package quarito.stats;

import java.util.LinkedHashMap;

import net.minecraft.class_3222;

import quarito.network.BaseStatsSyncServer;

public final class PlayerBaseStatsState {
    private PlayerBaseStatsState() {}

    public static PlayerBaseStatsData get(class_3222 player) {
        return ((Holder) player).quarito$getBaseStats();
    }

    public static void set(class_3222 player, PlayerBaseStatsData data) {
        if (data == null) {
            ((Holder) player).quarito$setBaseStats(PlayerBaseStatsData.empty());
            return;
        }

        // Filled in BaseStatKeys.ALL order. Keys in the incoming map that are not in ALL are
        // dropped.
        LinkedHashMap<String, Integer> copy = new LinkedHashMap<>();
        for (String k : BaseStatKeys.ALL) {
            copy.put(k, Math.max(0, data.statOf(k)));
        }

        ((Holder) player).quarito$setBaseStats(
                new PlayerBaseStatsData(Math.max(0, data.unspentPoints()), copy)
        );
    }

    public static void addUnspent(class_3222 player, int delta) {
        // Zero or negative grants are ignored. Unlike spendOne, this neither recomputes derived
        // values nor syncs.
        if (delta <= 0) return;
        PlayerBaseStatsData cur = get(player);
        LinkedHashMap<String, Integer> nextStats = new LinkedHashMap<>(cur.stats());
        set(player, new PlayerBaseStatsData(cur.unspentPoints() + delta, nextStats));
    }

    /** Apply one stat point to the selected base stat. */
    public static boolean spendOne(class_3222 player, String statKey) {
        if (!BaseStatKeys.isValid(statKey)) return false;
        PlayerBaseStatsData cur = get(player);
        // With no unspent points, nothing changes and nothing is sent.
        if (cur.unspentPoints() <= 0) return false;

        LinkedHashMap<String, Integer> nextStats = new LinkedHashMap<>(cur.stats());
        // statOf supplies the current value, so a key absent from the map still gets incremented.
        nextStats.put(statKey, cur.statOf(statKey) + 1);

        set(player, new PlayerBaseStatsData(cur.unspentPoints() - 1, nextStats));
        // Runs after set so the recomputation reads the stats just stored.
        DerivedFromBaseStatsService.recompute(player);

        BaseStatsSyncServer.send(player);
        return true;
    }

    
    /** Reset all invested base stats and refund the points back into unspent points. */
    public static boolean resetStats(class_3222 player) {
        if (player == null) return false;
        PlayerBaseStatsData cur = get(player);

        // The refund is the sum of all stats. For example, stats 3 and 2 with 1 unspent give 6
        // unspent and every stat 0.
        int spentPoints = 0;
        for (String k : BaseStatKeys.ALL) {
            spentPoints += Math.max(0, cur.statOf(k));
        }
        // When nothing is invested, it returns false without storing, recomputing or syncing.
        if (spentPoints <= 0) return false;

        LinkedHashMap<String, Integer> nextStats = new LinkedHashMap<>();
        for (String k : BaseStatKeys.ALL) {
            nextStats.put(k, 0);
        }

        set(player, new PlayerBaseStatsData(cur.unspentPoints() + spentPoints, nextStats));
        DerivedFromBaseStatsService.recompute(player);
        BaseStatsSyncServer.send(player);
        return true;
    }

public interface Holder {
        PlayerBaseStatsData quarito$getBaseStats();
        void quarito$setBaseStats(PlayerBaseStatsData data);
    }
}
