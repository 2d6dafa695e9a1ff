/*
 * Keeps one player's roster of RPG pets, which pet, if any, fills each of the three active slots
 * (mount, companion, hybrid), and a swap cooldown tick. Entries are immutable values: changes swap
 * in a with* copy at the same index, and uuid acts as the key, so addOrUpdate replaces an entry
 * whose uuid is already listed instead of adding a second one. The slots follow one rule, kept by
 * sanitizeActiveSlots and activate: a hybrid excludes both other slots, while a mount and a
 * companion may be active together.
 */
package quarito.mount;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2487;

public final class RpgPetState {
    /**
     * Insertion order is kept, and an updated entry stays at its old index; new entries are
     * appended only by addOrUpdate, which rejects a null entry, uuid or slot.
     */
    private final List<RpgPetEntry> pets = new ArrayList<>();
    private UUID activeMountUuid;
    private UUID activeCompanionUuid;
    /**
     * Each active field holds a pet uuid or null; after sanitizeActiveSlots, a non-null hybrid
     * means mount and companion are both null.
     */
    private UUID activeHybridUuid;
    /**
     * Never negative, because both writers clamp with Math.max(0, ...); e.g. -5 is stored as 0.
     */
    private long nextPetSwapTick;

    public List<RpgPetEntry> pets() {
        // Returns an unmodifiable snapshot, so callers cannot edit the roster through it and later
        // changes here do not show up in it.
        return List.copyOf(this.pets);
    }

    public Optional<UUID> activeMountUuid() {
        return Optional.ofNullable(this.activeMountUuid);
    }

    public Optional<UUID> activeCompanionUuid() {
        return Optional.ofNullable(this.activeCompanionUuid);
    }

    public Optional<UUID> activeHybridUuid() {
        return Optional.ofNullable(this.activeHybridUuid);
    }

    public long nextPetSwapTick() {
        return this.nextPetSwapTick;
    }

    public void setNextPetSwapTick(long nextPetSwapTick) {
        this.nextPetSwapTick = Math.max(0L, nextPetSwapTick);
    }

    /**
     * The three slot setters store the uuid as given, without checking it against the roster or
     * the hybrid rule; only replaceAll and addOrUpdate run sanitizeActiveSlots.
     */
    public void setActiveMountUuid(UUID activeMountUuid) {
        this.activeMountUuid = activeMountUuid;
    }

    public void setActiveCompanionUuid(UUID activeCompanionUuid) {
        this.activeCompanionUuid = activeCompanionUuid;
    }

    public void setActiveHybridUuid(UUID activeHybridUuid) {
        this.activeHybridUuid = activeHybridUuid;
    }

    /**
     * Rebuilds the whole state. Entries go through addOrUpdate, so null or incomplete ones are
     * dropped and a repeated uuid overwrites the earlier entry at its index. The active uuids are
     * assigned after the loop and checked once against the finished list; e.g. a mount uuid that
     * is absent, or listed as a companion, ends up null.
     */
    public void replaceAll(List<RpgPetEntry> pets, UUID activeMountUuid, UUID activeCompanionUuid, UUID activeHybridUuid, long nextPetSwapTick) {
        this.pets.clear();
        // A null list leaves the roster empty but still applies the slot and tick values.
        if (pets != null) {
            for (RpgPetEntry pet : pets) {
                this.addOrUpdate(pet);
            }
        }
        this.activeMountUuid = activeMountUuid;
        this.activeCompanionUuid = activeCompanionUuid;
        this.activeHybridUuid = activeHybridUuid;
        this.nextPetSwapTick = Math.max(0L, nextPetSwapTick);
        this.sanitizeActiveSlots();
    }

    public Optional<RpgPetEntry> find(UUID uuid) {
        if (uuid == null) {
            return Optional.empty();
        }
        // Linear scan returning the first match; a null uuid returns empty before any scan.
        return this.pets.stream().filter(entry -> uuid.equals(entry.uuid())).findFirst();
    }

    /**
     * Swaps the matching entry for its withEntityNbt copy at the same index and stops at the first
     * match; a null or unknown uuid, or null NBT, leaves the list untouched.
     */
    public void updateEntityNbt(UUID uuid, class_2487 entityNbt) {
        if (uuid == null || entityNbt == null) {
            return;
        }
        for (int i = 0; i < this.pets.size(); i++) {
            RpgPetEntry current = this.pets.get(i);
            if (!uuid.equals(current.uuid())) continue;
            this.pets.set(i, current.withEntityNbt(entityNbt));
            return;
        }
    }

    /**
     * Same in-place replacement as updateEntityNbt, through withLevelAndXp; an unknown uuid is
     * ignored.
     */
    public void updateLevelAndXp(UUID uuid, int level, long xp) {
        if (uuid == null) {
            return;
        }
        for (int i = 0; i < this.pets.size(); i++) {
            RpgPetEntry current = this.pets.get(i);
            if (!uuid.equals(current.uuid())) continue;
            this.pets.set(i, current.withLevelAndXp(level, xp));
            return;
        }
    }

    /**
     * Same in-place replacement, through withDead; the active slots are not touched here.
     */
    public void updateDead(UUID uuid, boolean dead) {
        if (uuid == null) {
            return;
        }
        for (int i = 0; i < this.pets.size(); i++) {
            RpgPetEntry current = this.pets.get(i);
            if (!uuid.equals(current.uuid())) continue;
            this.pets.set(i, current.withDead(dead));
            return;
        }
    }

    /**
     * Same in-place replacement, passing level, xp, rarity and profileId to withProgression in one
     * step.
     */
    public void updateProgression(UUID uuid, int level, long xp, byte rarity, String profileId) {
        if (uuid == null) {
            return;
        }
        for (int i = 0; i < this.pets.size(); i++) {
            RpgPetEntry current = this.pets.get(i);
            if (!uuid.equals(current.uuid())) continue;
            this.pets.set(i, current.withProgression(level, xp, rarity, profileId));
            return;
        }
    }

    /**
     * Upserts by uuid: a known uuid is replaced at its position, a new one appended.
     * sanitizeActiveSlots runs on both paths because the entry may carry a different slot; e.g.
     * replacing active mount X with an entry whose slot is COMPANION clears activeMountUuid.
     */
    public void addOrUpdate(RpgPetEntry entry) {
        if (entry == null || entry.uuid() == null || entry.slot() == null) {
            return;
        }
        for (int i = 0; i < this.pets.size(); i++) {
            RpgPetEntry current = this.pets.get(i);
            if (!entry.uuid().equals(current.uuid())) continue;
            this.pets.set(i, entry);
            this.sanitizeActiveSlots();
            return;
        }
        this.pets.add(entry);
        this.sanitizeActiveSlots();
    }

    /**
     * Removes every entry with this uuid and frees any active slot it held, so no slot is left
     * pointing at a pet that is no longer listed.
     */
    public void remove(UUID uuid) {
        if (uuid == null) {
            return;
        }
        this.pets.removeIf(entry -> uuid.equals(entry.uuid()));
        if (uuid.equals(this.activeMountUuid)) {
            this.activeMountUuid = null;
        }
        if (uuid.equals(this.activeCompanionUuid)) {
            this.activeCompanionUuid = null;
        }
        if (uuid.equals(this.activeHybridUuid)) {
            this.activeHybridUuid = null;
        }
    }

    /**
     * True if the uuid sits in any of the three slots, whatever slot its entry declares.
     */
    public boolean isActive(UUID uuid) {
        if (uuid == null) {
            return false;
        }
        return uuid.equals(this.activeMountUuid) || uuid.equals(this.activeCompanionUuid) || uuid.equals(this.activeHybridUuid);
    }

    /**
     * Checks only the field matching the entry's own slot; e.g. a COMPANION entry whose uuid is
     * stored as activeMountUuid returns false.
     */
    public boolean isActiveInCorrectSlot(RpgPetEntry entry) {
        if (entry == null) {
            return false;
        }
        if (entry.slot() == RpgPetSlot.MOUNT) {
            return entry.uuid().equals(this.activeMountUuid);
        }
        if (entry.slot() == RpgPetSlot.COMPANION) {
            return entry.uuid().equals(this.activeCompanionUuid);
        }
        if (entry.slot() == RpgPetSlot.HYBRID) {
            return entry.uuid().equals(this.activeHybridUuid);
        }
        return false;
    }

    /**
     * Clears the conflicting slots before filling its own, which keeps the hybrid rule. E.g. with
     * mount M and companion C active, activating hybrid H leaves only H; activating mount N
     * afterwards clears H and sets N. A null slot changes nothing, and the entry is not checked
     * against the roster.
     */
    public void activate(RpgPetEntry entry) {
        if (entry == null) {
            return;
        }
        this.deactivateBlockedBy(entry.slot());
        if (entry.slot() == RpgPetSlot.MOUNT) {
            this.activeMountUuid = entry.uuid();
            return;
        }
        if (entry.slot() == RpgPetSlot.COMPANION) {
            this.activeCompanionUuid = entry.uuid();
            return;
        }
        if (entry.slot() == RpgPetSlot.HYBRID) {
            this.activeHybridUuid = entry.uuid();
        }
    }

    /**
     * Clears every slot holding this uuid; unlike remove, the entry stays in the roster.
     */
    public void deactivate(UUID uuid) {
        if (uuid == null) {
            return;
        }
        if (uuid.equals(this.activeMountUuid)) {
            this.activeMountUuid = null;
        }
        if (uuid.equals(this.activeCompanionUuid)) {
            this.activeCompanionUuid = null;
        }
        if (uuid.equals(this.activeHybridUuid)) {
            this.activeHybridUuid = null;
        }
    }

    /**
     * Conflict table: HYBRID clears all three slots, MOUNT clears mount and hybrid, COMPANION
     * clears companion and hybrid. activeUuidsBlockedBy mirrors it and must change with it.
     */
    public void deactivateBlockedBy(RpgPetSlot slot) {
        if (slot == null) {
            return;
        }
        if (slot == RpgPetSlot.HYBRID) {
            this.activeMountUuid = null;
            this.activeCompanionUuid = null;
            this.activeHybridUuid = null;
            return;
        }
        if (slot == RpgPetSlot.MOUNT) {
            this.activeMountUuid = null;
            this.activeHybridUuid = null;
            return;
        }
        if (slot == RpgPetSlot.COMPANION) {
            this.activeCompanionUuid = null;
            this.activeHybridUuid = null;
        }
    }

    /**
     * Returns a new list of the non-null uuids in exactly the fields deactivateBlockedBy would
     * clear for this slot, in mount, companion, hybrid order, so the pets displaced by activate
     * can be found first. A null slot gives an empty list.
     */
    public List<UUID> activeUuidsBlockedBy(RpgPetSlot slot) {
        List<UUID> values = new ArrayList<>();
        if (slot == null) {
            return values;
        }
        if (slot == RpgPetSlot.HYBRID) {
            addIfPresent(values, this.activeMountUuid);
            addIfPresent(values, this.activeCompanionUuid);
            addIfPresent(values, this.activeHybridUuid);
            return values;
        }
        if (slot == RpgPetSlot.MOUNT) {
            addIfPresent(values, this.activeMountUuid);
            addIfPresent(values, this.activeHybridUuid);
            return values;
        }
        if (slot == RpgPetSlot.COMPANION) {
            addIfPresent(values, this.activeCompanionUuid);
            addIfPresent(values, this.activeHybridUuid);
        }
        return values;
    }

    /**
     * First drops each slot whose uuid is missing from the roster or listed under another slot,
     * then enforces the hybrid rule. The order matters: a hybrid cleared in the first pass must
     * not wipe mount and companion; e.g. if hybrid H is no longer listed, H is cleared and mount M
     * survives.
     */
    private void sanitizeActiveSlots() {
        if (this.activeMountUuid != null && this.find(this.activeMountUuid).filter(entry -> entry.slot() == RpgPetSlot.MOUNT).isEmpty()) {
            this.activeMountUuid = null;
        }
        if (this.activeCompanionUuid != null && this.find(this.activeCompanionUuid).filter(entry -> entry.slot() == RpgPetSlot.COMPANION).isEmpty()) {
            this.activeCompanionUuid = null;
        }
        if (this.activeHybridUuid != null && this.find(this.activeHybridUuid).filter(entry -> entry.slot() == RpgPetSlot.HYBRID).isEmpty()) {
            this.activeHybridUuid = null;
        }
        if (this.activeHybridUuid != null) {
            this.activeMountUuid = null;
            this.activeCompanionUuid = null;
        }
    }

    private static void addIfPresent(List<UUID> values, UUID uuid) {
        if (uuid == null) {
            return;
        }
        values.add(uuid);
    }
}
