/*
 * Reads and writes both sides of the horse and hippocampus bindings as UUIDs in a "quarito"
 * sub-compound of an entity's NBT: the player stores the mount it is bound to, and the mount
 * stores its owner. Each reader returns empty when the sub-compound is missing or empty, or has no
 * UUID under its key. Each writer ignores null arguments and only ever sets a value, never removes
 * one. Nothing here keeps the two sides in agreement.
 */
package quarito.mount;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2487;

public final class BoundHorseNbt {

    /**
     * All four keys share this sub-compound, so horse and hippocampus bindings coexist on one tag
     * without touching each other's keys.
     */
    private static final String ROOT = "quarito";
    private static final String BOUND_HORSE = "boundHorse";
    private static final String HORSE_OWNER = "horseOwner";
    private static final String BOUND_HIPPOCAMPUS = "boundHippocampus";
    private static final String HIPPOCAMPUS_OWNER = "hippocampusOwner";

    private BoundHorseNbt() {
    }

    public static Optional<UUID> readBoundHorse(class_2487 playerNbt) {
        class_2487 root = playerNbt.method_10562(ROOT);
        // A null root and an empty root are treated alike, so an absent sub-compound reads as no
        // binding.
        if (root == null || root.method_33133()) {
            return Optional.empty();
        }
        if (!root.method_25928(BOUND_HORSE)) {
            return Optional.empty();
        }
        return Optional.of(root.method_25926(BOUND_HORSE));
    }

    public static void writeBoundHorse(class_2487 playerNbt, UUID horseUuid) {
        if (playerNbt == null || horseUuid == null) {
            return;
        }
        class_2487 root = playerNbt.method_10562(ROOT);
        root.method_25927(BOUND_HORSE, horseUuid);
        // Putting the root back stores it under ROOT when the fetched compound was not already
        // held by playerNbt, and replaces any existing value under ROOT otherwise.
        playerNbt.method_10566(ROOT, root);
    }

    public static Optional<UUID> readHorseOwner(class_2487 horseNbt) {
        class_2487 root = horseNbt.method_10562(ROOT);
        if (root == null || root.method_33133()) {
            return Optional.empty();
        }
        if (!root.method_25928(HORSE_OWNER)) {
            return Optional.empty();
        }
        return Optional.of(root.method_25926(HORSE_OWNER));
    }

    public static void writeHorseOwner(class_2487 horseNbt, UUID ownerUuid) {
        if (horseNbt == null || ownerUuid == null) {
            return;
        }
        class_2487 root = horseNbt.method_10562(ROOT);
        root.method_25927(HORSE_OWNER, ownerUuid);
        horseNbt.method_10566(ROOT, root);
    }

    /**
     * This has the same shape as the horse reader, but under its own key, so a player can hold a
     * horse binding and a hippocampus binding at once.
     */
    public static Optional<UUID> readBoundHippocampus(class_2487 playerNbt) {
        class_2487 root = playerNbt.method_10562(ROOT);
        if (root == null || root.method_33133()) {
            return Optional.empty();
        }
        if (!root.method_25928(BOUND_HIPPOCAMPUS)) {
            return Optional.empty();
        }
        return Optional.of(root.method_25926(BOUND_HIPPOCAMPUS));
    }

    public static void writeBoundHippocampus(class_2487 playerNbt, UUID hippocampusUuid) {
        if (playerNbt == null || hippocampusUuid == null) {
            return;
        }
        class_2487 root = playerNbt.method_10562(ROOT);
        root.method_25927(BOUND_HIPPOCAMPUS, hippocampusUuid);
        playerNbt.method_10566(ROOT, root);
    }

    public static Optional<UUID> readHippocampusOwner(class_2487 hippocampusNbt) {
        class_2487 root = hippocampusNbt.method_10562(ROOT);
        if (root == null || root.method_33133()) {
            return Optional.empty();
        }
        if (!root.method_25928(HIPPOCAMPUS_OWNER)) {
            return Optional.empty();
        }
        return Optional.of(root.method_25926(HIPPOCAMPUS_OWNER));
    }

    public static void writeHippocampusOwner(class_2487 hippocampusNbt, UUID ownerUuid) {
        if (hippocampusNbt == null || ownerUuid == null) {
            return;
        }
        class_2487 root = hippocampusNbt.method_10562(ROOT);
        root.method_25927(HIPPOCAMPUS_OWNER, ownerUuid);
        hippocampusNbt.method_10566(ROOT, root);
    }
}
