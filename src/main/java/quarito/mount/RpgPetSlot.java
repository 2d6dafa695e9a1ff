/*
 * HYBRID occupies both roles, so it blocks mount and companion use, while MOUNT and COMPANION each
 * block only their own.
 */
package quarito.mount;

public enum RpgPetSlot {
    MOUNT,
    COMPANION,
    HYBRID;

    public boolean blocksMount() {
        return this == MOUNT || this == HYBRID;
    }

    public boolean blocksCompanion() {
        return this == COMPANION || this == HYBRID;
    }
}
