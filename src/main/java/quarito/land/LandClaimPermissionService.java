/*
 * Decides what a player may do inside a claim. Players for whom method_7338 is true pass every
 * check; otherwise a null player or claim is refused. Role grants nest: any member may use doors;
 * TRUSTED, BUILDER and CORE_MANAGER may use containers; BUILDER and CORE_MANAGER may build; only
 * CORE_MANAGER may manage. Before activation, build, container and door use are owner-only.
 */
package quarito.land;

import net.minecraft.class_3222;

public final class LandClaimPermissionService {
    private LandClaimPermissionService() {
    }

    /**
     * Tested before the null checks, and it handles a null player itself.
     */
    private static boolean bypass(class_3222 player) {
        return player != null && player.method_7338();
    }

    /**
     * Does not look at the activated flag, so a CORE_MANAGER can manage a core before it is
     * activated.
     */
    public static boolean canManageCore(class_3222 player, LandClaimData claim) {
        if (bypass(player)) {
            return true;
        }

        if (player == null || claim == null) {
            return false;
        }

        if (claim.isOwner(player.method_5667())) {
            return true;
        }

        LandClaimRole role = claim.members.get(player.method_5667());
        return role == LandClaimRole.CORE_MANAGER;
    }

    /**
     * Only the owner of a claim at level 1 or lower may break it. An inactive claim, or one whose
     * mob protection has not started, can be broken at once; otherwise removal must be requested
     * and due. For example, with removableAtTick 5000, tick 4999 is refused and tick 5000 is
     * allowed.
     */
    public static boolean canBreakCore(class_3222 player, LandClaimData claim, long currentTick) {
        if (bypass(player)) {
            return true;
        }

        if (player == null || claim == null) {
            return false;
        }

        if (!claim.isOwner(player.method_5667())) {
            return false;
        }

        if (claim.level > 1) {
            return false;
        }

        if (!claim.activated) {
            return true;
        }

        if (!claim.isMobProtectionActive(currentTick)) {
            return true;
        }

        return claim.removalRequested && currentTick >= claim.removableAtTick;
    }

    public static boolean canBuild(class_3222 player, LandClaimData claim) {
        if (bypass(player)) {
            return true;
        }

        if (player == null || claim == null) {
            return false;
        }

        if (!claim.activated) {
            return claim.isOwner(player.method_5667());
        }

        if (claim.isOwner(player.method_5667())) {
            return true;
        }

        LandClaimRole role = claim.members.get(player.method_5667());
        return role == LandClaimRole.BUILDER || role == LandClaimRole.CORE_MANAGER;
    }

    public static boolean canUseContainers(class_3222 player, LandClaimData claim) {
        if (bypass(player)) {
            return true;
        }

        if (player == null || claim == null) {
            return false;
        }

        if (!claim.activated) {
            return claim.isOwner(player.method_5667());
        }

        if (claim.isOwner(player.method_5667())) {
            return true;
        }

        LandClaimRole role = claim.members.get(player.method_5667());
        return role == LandClaimRole.TRUSTED
                || role == LandClaimRole.BUILDER
                || role == LandClaimRole.CORE_MANAGER;
    }

    public static boolean canUseDoors(class_3222 player, LandClaimData claim) {
        if (bypass(player)) {
            return true;
        }

        if (player == null || claim == null) {
            return false;
        }

        if (!claim.activated) {
            return claim.isOwner(player.method_5667());
        }

        if (claim.isOwner(player.method_5667())) {
            return true;
        }

        return claim.members.containsKey(player.method_5667());
    }
}
