/*
 * Converts between a player's pet state and that player's NBT. read returns a ReadResult snapshot
 * holding the pet list, three optional active UUIDs and the next swap tick, and write stores an
 * RpgPetState back under the same keys. Both directions filter malformed pets: reading drops
 * entries without a UUID or a known slot, and writing skips null entries and entries with a null
 * UUID or slot.
 */
package quarito.mount;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2487;
import net.minecraft.class_2499;

/**
 * Saves player pet state under a "quarito" compound in player NBT. The key strings below
 * are the saved format, so renaming one makes existing saves lose that field.
 */
public final class RpgPetNbt {
    private static final String ROOT = "quarito";
    private static final String PETS = "pets";
    private static final String ACTIVE_MOUNT = "activeMount";
    private static final String ACTIVE_COMPANION = "activeCompanion";
    private static final String ACTIVE_HYBRID = "activeHybrid";
    private static final String NEXT_PET_SWAP_TICK = "nextPetSwapTick";

    private static final String UUID_KEY = "uuid";
    private static final String ENTITY_TYPE_ID = "entityTypeId";
    private static final String NAME = "name";
    private static final String SLOT = "slot";
    private static final String ENTITY_NBT = "entityNbt";
    private static final String LEVEL = "level";
    private static final String XP = "xp";
    private static final String RARITY = "rarity";
    private static final String PROFILE = "profile";
    private static final String DEAD = "dead";

    private RpgPetNbt() {
    }

    /**
     * A null input or a missing or empty root gives an empty result with no pets, no active pets
     * and a swap tick of 0.
     */
    public static ReadResult read(class_2487 playerNbt) {
        if (playerNbt == null) {
            return emptyResult();
        }

        class_2487 root = playerNbt.method_10562(ROOT);
        if (root == null || root.method_33133()) {
            return emptyResult();
        }

        return new ReadResult(
                readPets(root),
                readUuid(root, ACTIVE_MOUNT),
                readUuid(root, ACTIVE_COMPANION),
                readUuid(root, ACTIVE_HYBRID),
                root.method_10537(NEXT_PET_SWAP_TICK)
        );
    }

    /**
     * Reads the existing root, overwrites only this class's keys, then puts the root back, so
     * other keys under the root survive. The pet list is replaced as a whole on each write.
     */
    public static void write(class_2487 playerNbt, RpgPetState state) {
        if (playerNbt == null || state == null) {
            return;
        }

        class_2487 root = playerNbt.method_10562(ROOT);
        root.method_10566(PETS, writePets(state.pets()));
        // A missing active pet removes its key, so an earlier active UUID does not survive in the
        // save.
        writeOptionalUuid(root, ACTIVE_MOUNT, state.activeMountUuid().orElse(null));
        writeOptionalUuid(root, ACTIVE_COMPANION, state.activeCompanionUuid().orElse(null));
        writeOptionalUuid(root, ACTIVE_HYBRID, state.activeHybridUuid().orElse(null));
        root.method_10544(NEXT_PET_SWAP_TICK, state.nextPetSwapTick());
        playerNbt.method_10566(ROOT, root);
    }

    private static List<RpgPetEntry> readPets(class_2487 root) {
        // An empty or missing list returns an immutable List.of(), while a populated one returns a
        // mutable ArrayList.
        class_2499 list = root.method_10554(PETS, 10);
        if (list == null || list.isEmpty()) {
            return List.of();
        }

        List<RpgPetEntry> pets = new ArrayList<>();
        for (int index = 0; index < list.size(); index++) {
            RpgPetEntry entry = readPet(list.method_10602(index));
            if (entry != null) {
                pets.add(entry);
            }
        }
        return pets;
    }

    /**
     * A null list produces an empty list tag. Skipped entries are simply absent from the output,
     * so they are gone after the next read.
     */
    private static class_2499 writePets(List<RpgPetEntry> pets) {
        class_2499 list = new class_2499();
        if (pets == null) {
            return list;
        }

        for (RpgPetEntry pet : pets) {
            if (pet == null || pet.uuid() == null || pet.slot() == null) {
                continue;
            }

            class_2487 petNbt = new class_2487();
            petNbt.method_25927(UUID_KEY, pet.uuid());
            petNbt.method_10582(ENTITY_TYPE_ID, safeString(pet.entityTypeId()));
            petNbt.method_10582(NAME, safeString(pet.name()));
            petNbt.method_10582(SLOT, pet.slot().name());
            class_2487 storedEntityNbt = pet.entityNbtCopy();
            // Entity NBT is written only when present and non-empty, so readPet returns a null
            // entity NBT for such pets.
            if (storedEntityNbt != null && !storedEntityNbt.method_33133()) {
                petNbt.method_10566(ENTITY_NBT, storedEntityNbt);
            }
            // Level and xp are clamped here as well as in the RpgPetEntry constructor, e.g. a
            // level of 0 is stored as 1.
            petNbt.method_10569(LEVEL, Math.max(1, pet.level()));
            petNbt.method_10544(XP, Math.max(0L, pet.xp()));
            petNbt.method_10567(RARITY, pet.rarity());
            petNbt.method_10582(PROFILE, safeString(pet.profile()));
            petNbt.method_10556(DEAD, pet.dead());
            list.add(petNbt);
        }
        return list;
    }

    /**
     * Returns null, so readPets drops the entry, when the compound is null or empty, has no UUID,
     * or names no valid slot.
     */
    private static RpgPetEntry readPet(class_2487 petNbt) {
        if (petNbt == null || petNbt.method_33133() || !petNbt.method_25928(UUID_KEY)) {
            return null;
        }

        RpgPetSlot slot = readSlot(petNbt.method_10558(SLOT));
        if (slot == null) {
            return null;
        }

        class_2487 entityNbt = null;
        // Entity NBT is taken only when the key holds a compound, and is otherwise left null.
        if (petNbt.method_10573(ENTITY_NBT, 10)) {
            entityNbt = petNbt.method_10562(ENTITY_NBT).method_10553();
        }

        return new RpgPetEntry(
                petNbt.method_25926(UUID_KEY),
                petNbt.method_10558(ENTITY_TYPE_ID),
                petNbt.method_10558(NAME),
                slot,
                entityNbt,
                Math.max(1, petNbt.method_10550(LEVEL)),
                Math.max(0L, petNbt.method_10537(XP)),
                petNbt.method_10571(RARITY),
                petNbt.method_10558(PROFILE),
                petNbt.method_10577(DEAD)
        );
    }

    /**
     * Returns 1 when the key is absent, otherwise the stored level raised to at least 1.
     */
    private static int readLevel(class_2487 petNbt) {
        if (petNbt == null || !petNbt.method_10545(LEVEL)) {
            return 1;
        }
        return Math.max(1, petNbt.method_10550(LEVEL));
    }

    /**
     * Returns 0 when the key is absent, otherwise the stored xp raised to at least 0.
     */
    private static long readXp(class_2487 petNbt) {
        if (petNbt == null || !petNbt.method_10545(XP)) {
            return 0L;
        }
        return Math.max(0L, petNbt.method_10537(XP));
    }

    /**
     * Returns 0 when the key is absent, otherwise the stored byte unchanged.
     */
    private static byte readRarity(class_2487 petNbt) {
        if (petNbt == null || !petNbt.method_10545(RARITY)) {
            return 0;
        }
        return petNbt.method_10571(RARITY);
    }

    /**
     * Parsing is an exact, case-sensitive match against the enum names that writePets stores, so
     * "MOUNT" parses but "mount" gives null. Blank or unknown text also gives null instead of
     * throwing.
     */
    private static RpgPetSlot readSlot(String value) {
        if (value == null || value.isBlank()) {
            return null;
        }

        try {
            return RpgPetSlot.valueOf(value);
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }

    private static UUID readUuid(class_2487 root, String key) {
        if (root == null || key == null || !root.method_25928(key)) {
            return null;
        }
        return root.method_25926(key);
    }

    /**
     * A null UUID removes the key instead of writing a value.
     */
    private static void writeOptionalUuid(class_2487 root, String key, UUID uuid) {
        if (root == null || key == null) {
            return;
        }
        if (uuid == null) {
            root.method_10551(key);
            return;
        }
        root.method_25927(key, uuid);
    }

    private static ReadResult emptyResult() {
        return new ReadResult(List.of(), null, null, null, 0L);
    }

    /**
     * Turns null into "" so string keys are always written.
     */
    private static String safeString(String value) {
        return value == null ? "" : value;
    }

    /**
     * A null active UUID means no pet is active in that slot.
     */
    public record ReadResult(
            List<RpgPetEntry> pets,
            UUID activeMountUuid,
            UUID activeCompanionUuid,
            UUID activeHybridUuid,
            long nextPetSwapTick
    ) {
    }
}
