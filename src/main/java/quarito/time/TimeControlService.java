package quarito.time;

import net.minecraft.class_1928;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public final class TimeControlService {

    /**
     * Only changes trigger work: freeze or resume runs once per transition, not every tick.
     * Because it starts false, an empty server freezes on its first tick.
     */
    private static boolean wasEmpty = false;

    /** The daylight cycle rule as it was when time froze; game rules are one set for the whole server. */
    private static boolean savedDaylightCycle = true;

    private TimeControlService() {}

    public static void tick(MinecraftServer server) {

        if (server == null) return;

        boolean hasPlayers = server.method_3788() > 0;

        if (!hasPlayers && !wasEmpty) {
            setTimeFrozen(server, true);
            wasEmpty = true;

            System.out.println("[TimeControl] Server empty \u2192 time frozen");

        }

        if (hasPlayers && wasEmpty) {

            setTimeFrozen(server, false);
            wasEmpty = false;

            System.out.println("[TimeControl] Player joined \u2192 time resumed");

        }

    }

    /**
     * Both directions pin the time first; freezing saves the rule and turns it off, resuming restores it.
     */
    private static void setTimeFrozen(MinecraftServer server, boolean frozen) {

        if (frozen) {
            savedDaylightCycle = server.method_3767().method_20746(class_1928.field_19396).method_20753();
        }

        for (class_3218 world : server.method_3738()) {

            // Pin the current time of day
            world.method_29199(world.method_8532());

            // Toggle the vanilla daylight cycle game rule
            world.method_8450().method_20746(class_1928.field_19396)
                    .method_20758(!frozen && savedDaylightCycle, server);

        }

    }

}
