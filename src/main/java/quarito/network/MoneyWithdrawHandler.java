/*
 * Handles withdraw requests. Amounts of zero or less are dropped before any work. Otherwise,
 * inside the server's execute, the copper is spent, coins are dropped near the player, and the
 * player gets the new balance and a message. A failed spend sends the current balance anyway, so
 * the client's display is corrected.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import quarito.economy.Money;
import quarito.economy.MoneyWithdrawDropService;
import quarito.economy.PlayerMoneyState;

public final class MoneyWithdrawHandler {
    private MoneyWithdrawHandler() {}

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(MoneyWithdrawC2SPayload.ID, (payload, ctx) -> {
            class_3222 p = ctx.player();
            long copper = Math.max(0L, payload.copper());
            if (copper <= 0L) return;

            ctx.server().execute(() -> {
                if (!PlayerMoneyState.spend(p, copper)) {
                    p.method_7353(class_2561.method_43470("Not enough money. Have: " + Money.format(PlayerMoneyState.get(p))), false);
                    MoneySync.send(p);
                    return;
                }

                // Spawn physical coins nearby
                MoneyWithdrawDropService.dropWithdrawCoins(p, copper);

                MoneySync.send(p);

                // Feedback
                p.method_7353(class_2561.method_43470("Withdrew: " + Money.format(copper)), false);
            });
        });
    }
}
