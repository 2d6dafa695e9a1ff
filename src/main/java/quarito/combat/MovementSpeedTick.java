package quarito.combat;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

/**
 * Applies each online player's movement speed and attack speed bonuses at the end of every server
 * tick, so a change of gear or stats shows in their speed on the next tick.
 */
public final class MovementSpeedTick {
    private MovementSpeedTick() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                MovementSpeedService.apply(player);
                AttackSpeedService.apply(player);
            }
        });
    }
}
