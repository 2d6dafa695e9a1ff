package quarito.tags;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

import quarito.QuariTo;
import quarito.mob.MobRpgDataStore;

public final class TagBootstrap {
    private TagBootstrap() {}

    // True once tags are resolved; cleared when the server stops
    public static volatile boolean TAGS_READY = false;

    /**
     * Call this once, since each call adds another listener to every event.
     */
    public static void register() {
        // When server fully started => tags are resolved
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            TAGS_READY = true;
            QuariTo.LOGGER.info("[RPG] Tags loaded and ready (server started)");
        });

        // On /reload or datapack reload => tags re-resolved
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resourceManager, success) -> {
            // A failed reload leaves TAGS_READY and the cached mob data as they were.
            if (success) {
                TAGS_READY = true;
                MobRpgDataStore.clearAll(); // datapack reload => drop cached mob data computed with old tags
                QuariTo.LOGGER.info("[RPG] Tags reloaded after datapack reload");
            } else {
                QuariTo.LOGGER.error("[RPG] Datapack reload failed!");
            }
        });

        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // Clearing here lets a later server start in the same JVM begin with no ready flag and
            // no stale mob data.
            TAGS_READY = false;
            MobRpgDataStore.clearAll();
        });
    }
}
