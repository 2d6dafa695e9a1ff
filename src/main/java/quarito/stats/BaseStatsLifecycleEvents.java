package quarito.stats;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;

import quarito.network.BaseStatsSyncServer;

/**
 * Keeps the derived modifiers on the current player object and the client's copy of the stats up
 * to date whenever that object appears: on join and after respawn.
 */
public final class BaseStatsLifecycleEvents {
    private BaseStatsLifecycleEvents() {}

    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // The stats were read from NBT with the player, so the modifiers can be rebuilt and
            // the hub filled before the player opens it.
            refresh(handler.method_32311());
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // The data was copied by BaseStatsRespawnCopy; the new object has no modifiers yet.
            refresh(newPlayer);
        });
    }

    private static void refresh(class_3222 player) {
        if (player == null) return;
        DerivedFromBaseStatsService.recompute(player);
        BaseStatsSyncServer.send(player);
    }
}
