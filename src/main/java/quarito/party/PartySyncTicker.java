/*
 * Resends every party's HUD and loot-toggle state on each 20th server tick, through one
 * end-of-tick listener added by register and a counter kept in a static field.
 */
package quarito.party;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public final class PartySyncTicker {
    private PartySyncTicker() {
    }

    private static int ticks = 0;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            ticks++;

            if (ticks < 20) {
                return;
            }

            ticks = 0;

            for (PartyData party : PartyService.getAllParties()) {
                PartyService.forceSync(server, party);
            }
        });
    }
}
