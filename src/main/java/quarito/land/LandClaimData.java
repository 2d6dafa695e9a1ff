/*
 * A mutable record for one claim. Its public fields are read and written directly by the services.
 * A new instance starts at level 1 with base extents and a random claimId.
 */
package quarito.land;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2338;

public final class LandClaimData {
    public UUID claimId = UUID.randomUUID();
    public UUID ownerUuid;
    public String worldId;

    public int coreX;
    public int coreY;
    public int coreZ;
    /**
     * Extents count blocks from the core in each direction; down starts at 0.
     */
    public int level = 1;
    public int up = LandClaimConfig.BASE_UP;
    public int down = LandClaimConfig.BASE_DOWN;
    public int north = LandClaimConfig.BASE_NORTH;
    public int south = LandClaimConfig.BASE_SOUTH;
    public int east = LandClaimConfig.BASE_EAST;
    public int west = LandClaimConfig.BASE_WEST;
    public long spentCopper = 0L;
    public boolean activated = false;
    public boolean deactivationRequested = false;
    public long deactivationRequestedAtTick = 0L;
    public boolean removalRequested = false;
    public long removalRequestedAtTick = 0L;
    public long createdAtTick = 0L;
    public long activatedAtTick = 0L;

    /*
        Tick a partir do qual a proteção
        contra mobs fica ativa.
     */
    public long mobProtectionActiveAtTick = 0L;

    /*
        Tick a partir do qual o player
        poderá remover o Land Core.
     */
    public long removableAtTick = 0L;
    /**
     * These mob-farm window counters are maintained by LandClaimMobFarmMonitor.
     */
    public int mobDeathsInWindow = 0;
    public long mobDeathWindowStartTick = 0L;
    public long lastMobFarmAlertTick = 0L;
    /**
     * Ownership lives in ownerUuid; this map holds only roles granted through
     * LandClaimMemberService.
     */
    public Map<UUID, LandClaimRole> members = new HashMap<>();

    /**
     * Builds a new position object on every call.
     */
    public class_2338 corePos() {
        return new class_2338(coreX, coreY, coreZ);
    }

    public boolean isOwner(UUID playerUuid) {
        // A claim with no ownerUuid never matches any player.
        return ownerUuid != null && ownerUuid.equals(playerUuid);
    }

    /**
     * A claim that is not activated is never protected. The tick equal to
     * mobProtectionActiveAtTick already counts as active.
     */
    public boolean isMobProtectionActive(long currentTick) {
        return activated && currentTick >= mobProtectionActiveAtTick;
    }
}
