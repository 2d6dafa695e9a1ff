package quarito.party;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * One party: its id, its leader and its members by UUID. Members keep join order, and the leader
 * who created the party is the first one. PartyService keeps the member index in step with this.
 */
public final class PartyData {
    private final UUID id;
    private UUID leaderUuid;
    private final LinkedHashSet<UUID> members = new LinkedHashSet<>();

    public PartyData(UUID id, UUID leaderUuid) {
        this.id = id;
        this.leaderUuid = leaderUuid;
        this.members.add(leaderUuid);
    }

    public UUID getId() {
        return id;
    }

    public UUID getLeaderUuid() {
        return leaderUuid;
    }

    /**
     * Does not check membership; PartyService only passes members.
     */
    public void setLeaderUuid(UUID leaderUuid) {
        this.leaderUuid = leaderUuid;
    }

    public boolean hasMember(UUID uuid) {
        return uuid != null && members.contains(uuid);
    }

    /**
     * Adding a member twice keeps the first position.
     */
    public void addMember(UUID uuid) {
        if (uuid == null) return;
        members.add(uuid);
    }

    /**
     * Removing the leader does not pick a new one; PartyService hands leadership over itself.
     */
    public void removeMember(UUID uuid) {
        members.remove(uuid);
    }

    public int size() {
        return members.size();
    }

    public boolean isEmpty() {
        return members.isEmpty();
    }

    /**
     * A read-only copy in join order, so callers may add or remove members while they iterate it.
     */
    public Set<UUID> getMembers() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(members));
    }
}
