package quarito.stats;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;

public final class BaseStatsRespawnCopy {
    private BaseStatsRespawnCopy() {}

    public static void register() {
        // Copies for both death respawns and alive copies, so spent and unspent points always
        // carry over to the new player object. Modifiers are rebuilt in
        // BaseStatsLifecycleEvents' AFTER_RESPAWN.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            PlayerBaseStatsState.set(newPlayer, PlayerBaseStatsState.get(oldPlayer));
        });
    }
}
