/*
 * Central access to a player's copper balance, stored on the player object through the Holder
 * interface. A player that is not a Holder reads as 0 and ignores writes. Each write replaces the
 * data object with a new one. Balances are floored at 0 and additions saturate at Long.MAX_VALUE.
 * The class_3222 overloads delegate to the class_1657 versions.
 */
package quarito.economy;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

public final class PlayerMoneyState {

    private PlayerMoneyState() {}

    /**
     * Accessor pair the player object must implement for balances to persist on it.
     */
    public interface Holder {
        PlayerMoneyData quarito$getMoneyData();
        void quarito$setMoneyData(PlayerMoneyData data);
    }

    public static PlayerMoneyData getData(class_1657 player) {
        if (player instanceof Holder h) {
            PlayerMoneyData d = h.quarito$getMoneyData();
            // Null data reads as a zero balance, but the replacement is not stored back.
            return d == null ? new PlayerMoneyData(0L) : d;
        }
        return new PlayerMoneyData(0L);
    }

    public static PlayerMoneyData getData(class_3222 player) {
        return getData((class_1657) player);
    }

    public static void setData(class_1657 player, PlayerMoneyData data) {
        if (player instanceof Holder h) {
            h.quarito$setMoneyData(data == null ? new PlayerMoneyData(0L) : data);
        }
    }

    public static void setData(class_3222 player, PlayerMoneyData data) {
        setData((class_1657) player, data);
    }

    public static long get(class_1657 player) {
        return Math.max(0L, getData(player).copper);
    }

    public static long get(class_3222 player) {
        return get((class_1657) player);
    }

    public static void set(class_1657 player, long copper) {
        setData(player, new PlayerMoneyData(Math.max(0L, copper)));
    }

    public static void set(class_3222 player, long copper) {
        set((class_1657) player, copper);
    }

    public static void add(class_1657 player, long copper) {
        // Non-positive amounts are ignored, so add never lowers the balance.
        if (copper <= 0L) return;
        long cur = get(player);
        long next = safeAdd(cur, copper);
        set(player, next);
    }

    public static void add(class_3222 player, long copper) {
        add((class_1657) player, copper);
    }

    public static boolean spend(class_1657 player, long copper) {
        // A negative cost is treated as 0 and always succeeds; otherwise the spend fails without
        // changes if the balance is short.
        copper = Math.max(0L, copper);
        long cur = get(player);
        if (cur < copper) return false;
        set(player, cur - copper);
        return true;
    }

    public static boolean spend(class_3222 player, long copper) {
        return spend((class_1657) player, copper);
    }

    public static boolean canAfford(class_1657 player, long copper) {
        return get(player) >= Math.max(0L, copper);
    }

    public static boolean canAfford(class_3222 player, long copper) {
        return canAfford((class_1657) player, copper);
    }

    private static long safeAdd(long a, long b) {
        // b is always positive here because add filters out non-positive amounts first.
        if (a > Long.MAX_VALUE - b) return Long.MAX_VALUE;
        return a + b;
    }
}
