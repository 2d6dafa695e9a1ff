/*
 * Resets a claim to level 1 after a permission check and a level check. It then refunds through
 * LandClaimEconomyService, restores the six base extents from LandClaimConfig, zeroes spentCopper
 * and saves once.
 */
package quarito.land;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class LandClaimResetService {
    private LandClaimResetService() {
    }

    public static boolean reset(class_3222 player, LandClaimData claim) {
        if (player == null || claim == null) {
            return false;
        }

        if (!LandClaimPermissionService.canManageCore(player, claim)) {
            player.method_7353(
                    class_2561.method_43470("You do not have permission to reset this Land Core."),
                    true
            );

            return false;
        }

        // A claim at level 1 or below is refused with a message, so it is never refunded or saved
        // here.
        if (claim.level <= 1) {
            player.method_7353(
                    class_2561.method_43470("This Land Core is already level 1."),
                    true
            );

            return false;
        }

        // The refund runs before level, extents and spentCopper are overwritten, so it is handed
        // the claim as it stood.
        LandClaimEconomyService.refundReset(player, claim);

        claim.level = 1;

        claim.up = LandClaimConfig.BASE_UP;
        claim.down = LandClaimConfig.BASE_DOWN;
        claim.north = LandClaimConfig.BASE_NORTH;
        claim.south = LandClaimConfig.BASE_SOUTH;
        claim.east = LandClaimConfig.BASE_EAST;
        claim.west = LandClaimConfig.BASE_WEST;

        claim.spentCopper = 0L;

        LandClaimStorage.save();

        player.method_7353(
                class_2561.method_43470("Land Core reset to level 1."),
                true
        );

        return true;
    }
}
