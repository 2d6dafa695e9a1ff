/*
 * Every tenth server tick, computes each online player's evasion chance the same way as
 * EvasionChanceSyncServer. The chance is sent only when it differs from the last value sent to
 * that player. LAST maps a player UUID to that last value, and the entry is removed when the
 * player disconnects.
 */
package quarito.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;
import net.spell_engine.api.entity.SpellEngineAttributes;

/**
 * Periodically syncs evasion chance to each player's client, only when it has changed.
 */
public final class EvasionChanceSyncTick {
    private EvasionChanceSyncTick() {}

    private static final int INTERVAL_TICKS = 10; // 0.5s
    private static int ticks = 0;

    private static final Map<UUID, Float> LAST = new HashMap<>();

    public static void register() {
        // A player who leaves is forgotten, so a reconnect is sent the chance again.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> LAST.remove(handler.method_32311().method_5667()));

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            ticks++;
            // With INTERVAL_TICKS at 10, ticks 10, 20 and 30 go on, and ticks 1 to 9 return early.
            if (ticks % INTERVAL_TICKS != 0) return;

            for (class_3222 p : server.method_3760().method_14571()) {
                double raw = p.method_45325(SpellEngineAttributes.EVASION_CHANCE.entry);

                float chance = (float) SpellEngineAttributes.EVASION_CHANCE.asChance(raw);
                if (chance < 0f) chance = 0f;
                if (chance > 1f) chance = 1f;

                UUID id = p.method_5667();
                Float last = LAST.get(id);
                // A change of 0.0005 or less counts as no change, so 0.2500 to 0.2504 sends
                // nothing. A player with no entry always gets a first send.
                if (last == null || Math.abs(last - chance) > 0.0005f) {
                    LAST.put(id, chance);
                    EvasionChanceSyncServer.send(p);
                }
            }
        });
    }
}
