/*
 * Charges the fixed upgrade cost and records it on the claim. On reset, it refunds a fraction of
 * the recorded total. payUpgrade and addUpgradeSpent are separate, so a caller must call both for
 * the refund to reflect a charged upgrade.
 */
package quarito.land;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

import quarito.economy.Money;
import quarito.economy.MoneyCostService;

public final class LandClaimEconomyService {
    private LandClaimEconomyService() {}

    /*
        Cobra upgrade.
        Retorna true se conseguiu descontar.
        Retorna false se não conseguiu cobrar.
     */
    public static boolean payUpgrade(class_3222 player) {
        if (player == null) {
            return false;
        }
        long cost = LandClaimConfig.UPGRADE_COST_COPPER;
        // The balance is checked first so the player sees the required amount. payCopper can still
        // fail afterward, which gets its own message.
        if (!MoneyCostService.canPayCopper(player, cost)) {
            player.method_7353(
                    class_2561.method_43470(
                            "You need " + Money.format(cost) + " to upgrade this Land Core."
                    ),
                    true
            );
            return false;
        }
        if (!MoneyCostService.payCopper(player, cost)) {
            player.method_7353(
                    class_2561.method_43470(
                            "Payment failed."
                    ),
                    true
            );
            return false;
        }
        return true;
    }

    /*
        Soma o custo do upgrade no histórico da claim.
        Isso é usado para o reset devolver 70%.
     */
    public static void addUpgradeSpent(LandClaimData claim) {
        if (claim == null) {
            return;
        }
        // Adds one upgrade's cost per call, so the total grows by 2000 each time.
        claim.spentCopper += LandClaimConfig.UPGRADE_COST_COPPER;
    }

    /*
        Devolve 70% do total gasto no upgrade.
     */
    public static void refundReset(class_3222 player, LandClaimData claim) {
        if (player == null || claim == null) {
            return;
        }
        // The calculation uses double arithmetic and floors the result. Example: 6000 × 0.70 =
        // 4200. An odd total such as 2001 × 0.70 = 1400.7 pays 1400.
        long refund = (long) Math.floor(
                claim.spentCopper * LandClaimConfig.RESET_REFUND_RATE
        );
        // Nothing was spent, so no money and no message are sent.
        if (refund <= 0L) {
            return;
        }
        MoneyCostService.addCopper(player, refund);
        player.method_7353(
                class_2561.method_43470(
                        "Refund received: " + Money.format(refund)
                ),
                true
        );
    }

    public static long upgradeCostCopper() {
        return LandClaimConfig.UPGRADE_COST_COPPER;
    }
}
