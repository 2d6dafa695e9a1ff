package quarito.combat;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

/**
 * Applies the movement speed bonus to every loaded non-player living entity each server tick. Mob
 * profiles give the bonus (MobStatAllocator), and this turns it into speed. Entities are tracked
 * from load to unload, so no world scan is needed.
 */
public final class MobMovementSpeedTick {
    private MobMovementSpeedTick() {}

    /**
     * Keyed by identity: two entity objects are never the same mob. Touched on the server thread
     * only.
     */
    private static final Set<class_1309> LOADED = Collections.newSetFromMap(new IdentityHashMap<>());

    public static void register() {
        // Players are left to MovementSpeedTick.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof class_1309 living && !(entity instanceof class_1657)) {
                LOADED.add(living);
            }
        });

        ServerEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            if (entity instanceof class_1309 living) {
                LOADED.remove(living);
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // apply only changes attributes, so nothing loads or unloads during the loop.
            for (class_1309 mob : LOADED) {
                if (!mob.method_5805()) continue;
                MovementSpeedService.apply(mob);
            }
        });

        ServerLifecycleEvents.SERVER_STOPPING.register(server -> LOADED.clear());
    }
}
