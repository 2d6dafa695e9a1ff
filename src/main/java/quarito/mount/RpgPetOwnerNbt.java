/*
 * Reads and writes a single owner UUID under the shared root in an entity's compound.
 */
package quarito.mount;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2487;

/**
 * Uses the same "quarito" root name as RpgPetNbt. Both read, modify and put back the
 * compound, so neither removes the other's keys.
 */
public final class RpgPetOwnerNbt {
    private static final String ROOT = "quarito";
    private static final String RPG_OWNER = "rpgPetOwner";

    private RpgPetOwnerNbt() {
    }

    /**
     * Returns empty for a null compound, a missing or empty root, or a root without the owner key;
     * otherwise returns the stored UUID.
     */
    public static Optional<UUID> readOwner(class_2487 entityNbt) {
        if (entityNbt == null) {
            return Optional.empty();
        }
        class_2487 root = entityNbt.method_10562(ROOT);
        if (root == null || root.method_33133()) {
            return Optional.empty();
        }
        if (!root.method_25928(RPG_OWNER)) {
            return Optional.empty();
        }
        return Optional.of(root.method_25926(RPG_OWNER));
    }

    /**
     * A null owner removes the key, but the root is still put back just as it is when a UUID is
     * written.
     */
    public static void writeOwner(class_2487 entityNbt, UUID ownerUuid) {
        if (entityNbt == null) {
            return;
        }
        class_2487 root = entityNbt.method_10562(ROOT);
        if (ownerUuid == null) {
            root.method_10551(RPG_OWNER);
            entityNbt.method_10566(ROOT, root);
            return;
        }
        root.method_25927(RPG_OWNER, ownerUuid);
        entityNbt.method_10566(ROOT, root);
    }
}
