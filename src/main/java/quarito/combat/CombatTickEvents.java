/*
 * Registers one end-of-server-tick callback that runs two jobs on the server tick counter: it
 * clears expired mob spell cooldowns every 20 ticks, and every 10 ticks it sends energy shield and
 * protection state to each online player.
 */
package quarito.combat;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

import quarito.mob.ai.MobSpellCooldowns;
import quarito.network.EnergyShieldSync;
import quarito.network.ProtectionSync;

/**
 * Server-side periodic tasks: mob spell cooldown cleanup and
 * energy shield / protection sync to players.
 */
public final class CombatTickEvents {
    private static final int SYNC_EVERY_TICKS = 10;
    private static final int MOB_CD_CLEANUP_EVERY = 20;

    private CombatTickEvents() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            long tick = server.method_3780();

            if (tick % MOB_CD_CLEANUP_EVERY == 0L) {
                MobSpellCooldowns.cleanupExpired(tick);
            }

            // This return skips only the player sync; the cooldown cleanup above has already run
            // on its own interval.
            if (tick % SYNC_EVERY_TICKS != 0) return;
            for (class_3222 player : server.method_3760().method_14571()) {
                EnergyShieldSync.send(player);
                ProtectionSync.send(player);
            }
        });
    }

}
