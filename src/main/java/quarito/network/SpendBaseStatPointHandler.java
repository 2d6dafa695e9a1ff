/*
 * Registers the server receiver for SpendBaseStatPointPayload. On the server thread it rejects
 * keys that BaseStatKeys does not accept, then asks PlayerBaseStatsState to spend one point. Only
 * when that succeeds does it recompute derived stats and sync base stats back to the same player.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import quarito.stats.BaseStatKeys;
import quarito.stats.DerivedFromBaseStatsService;
import quarito.stats.PlayerBaseStatsState;

public final class SpendBaseStatPointHandler {
    private SpendBaseStatPointHandler() {}

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(
                SpendBaseStatPointPayload.ID,
                (payload, ctx) -> ctx.server().execute(() -> {
                    class_3222 player = ctx.player();
                    String key = payload.statKey();

                    // Hard stop: only the approved stats can ever be touched.
                    if (!BaseStatKeys.isValid(key)) return;

                    // Spend first.
                    boolean spent = PlayerBaseStatsState.spendOne(player, key);
                    // When spendOne reports false, nothing is recomputed and no sync is sent, so
                    // the client keeps its current values.
                    if (!spent) return;

                    // Recomputing before the sync means derived values are updated by the time the
                    // client is sent fresh base stats.
                    DerivedFromBaseStatsService.recompute(player);
                    BaseStatsSyncServer.send(player);
                })
        );
    }
}
