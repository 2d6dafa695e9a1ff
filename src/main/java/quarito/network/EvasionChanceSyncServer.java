/*
 * Reads a player's evasion attribute, converts it with the attribute's own asChance and clamps it
 * to 0..1. The result goes to that player alone, and a null player is ignored.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.spell_engine.api.entity.SpellEngineAttributes;

/**
 * Sends the computed evasion chance to a single player.
 */
public final class EvasionChanceSyncServer {
    private EvasionChanceSyncServer() {}

    public static void send(class_3222 player) {
        if (player == null) return;

        double raw = player.method_45325(SpellEngineAttributes.EVASION_CHANCE.entry);
        float chance = (float) SpellEngineAttributes.EVASION_CHANCE.asChance(raw);
        if (chance < 0f) chance = 0f;
        if (chance > 1f) chance = 1f;

        ServerPlayNetworking.send(player, new EvasionChanceSyncPayload(chance));
    }
}
