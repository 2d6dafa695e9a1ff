/*
 * Pushes a player's current and maximum energy shield, taken from EnergyShieldService.getOrCreate,
 * to that player's client.
 */
package quarito.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import quarito.combat.EnergyShieldService;
import quarito.combat.EnergyShieldState;

public final class EnergyShieldSync {
    private EnergyShieldSync() {}

    public static void send(class_3222 player) {
        EnergyShieldState st = EnergyShieldService.getOrCreate(player);
        ServerPlayNetworking.send(player, new EnergyShieldSyncPayload(st.current, st.max));
    }
}
