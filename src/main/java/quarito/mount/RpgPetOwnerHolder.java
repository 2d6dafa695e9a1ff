/*
 * Getter and setter for an owner UUID on the implementing object; an empty Optional means no
 * owner.
 */
package quarito.mount;

import java.util.Optional;
import java.util.UUID;

public interface RpgPetOwnerHolder {
    Optional<UUID> quarito$getRpgOwnerUuid();

    void quarito$setRpgOwnerUuid(UUID ownerUuid);
}
