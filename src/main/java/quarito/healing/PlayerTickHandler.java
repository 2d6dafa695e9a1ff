/*
 * At the end of every server tick, advances heal-over-time once for each player in the server's
 * player list.
 */
package quarito.healing;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

public final class PlayerTickHandler {
    private PlayerTickHandler() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                HealingOverTimeService.tick(player);
            }
        });
    }
}
