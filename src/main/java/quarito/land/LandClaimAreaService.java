/*
 * Turns a claim's core position and its six per-direction extents into min/max bounds on each
 * axis. It can also build the bounds a claim would have after growing one block in one direction,
 * which the collision checks use.
 */
package quarito.land;

import net.minecraft.class_2338;

public final class LandClaimAreaService {
    private LandClaimAreaService() {}

    public static boolean contains(LandClaimData claim, class_2338 pos) {
        // Null inputs return false instead of throwing.
        if (claim == null || pos == null) {
            return false;
        }
        LandClaimBounds bounds = getBounds(claim);
        return bounds.contains(pos);
    }
    /**
     * The claim must be non-null, because its fields are read directly. Example: coreX 100 with
     * west 6 and east 6 gives X 94..106. With down 0, minY stays at coreY.
     */
    public static LandClaimBounds getBounds(LandClaimData claim) {
        int minX = claim.coreX - claim.west;
        int maxX = claim.coreX + claim.east;
        int minY = claim.coreY - claim.down;
        int maxY = claim.coreY + claim.up;
        int minZ = claim.coreZ - claim.north;
        int maxZ = claim.coreZ + claim.south;

        return new LandClaimBounds(minX, maxX, minY, maxY, minZ, maxZ);
    }
    public static LandClaimBounds getExpandedBounds(
            LandClaimData claim,
            LandExpansionDirection direction
    ) {
        int west = claim.west;
        int east = claim.east;
        int down = claim.down;
        int up = claim.up;
        int north = claim.north;
        int south = claim.south;

        // Only the local copies change, so the claim itself is untouched. A null direction would
        // throw here. Example: EAST with east 6 and coreX 100 gives maxX 107.
        switch (direction) {
            case UP -> up++;
            case DOWN -> down++;
            case NORTH -> north++;
            case SOUTH -> south++;
            case EAST -> east++;
            case WEST -> west++;
        }

        int minX = claim.coreX - west;
        int maxX = claim.coreX + east;
        int minY = claim.coreY - down;
        int maxY = claim.coreY + up;
        int minZ = claim.coreZ - north;
        int maxZ = claim.coreZ + south;

        return new LandClaimBounds(minX, maxX, minY, maxY, minZ, maxZ);
    }
}
