package quarito.repair;

import net.minecraft.class_3222;

import quarito.economy.MoneyCostService;

/**
 * Pays RPG anvil repairs from the player's copper balance instead of XP levels. Both methods go
 * through MoneyCostService, so a successful payment also syncs the wallet to the client.
 */
public final class RpgRepairMoneyService {
    private RpgRepairMoneyService() {}

    /**
     * A cost of 0 or less is always affordable; the anvil mixin treats it as "no RPG charge".
     */
    public static boolean hasMoney(class_3222 player, long cost) {
        if (player == null) return false;
        if (cost <= 0L) return true;
        return MoneyCostService.canPayCopper(player, cost);
    }

    /**
     * Takes the whole cost or nothing: a balance below the cost is left untouched and false is
     * returned, so the anvil keeps its output.
     */
    public static boolean takeMoney(class_3222 player, long cost) {
        if (player == null) return false;
        if (cost <= 0L) return true;
        return MoneyCostService.payCopper(player, cost);
    }
}
