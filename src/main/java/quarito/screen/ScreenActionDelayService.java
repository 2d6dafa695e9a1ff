/*
 * Runs callbacks a number of server ticks later. schedule queues an action with its delay,
 * clamping negatives to 0. Once init has hooked tick to the end of each server tick, tick counts
 * every queued action down, then runs and drops those that reach zero. Repeated init calls
 * register the hook only once, and nothing runs before the first call.
 */
package quarito.screen;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public final class ScreenActionDelayService {
    private ScreenActionDelayService() {
    }

    private static final List<PendingAction> ACTIONS = new ArrayList<>();

    private static boolean registered = false;

    public static void init() {
        if (registered) return;
        registered = true;

        ServerTickEvents.END_SERVER_TICK.register(ScreenActionDelayService::tick);
    }

    public static void schedule(int delayTicks, Runnable action) {
        if (action == null) return;

        ACTIONS.add(
                new PendingAction(
                        Math.max(0, delayTicks),
                        action
                )
        );
    }

    private static void tick(MinecraftServer server) {
        if (ACTIONS.isEmpty()) return;

        Iterator<PendingAction> it = ACTIONS.iterator();

        while (it.hasNext()) {
            PendingAction pending = it.next();

            // The counter is lowered before the check, so a delay of 0 or 1 runs at the end of the
            // first tick after scheduling, and a delay of 3 runs at the third.
            pending.ticksLeft--;

            if (pending.ticksLeft > 0) {
                continue;
            }

            // A throwing action has its stack trace printed and is still removed, and the loop
            // goes on to the remaining actions.
            try {
                pending.action.run();
            } catch (Exception e) {
                e.printStackTrace();
            }

            it.remove();
        }
    }

    private static final class PendingAction {
        private int ticksLeft;
        private final Runnable action;

        private PendingAction(int ticksLeft, Runnable action) {
            this.ticksLeft = ticksLeft;
            this.action = action;
        }
    }
}
