/*
 * Checks whether a new or growing claim's box overlaps claims of other owners in the same world.
 * The box is padded by MIN_CLAIM_GAP through LandClaimBounds.expanded. Claims of the same owner
 * are skipped, so one player's claims are not held apart by the gap. Both methods scan every claim
 * from LandClaimService.all() in turn.
 */
package quarito.land;

import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

public final class LandClaimCollisionService {

    private LandClaimCollisionService() {
    }

    /*
        Ativação usa o tamanho inicial fixo:
        6 para direções normais + 3 sombra total.
     */
    public static boolean canActivateCore(
            class_3218 world,
            class_2338 pos,
            UUID ownerUuid
    ) {
        if (world == null || pos == null || ownerUuid == null) {
            return false;
        }

        // The claim cap is checked before any geometry. With the limit at 10, an owner who already
        // has 10 claims is refused outright.
        if (LandClaimService.countByOwner(ownerUuid) >= LandClaimConfig.MAX_CLAIMS_PER_PLAYER) {
            return false;
        }

        // Example: a core at (0,64,0) with base extents gives X −6..6, Y 64..70 (BASE_DOWN is 0)
        // and Z −6..6.
        LandClaimBounds pendingBounds = new LandClaimBounds(
                pos.method_10263() - LandClaimConfig.BASE_WEST,
                pos.method_10263() + LandClaimConfig.BASE_EAST,
                pos.method_10264() - LandClaimConfig.BASE_DOWN,
                pos.method_10264() + LandClaimConfig.BASE_UP,
                pos.method_10260() - LandClaimConfig.BASE_NORTH,
                pos.method_10260() + LandClaimConfig.BASE_SOUTH
        );

        // Only the pending box is padded; the other claim's box is used unpadded.
        LandClaimBounds pendingWithGap = pendingBounds.expanded(
                LandClaimConfig.MIN_CLAIM_GAP
        );

        // The world is identified by its registry key id as a string, matching the format stored
        // in claim.worldId.
        String worldId = world.method_27983().method_29177().toString();

        for (LandClaimData claim : LandClaimService.all()) {
            if (!worldId.equals(claim.worldId)) {
                continue;
            }

            if (claim.isOwner(ownerUuid)) {
                continue;
            }

            LandClaimBounds otherBounds = LandClaimAreaService.getBounds(claim);

            if (pendingWithGap.intersects(otherBounds)) {
                return false;
            }
        }

        return true;
    }

    /*
        Usa o tamanho atual + próxima direção + 3 sombra total.
     */
    public static boolean collidesWithOtherOwner(
            class_3218 world,
            LandClaimData sourceClaim,
            LandExpansionDirection direction
    ) {
        // Null inputs count as a collision, so the expansion is refused.
        if (world == null || sourceClaim == null || direction == null) {
            return true;
        }

        // The box uses the current extents plus one block in the requested direction, then the gap
        // padding.
        LandClaimBounds expandedBounds = LandClaimAreaService
                .getExpandedBounds(sourceClaim, direction)
                .expanded(LandClaimConfig.MIN_CLAIM_GAP);

        for (LandClaimData otherClaim : LandClaimService.all()) {
            // Skips the claim itself by identity.
            if (otherClaim == sourceClaim) {
                continue;
            }

            // sourceClaim.worldId must be non-null, since equals is called on it.
            if (!sourceClaim.worldId.equals(otherClaim.worldId)) {
                continue;
            }

            if (otherClaim.isOwner(sourceClaim.ownerUuid)) {
                continue;
            }

            LandClaimBounds otherBounds = LandClaimAreaService.getBounds(otherClaim);

            if (expandedBounds.intersects(otherBounds)) {
                return true;
            }
        }

        return false;
    }
}
