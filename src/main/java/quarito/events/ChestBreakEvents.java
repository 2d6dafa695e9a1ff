/*
 * Drops stored RPG chest state when a player breaks a supported container on the server. The
 * before-break listener skips non-server worlds, checks the container with RpgChestService and
 * then removes its state through RpgChestStateService; it returns true on every path, so it never
 * cancels a break.
 */
package quarito.events;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;

import quarito.zone.RpgChestService;
import quarito.zone.RpgChestStateService;

/**
 * Chest/container break event segment:
 * - on break: remove RPG chest state if the container is supported
 */
public final class ChestBreakEvents {
    private ChestBreakEvents() {
    }

    public static void register() {
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            if (!(world instanceof class_3218 serverWorld)) return true;

            if (!isSupportedContainer(blockEntity, serverWorld, pos)) return true;

            RpgChestStateService.remove(serverWorld, pos);
            return true;
        });
    }

    private static boolean isSupportedContainer(class_2586 be, class_3218 world, class_2338 pos) {
        // The event can pass a null block entity; it is then looked up from the world at pos
        // before the support check.
        if (be == null) {
            be = world.method_8321(pos);
        }
        return RpgChestService.isSupportedRpgContainer(world, pos, be);
    }
}
