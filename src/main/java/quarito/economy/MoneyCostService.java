/*
 * Thin server-side layer over PlayerMoneyState that sends the player's balance to the client
 * through MoneySync after a change. payCopper syncs only when the spend succeeds, and canPayCopper
 * never syncs.
 */
package quarito.economy;

import net.minecraft.class_3222;

import quarito.network.MoneySync;

public final class MoneyCostService {

    private MoneyCostService() {}

    public static boolean canPayCopper(class_3222 player, long copper) {
        return PlayerMoneyState.canAfford(player, copper);
    }

    public static boolean payCopper(class_3222 player, long copper) {
        boolean ok = PlayerMoneyState.spend(player, copper);
        if (ok) MoneySync.send(player);
        return ok;
    }

    public static void addCopper(class_3222 player, long copper) {
        // add ignores non-positive amounts, yet a sync is still sent.
        PlayerMoneyState.add(player, copper);
        MoneySync.send(player);
    }

    public static void setCopper(class_3222 player, long copper) {
        PlayerMoneyState.set(player, copper);
        MoneySync.send(player);
    }

    public static void sync(class_3222 player) {
        MoneySync.send(player);
    }
}
