/*
 * Holder interfaces that player and mount objects are cast to for storing UUID links: a player's
 * bound horse and bound hippocampus, and a mount's RPG owner, with getters wrapping each link in
 * Optional.
 */
package quarito.mount;

import java.util.Optional;
import java.util.UUID;

public final class BoundHorseState {

    private BoundHorseState() {
    }

    public interface PlayerHolder {
        Optional<UUID> quarito$getBoundHorseUuid();
        void quarito$setBoundHorseUuid(UUID uuid);

        Optional<UUID> quarito$getBoundHippocampusUuid();
        void quarito$setBoundHippocampusUuid(UUID uuid);
    }

    public interface HorseHolder {
        Optional<UUID> quarito$getRpgOwnerUuid();
        void quarito$setRpgOwnerUuid(UUID uuid);
    }

    public interface HippocampusHolder {
        Optional<UUID> quarito$getRpgOwnerUuid();
        void quarito$setRpgOwnerUuid(UUID uuid);
    }
}
