/*
 * Keeps every claim in one static in-memory list and answers lookups over it by world id with
 * position, core position or owner. Claims enter through create, which saves at once, or through
 * addLoaded, which LandClaimStorage.load calls without saving. The state changes (activate,
 * removal and deactivation requests, cancel and remove) stamp ticks from the world's time into the
 * claim and then call LandClaimStorage.save. That save serializes this same list.
 */
package quarito.land;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public final class LandClaimService {
    /**
     * Insertion order decides lookups: findAt and findByCore return the first match, so where
     * claims overlap the earlier one wins.
     */
    private static final List<LandClaimData> CLAIMS = new ArrayList<>();

    private LandClaimService() {
    }

    public static List<LandClaimData> all() {
        // Returns the live list, not a copy; LandClaimStorage.save copies it before writing, and
        // the world cleanup iterates it directly.
        return CLAIMS;
    }

    public static LandClaimData findAt(class_3218 world, class_2338 pos) {
        if (world == null || pos == null) {
            return null;
        }

        String worldId = getWorldId(world);

        for (LandClaimData claim : CLAIMS) {
            // The comparison starts from the computed id, so a claim whose worldId is null is
            // skipped rather than failing.
            if (!worldId.equals(claim.worldId)) {
                continue;
            }

            if (LandClaimAreaService.contains(claim, pos)) {
                return claim;
            }
        }

        return null;
    }

    public static LandClaimData findByCore(class_3218 world, class_2338 corePos) {
        if (world == null || corePos == null) {
            return null;
        }

        String worldId = getWorldId(world);

        for (LandClaimData claim : CLAIMS) {
            if (!worldId.equals(claim.worldId)) {
                continue;
            }

            if (claim.corePos().equals(corePos)) {
                return claim;
            }
        }

        return null;
    }

    public static int countByOwner(UUID ownerUuid) {
        if (ownerUuid == null) {
            return 0;
        }

        int count = 0;

        for (LandClaimData claim : CLAIMS) {
            if (claim.isOwner(ownerUuid)) {
                count++;
            }
        }

        return count;
    }

    /**
     * No duplicate check happens here: two calls for one core position add two claims, and
     * findByCore then returns the first.
     */
    public static LandClaimData create(class_3218 world, class_2338 corePos, UUID ownerUuid) {
        LandClaimData claim = new LandClaimData();

        claim.ownerUuid = ownerUuid;
        claim.worldId = getWorldId(world);

        claim.coreX = corePos.method_10263();
        claim.coreY = corePos.method_10264();
        claim.coreZ = corePos.method_10260();

        claim.createdAtTick = world.method_8510();

        CLAIMS.add(claim);
        LandClaimStorage.save();

        return claim;
    }

    public static void activate(class_3218 world, LandClaimData claim) {
        if (world == null || claim == null) {
            return;
        }

        // A claim that is already active keeps its original activation tick, and the repeat call
        // neither changes nor saves anything.
        if (claim.activated) {
            return;
        }

        long now = world.method_8510();

        claim.activated = true;
        claim.activatedAtTick = now;
        // Mob protection starts 2400 ticks after activation
        claim.mobProtectionActiveAtTick = now + LandClaimConfig.MOB_PROTECTION_DELAY_TICKS;

        // Activation also clears any pending removal fields.
        claim.removalRequested = false;
        claim.removalRequestedAtTick = 0L;
        claim.removableAtTick = 0L;

        LandClaimStorage.save();
    }

    public static void requestRemoval(class_3218 world, LandClaimData claim) {
        if (world == null || claim == null) {
            return;
        }

        if (!claim.activated) {
            return;
        }

        // A repeat request keeps the first removableAtTick instead of restarting the wait.
        if (claim.removalRequested) {
            return;
        }

        long now = world.method_8510();

        claim.removalRequested = true;
        claim.removalRequestedAtTick = now;
        claim.removableAtTick = now + LandClaimConfig.REMOVABLE_AFTER_MOB_PROTECTION_TICKS;

        LandClaimStorage.save();
    }

    public static void cancelRemoval(LandClaimData claim) {
        if (claim == null) {
            return;
        }

        // Runs whether or not a removal was requested, and always saves.
        claim.removalRequested = false;
        claim.removalRequestedAtTick = 0L;
        claim.removableAtTick = 0L;

        LandClaimStorage.save();
    }

    public static void requestDeactivation(class_3218 world, LandClaimData claim) {
        if (world == null || claim == null) {
            return;
        }

        if (!claim.activated) {
            return;
        }

        long now = world.method_8510();

        // Unlike requestRemoval, there is no guard against a repeat call, so each call moves
        // deactivationRequestedAtTick and removableAtTick forward.
        claim.deactivationRequested = true;
        claim.deactivationRequestedAtTick = now;
        claim.removableAtTick = now + LandClaimConfig.REMOVABLE_AFTER_MOB_PROTECTION_TICKS;

        LandClaimStorage.save();
    }

    public static void remove(LandClaimData claim) {
        if (claim == null) {
            return;
        }

        // List.remove(Object) drops the first element equal to the claim; the list is unchanged if
        // there is none.
        CLAIMS.remove(claim);
        LandClaimStorage.save();
    }

    private static String getWorldId(class_3218 world) {
        // This string is what claim.worldId holds and what every world comparison uses.
        class_2960 id = world.method_27983().method_29177();
        return id.toString();
    }

    public static void addLoaded(LandClaimData claim) {
        if (claim == null) {
            return;
        }

        // No save here: load calls this for each entry it reads from the file, so writing back
        // would only reproduce it.
        CLAIMS.add(claim);
    }

    public static void clear() {
        CLAIMS.clear();
    }
}
