/*
 * Sends one player the copper balance that PlayerMoneyState holds at the moment of the call.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import quarito.economy.PlayerMoneyState;

public final class MoneySync {
    private MoneySync() {}

    public static void send(class_3222 p) {
        ServerPlayNetworking.send(p, new MoneySyncPayload(PlayerMoneyState.get(p)));
    }
}
