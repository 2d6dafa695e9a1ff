/*
 * Immutable record of one registered pet. The compact constructor normalises values on every
 * construction path, and the with methods build changed copies through it, so their inputs are
 * normalised too.
 */
package quarito.mount;

import java.util.UUID;

import net.minecraft.class_2487;

public record RpgPetEntry(UUID uuid, String entityTypeId, String name, RpgPetSlot slot, class_2487 entityNbt, int level, long xp, byte rarity, String profile, boolean dead) {
    /**
     * Level is raised to at least 1 (0 becomes 1), xp to at least 0 (-5 becomes 0), and a null
     * profile becomes "". The entity NBT is stored as the result of method_10553, and null is kept
     * as null. Name, rarity and dead are not normalised.
     */
    public RpgPetEntry {
        if (entityNbt != null) {
            entityNbt = entityNbt.method_10553();
        }
        level = Math.max(1, level);
        xp = Math.max(0L, xp);
        profile = profile == null ? "" : profile;
    }

    /**
     * Defaults for a new pet: no entity NBT, level 1, xp 0, rarity 0, empty profile, not dead.
     */
    public RpgPetEntry(UUID uuid, String entityTypeId, String name, RpgPetSlot slot) {
        this(uuid, entityTypeId, name, slot, null, 1, 0L, (byte) 0, "", false);
    }

    public RpgPetEntry(UUID uuid, String entityTypeId, String name, RpgPetSlot slot, class_2487 entityNbt) {
        this(uuid, entityTypeId, name, slot, entityNbt, 1, 0L, (byte) 0, "", false);
    }

    public RpgPetEntry withName(String value) {
        return new RpgPetEntry(uuid, entityTypeId, value, slot, entityNbt, level, xp, rarity, profile, dead);
    }

    public RpgPetEntry withEntityNbt(class_2487 value) {
        return new RpgPetEntry(uuid, entityTypeId, name, slot, value, level, xp, rarity, profile, dead);
    }

    public RpgPetEntry withProgression(int newLevel, long newXp, byte newRarity, String newProfile) {
        return new RpgPetEntry(uuid, entityTypeId, name, slot, entityNbt, newLevel, newXp, newRarity, newProfile, dead);
    }

    public RpgPetEntry withXp(long value) {
        return new RpgPetEntry(uuid, entityTypeId, name, slot, entityNbt, level, value, rarity, profile, dead);
    }

    public RpgPetEntry withLevelAndXp(int newLevel, long newXp) {
        return new RpgPetEntry(uuid, entityTypeId, name, slot, entityNbt, newLevel, newXp, rarity, profile, dead);
    }

    public RpgPetEntry withDead(boolean value) {
        return new RpgPetEntry(uuid, entityTypeId, name, slot, entityNbt, level, xp, rarity, profile, value);
    }

    /**
     * Clears dead and resets xp to 0 while keeping the level, rarity and profile, and replaces the
     * stored entity NBT.
     */
    public RpgPetEntry reviveWithHealthNbt(class_2487 value) {
        return new RpgPetEntry(uuid, entityTypeId, name, slot, value, level, 0L, rarity, profile, false);
    }

    /**
     * Returns null when no entity NBT is stored, otherwise the result of method_10553 on the
     * stored value.
     */
    public class_2487 entityNbtCopy() {
        if (entityNbt == null) {
            return null;
        }
        return entityNbt.method_10553();
    }
}
