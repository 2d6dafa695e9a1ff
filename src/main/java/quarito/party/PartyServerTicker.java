/*
 * Resyncs party state once every 20 server ticks. A static counter counts end-of-tick events and
 * resets at 20; each pass walks the online players and calls PartyService.forceSync once per
 * party, using a set of party IDs so a party with several online members is synced only once.
 * Parties with no online member are not visited.
 */
package quarito.party;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class PartyServerTicker {
    private static int ticks;

    private PartyServerTicker() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(PartyServerTicker::tick);
    }

    private static void tick(MinecraftServer server) {
        ticks++;

        if (ticks < 20) {
            return;
        }

        ticks = 0;

        Set<UUID> syncedPartyIds = new HashSet<>();

        for (class_3222 player : server.method_3760().method_14571()) {
            PartyData party = PartyService.getParty(player);

            if (party == null) {
                continue;
            }

            if (!syncedPartyIds.add(party.getId())) {
                continue;
            }

            PartyService.forceSync(server, party);
        }
    }
}
