/*
 * On the COPY_FROM player event, copies the old player's level data onto the new player, whatever
 * the alive flag is.
 */
package quarito.leveling;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;

public final class LevelRespawnCopyEvents {
    private LevelRespawnCopyEvents() {}

    public static void register() {
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            PlayerLevelState.set(newPlayer, PlayerLevelState.get(oldPlayer));
        });
    }
}
